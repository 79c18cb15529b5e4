/*
 * Renders a two-atom linear model: two textured atoms on the x axis joined by one bond, plus an
 * arc and a "180" label. The constructor loads every texture, and draw keeps each part's transform
 * apart with push/pop.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class TwoAtom implements IShape {
    private final float division = 1.5f;
    private Atom mAtomLeft, mAtomRight;
    private IShape mBond;
    private Arc mAngle;
    private SquareText mAngleLabel;

    public TwoAtom(GL10 gl, Context context, String left, String right) {
        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, left, Atom.getColor(left, context));

        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, right, Atom.getColor(right, context));

        // Bond
        mBond = new Line(new float[]{-1.3333334f, 0, 0, 1.3333334f, 0, 0});

        mAngle = new Arc(0.5f, 0, 0, 1);

        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "180");
    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(-1.3333334f, 0, 0);
        mAtomLeft.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(1.3333334f, 0, 0);
        mAtomRight.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // Quarter turn about the z axis, kept to the arc alone by the surrounding push/pop.
        gl.glRotatef(90, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The label sits one unit below the bond.
        gl.glTranslatef(0, -1, 0);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }
}
