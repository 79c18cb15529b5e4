/*
 * Builds and draws a square planar model. It has a central atom, atoms at z = ±2, and two atoms on
 * one diagonal of the xy-plane, while the other diagonal carries two lone-pair markers. The
 * constructor textures the five atoms through Atom.getColor and builds four bond lines and one
 * DotDouble. Each frame, draw places them after a -50-degree tilt about x, which it leaves on the
 * caller's matrix. The atoms use the same offsets as the octahedral model, and the two unused
 * diagonal slots hold the markers.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.DotDouble;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;

import javax.microedition.khronos.opengles.GL10;

public class SquarePlaner implements IShape {

    private Atom mAtomMiddle = new Atom();
    private Atom mAtomTop;
    private Atom mAtomBottom;
    private Atom mAtomTR;
    private Atom mAtomBL;

    /**
     * Each bond ends at the offset its atom is translated to in draw. mBond4 pairs with mAtomTR at
     * (GAP_SQRT, GAP_SQRT, 0), and mBond5 pairs with mAtomBL at the negated offset.
     */
    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond4;
    private IShape mBond5;

    /**
     * One DotDouble instance is drawn twice with different transforms, so any state it holds is
     * shared by both markers.
     */
    private IShape mLonePair;

    public SquarePlaner(GL10 gl, Context context,
                        String atomMiddle,
                        String atomTop, String atomBottom,
                        String atomTR, String atomBL) {

        mAtomMiddle.loadTexture(gl, atomMiddle, Atom.getColor(atomMiddle, context));

        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, atomTop, Atom.getColor(atomTop, context));

        mAtomBottom = new Atom();
        mAtomBottom.loadTexture(gl, atomBottom, Atom.getColor(atomBottom, context));

        mAtomTR = new Atom();
        mAtomTR.loadTexture(gl, atomTR, Atom.getColor(atomTR, context));

        mAtomBL = new Atom();
        mAtomBL.loadTexture(gl, atomBL, Atom.getColor(atomBL, context));

        mBond1 = new Line(new float[]{0f, 0f, 0f, 0f, 0f, 2f});
        mBond2 = new Line(new float[]{0f, 0f, 0f, 0f, 0f, -2f});
        mBond4 = new Line(new float[]{0f, 0f, 0f, GAP_SQRT, GAP_SQRT, 0f});
        mBond5 = new Line(new float[]{0f, 0f, 0f, -GAP_SQRT, -GAP_SQRT, 0f});

        mLonePair = new DotDouble();
    }

    @Override
    public void draw(GL10 gl) {

        // This tilt sits outside any push/pop, so it stays on the caller's current matrix after
        // draw returns.
        gl.glRotatef(-50, 1, 0, 0);

        // Each part gets its own push/pop so its translation does not carry into the next part.
        gl.glPushMatrix();
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond1.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, 2);
        mAtomTop.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond2.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, -2);
        mAtomBottom.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond4.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(GAP_SQRT, GAP_SQRT, 0);
        mAtomTR.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond5.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(-GAP_SQRT, -GAP_SQRT, 0);
        mAtomBL.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // Turning (0, 0.7, 0) by 45 degrees about z gives about (-0.49, 0.49, 0). This puts the
        // first marker on the (-x, +y) diagonal, which has no atom.
        gl.glRotatef(45, 0, 0, 1);
        gl.glTranslatef(0, .7f, 0);
        mLonePair.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // A -135-degree turn gives about (0.49, -0.49, 0), the other empty diagonal. The two
        // markers therefore face each other across the centre.
        gl.glRotatef(-135, 0, 0, 1);
        gl.glTranslatef(0, .7f, 0);
        mLonePair.draw(gl);
        gl.glPopMatrix();
    }

}
