/*
 * Builds and renders a four-atom trigonal-pyramidal model as an IShape. The constructor loads a
 * texture for each atom and for the angle label, and it fixes the bond geometry once. draw then
 * places each part inside its own push/pop pair, so one part's translations and rotations never
 * carry into the next. Each outer atom is moved to the same corner that its bond line ends at.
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

public class TrigonalPyramidal implements IShape {
    private IShape mDot1, mDot2, mAngle, mBond2, mBond3, mBond4;
    private Atom mAtomMiddle, mAtomLeft, mAtomRight, mAtomZ;
    /**
     * Distance to each corner on every axis (±mGap). The constructor reads it for the bond ends
     * and draw reads it for the atom offsets, so the two stay in step only because both use this
     * one field.
     */
    private float mGap = 1.0f;
    private SquareText mAngleLabel;
    private static final float ANGLE = 107.3f;

    public TrigonalPyramidal(GL10 gl, Context context, String centralAtom, String left, String right, String z) {
        mAtomMiddle = new Atom();
        mAtomMiddle.loadTexture(gl, centralAtom, Atom.getColor(centralAtom, context));

        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, left, Atom.getColor(left, context));

        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, right, Atom.getColor(right, context));

        mAtomZ = new Atom();
        mAtomZ.loadTexture(gl, z, Atom.getColor(z, context));

        // Each bond runs from the origin, where the central atom sits, out to one corner. With
        // mGap = 1 this first bond ends at (-1, -1, 1), the point that mAtomLeft is translated to.
        mBond2 = new Line(new float[]{0, 0, 0, -mGap, -mGap, mGap});
        mBond3 = new Line(new float[]{0, 0, 0, -mGap, mGap, -mGap});
        mBond4 = new Line(new float[]{0, 0, 0, mGap, -mGap, -mGap});

        mDot1 = new Dot(new float[]{-0.12f, 0.7f, 0});
        mDot2 = new Dot(new float[]{0.12f, 0.7f, 0});

        mAngle = new Arc(1f, 0, 0, 1.8f);

        mAngleLabel = new SquareText();
        // The label text is the constant in decimal form, "107.3".
        mAngleLabel.loadTexture(gl, String.valueOf(ANGLE));
    }

    @Override
    public void draw(GL10 gl) {
        // These two tilts are outside any push/pop, so they apply to every part drawn below and
        // are still on the caller's matrix after draw returns.
        gl.glRotatef(-20, 0, 1, 0);
        gl.glRotatef(-20, 1, 0, 0);

        gl.glPushMatrix();
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(-mGap, -mGap, mGap);
        mAtomLeft.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond2.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(-mGap, mGap, -mGap);
        mAtomRight.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond3.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(mGap, -mGap, -mGap);
        mAtomZ.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond4.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // Both dots get this same rotation before their own fixed offsets, so they stay side by
        // side.
        gl.glRotatef(53.65f, 1, 0, 0);
        gl.glRotatef(-36.35f, 0, 0, 1);
        mDot1.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(53.65f, 1, 0, 0);
        gl.glRotatef(-36.35f, 0, 0, 1);
        mDot2.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(45, 0, 1, 0);
        gl.glRotatef(50, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The label is drawn one mGap below the centre and has no rotation of its own beyond the
        // opening tilt.
        gl.glTranslatef(0, -mGap, 0);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }
}
