/*
 * Draws a straight three-atom layout: the central atom at the origin, bonded atoms at x = -2 and x
 * = 2 joined to it by two bond lines, plus an arc turned 90 degrees and a 180 label below.
 * Textures load in the constructor, so it needs the live GL10; draw wraps every part in push/pop
 * and leaves the caller's matrix unchanged.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class Linear implements IShape {
    private Atom mAtomMiddle = new Atom();
    private Atom mAtomLeft, mAtomRight;
    private IShape mBond1, mBond2;
    private Arc mAngle;
    private SquareText mAngleLabel;

    public Linear(GL10 gl, Context context, String middle, String left, String right) {
        mAtomMiddle.loadTexture(gl, middle, Atom.getColor(middle, context));
        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, left, Atom.getColor(left, context));
        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, right, Atom.getColor(right, context));
        // The bond ends at -2 and 2 on x match the atom translations in draw; change both
        // together.
        mBond1 = new Line(new float[]{0.0f, 0.0f, 0.0f, -2.0f, 0.0f, 0.0f});
        mBond2 = new Line(new float[]{0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f});
        mAngle = new Arc(1f, 0f, 0f, 1f);
        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "180");
    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(-2.0f, 0f, 0f);
        mAtomLeft.draw(gl);
        gl.glPopMatrix();

        // The bonds need no transform because their vertices already run from the origin to the
        // atom positions.
        gl.glPushMatrix();
        mBond1.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(2f, 0f, 0f);
        mAtomRight.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond2.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(90, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(0, -1.0f, 0f);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }
}
