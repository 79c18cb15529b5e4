/*
 * Draws a three-atom bent layout in OpenGL ES 1.x: a central atom with two bonded atoms 120
 * degrees apart, one lone pair above the centre, and an arc with a 120 label below it. The
 * constructor loads every texture, so it needs the live GL10; draw places each part in its own
 * push/pop block, so no transform carries over between parts or to the caller.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.DotDouble;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class Bent implements IShape {
    private static final float ANGLE = 120.0f;
    private Atom mAtomMiddle, mAtomLeft, mAtomRight;
    private IShape mBond1, mBond2;
    /**
     * Each bond sits 30 degrees below the horizontal, leaving 180 - 2 * 30 = 120 degrees between
     * them; ANGLE / 4 equals (180 - ANGLE) / 2 only because ANGLE is 120.
     */
    private final float angle = ANGLE / 4;
    private SquareText mAngleLabel;
    private IShape mLonePair;
    private IShape mAngle;

    public Bent(GL10 gl, Context context, String middle, String left, String right) {
        mAtomMiddle = new Atom();
        mAtomMiddle.loadTexture(gl, middle, Atom.getColor(middle, context));
        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, left, Atom.getColor(left, context));
        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, right, Atom.getColor(right, context));
        mBond1 = new Line(new float[]{0.0f, 0.0f, 0.0f, -2.0f, 0.0f, 0.0f});
        mBond2 = new Line(new float[]{0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f});
        mAngle = new Arc(1f, 0f, 0f, 1.5f);
        mAngleLabel = new SquareText();
        // The label text is fixed and does not follow ANGLE.
        mAngleLabel.loadTexture(gl, "120");
        mLonePair = new DotDouble();
    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // Turning the bond end (-2, 0) by +30 degrees puts it near (-1.73, -1); the left atom
        // reaches the same point by the same rotate-then-translate.
        gl.glRotatef(angle, 0, 0, 1);
        mBond1.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(angle, 0, 0, 1);
        gl.glTranslatef(-2f, 0, 0);
        mAtomLeft.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(-angle, 0, 0, 1);
        mBond2.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(-angle, 0, 0, 1);
        gl.glTranslatef(2f, 0f, 0f);
        mAtomRight.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The lone pair sits 0.7 above the centre, on the side away from both bonds.
        gl.glTranslatef(0, 0.7f, 0f);
        mLonePair.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(90 - angle, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(0, -1.0f, 0f);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }
}
