/*
 * Builds and draws a four-neighbour model with two dots on one side. Two atoms sit on the y axis
 * at ±2, and two more are swung 60 degrees either way about the y axis from +x. A 120-degree arc
 * and label complete the model. The constructor textures the five atoms through Atom.getColor and
 * builds the lines, dots and arc once. Each frame, draw places them after a 20-degree tilt about
 * x, which it leaves on the caller's matrix.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.Dot;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class SeeSaw implements IShape {

    private static final float ANGLE = 120;

    /**
     * mGap is the bond length shared by every line end and atom translation here, so changing it
     * moves atoms and bond ends together.
     */
    private float mGap = 2;

    private Atom mAtomMiddle = new Atom();
    private Atom mAtomLeft;
    private Atom mAtomRight;
    private Atom mAtomNear;
    private Atom mAtomFar;

    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond3;
    private IShape mBond4;

    private IShape mDot1;
    private IShape mDot2;

    private IShape mAngle;
    private SquareText mAngleLabel;

    public SeeSaw(GL10 gl, Context context,
                  String atomMiddle,
                  String atomLeft,
                  String atomRight,
                  String atomNear,
                  String atomFar) {

        mAtomMiddle.loadTexture(gl, atomMiddle, Atom.getColor(atomMiddle, context));

        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, atomLeft, Atom.getColor(atomLeft, context));

        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, atomRight, Atom.getColor(atomRight, context));

        mAtomNear = new Atom();
        mAtomNear.loadTexture(gl, atomNear, Atom.getColor(atomNear, context));

        mAtomFar = new Atom();
        mAtomFar.loadTexture(gl, atomFar, Atom.getColor(atomFar, context));

        mBond1 = new Line(new float[]{0f, 0f, 0f, 0f, mGap, 0f});
        mBond2 = new Line(new float[]{0f, 0f, 0f, 0f, -mGap, 0f});
        mBond3 = new Line(new float[]{0f, 0f, 0f, mGap, 0f, 0f});
        // mBond3 and mBond4 hold the same +x segment. draw separates them by turning one -60
        // degrees and the other +60 degrees about y.
        mBond4 = new Line(new float[]{0f, 0f, 0f, mGap, 0f, 0f});

        // The two dots sit 0.7 along -x, 0.12 above and below the x axis, on the side away from
        // the two swung atoms.
        mDot1 = new Dot(new float[]{-.7f, 0.12f, 0f});
        mDot2 = new Dot(new float[]{-.7f, -0.12f, 0f});

        mAngle = new Arc(1, 0, 0, 1.5f);
        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "120");
    }

    @Override
    public void draw(GL10 gl) {

        // This tilt is applied outside any push/pop, so it remains on the caller's matrix after
        // draw.
        gl.glRotatef(20, 1, 0, 0);

        gl.glPushMatrix();
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond1.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(0, mGap, 0);
        mAtomLeft.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond2.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(0, -mGap, 0);
        mAtomRight.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // Turning +x by -60 degrees about y gives (cos 60, 0, sin 60), so with mGap 2 the near
        // atom lands at (1, 0, 1.73). The +60 turn below gives (1, 0, -1.73). The two directions
        // have dot product 0.25 - 0.75 = -0.5, so they are 120 degrees apart.
        gl.glRotatef(-60, 0, 1, 0);
        mBond3.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glRotatef(-60, 0, 1, 0);
        // The rotation comes before the translation, so the move runs along the turned x axis. In
        // the other order the atom would stay at (2, 0, 0) whatever the turn.
        gl.glTranslatef(mGap, 0, 0);
        mAtomNear.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(60, 0, 1, 0);
        mBond4.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glRotatef(60, 0, 1, 0);
        gl.glTranslatef(mGap, 0, 0);
        mAtomFar.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mDot1.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        mDot2.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // Because OpenGL applies the later call to the geometry first, the 150-degree z turn acts
        // in the arc's own frame before the 90-degree x turn.
        gl.glRotatef(90, 1, 0, 0);
        gl.glRotatef(150, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The label is placed one unit along x in the tilted frame, free of the arc's two
        // rotations.
        gl.glTranslatef(1, 0, 0);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }

}
