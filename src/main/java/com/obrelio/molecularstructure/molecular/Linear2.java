/*
 * Draws a vertical three-atom layout tilted 45 degrees about the x axis: the central atom, atoms
 * at y = 2 and y = -2 on two bond lines, and three lone pairs spread around the centre in the
 * plane between them. Textures load in the constructor, which needs the live GL10.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.DotDouble;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;

import javax.microedition.khronos.opengles.GL10;

public class Linear2 implements IShape {
    /**
     * Used only halved, as the 60-degree turn of the two side lone pairs.
     */
    private static final float ANGLE = 120.0f;
    private Atom mAtomMiddle, mAtomTop, mAtomBottom;
    private IShape mBond1, mBond3;
    private IShape mLonePair;

    public Linear2(GL10 gl, Context context, String middle, String top, String bottom) {
        mAtomMiddle = new Atom();
        mAtomMiddle.loadTexture(gl, middle, Atom.getColor(middle, context));
        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, top, Atom.getColor(top, context));
        mAtomBottom = new Atom();
        mAtomBottom.loadTexture(gl, bottom, Atom.getColor(bottom, context));
        mBond1 = new Line(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f});
        mBond3 = new Line(new float[]{0.0f, 0.0f, 0.0f, 0.0f, -2.0f, 0.0f});
        mLonePair = new DotDouble();
    }

    @Override
    public void draw(GL10 gl) {
        // This 45-degree tilt is outside any push/pop pair, so it applies to every part below and
        // stays on the caller's matrix after draw returns.
        gl.glRotatef(360 / 8f, 1.0f, 0, 0);

        gl.glPushMatrix();
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond1.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(0f, 2f, 0f);
        mAtomTop.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond3.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(0f, -2f, 0f);
        mAtomBottom.draw(gl);
        gl.glPopMatrix();

        // Rotating 90 degrees about z before moving 0.7 up places this pair at (-0.7, 0, 0).
        gl.glPushMatrix();
        gl.glRotatef(90, 0, 0, 1);
        gl.glTranslatef(0f, 0.7f, 0f);
        mLonePair.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The other two pairs are turned +60 and -60 degrees about y and then moved 0.7 along x,
        // ending near (0.35, 0, -0.61) and (0.35, 0, 0.61); with the first pair at -x, the three
        // sit 120 degrees apart.
        gl.glRotatef(ANGLE / 2, 0, 1, 0);
        gl.glTranslatef(0.7f, 0f, 0f);
        gl.glRotatef(90, 0, 0, 1);
        mLonePair.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(-ANGLE / 2, 0, 1, 0);
        gl.glTranslatef(0.7f, 0f, 0f);
        gl.glRotatef(90, 0, 0, 1);
        mLonePair.draw(gl);
        gl.glPopMatrix();
    }
}
