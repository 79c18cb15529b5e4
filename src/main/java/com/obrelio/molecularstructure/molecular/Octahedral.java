/*
 * Builds and draws an octahedral ball-and-stick model. It has a central atom, two atoms on the z
 * axis at ±2, four atoms on the diagonals of the xy-plane, and an arc labelled "90". The
 * constructor gives each atom a texture from its string and a colour from Atom.getColor, then
 * builds the bond lines and the arc once. After that, draw places them all each frame. The
 * constructor calls GL10 to load textures, so it has to run while that GL context is current.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class Octahedral implements IShape {

    private Atom mAtomMiddle = new Atom();
    /**
     * Outer atoms, each with its own texture. TL, TR, BL and BR sit at the four (±GAP_SQRT,
     * ±GAP_SQRT, 0) offsets used in draw, and Top and Bottom sit at z = ±2.
     */
    private Atom mAtomTop;
    private Atom mAtomBottom;
    private Atom mAtomTL;
    private Atom mAtomTR;
    private Atom mAtomBL;
    private Atom mAtomBR;

    /**
     * Each bond runs from the origin to the offset its atom is translated to in draw, so a bond
     * and its atom must change together.
     */
    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond3;
    private IShape mBond4;
    private IShape mBond5;
    private IShape mBond6;

    private IShape mAngle;
    private SquareText mAngleLabel;

    public Octahedral(GL10 gl, Context context,
                      String atomMiddle,
                      String atomTop, String atomBottom,
                      String atomTL, String atomTR, String atomBL, String atomBR) {

        mAtomMiddle.loadTexture(gl, atomMiddle, Atom.getColor(atomMiddle, context));

        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, atomTop, Atom.getColor(atomTop, context));

        mAtomBottom = new Atom();
        mAtomBottom.loadTexture(gl, atomBottom, Atom.getColor(atomBottom, context));

        mAtomTL = new Atom();
        mAtomTL.loadTexture(gl, atomTL, Atom.getColor(atomTL, context));

        mAtomTR = new Atom();
        mAtomTR.loadTexture(gl, atomTR, Atom.getColor(atomTR, context));

        mAtomBL = new Atom();
        mAtomBL.loadTexture(gl, atomBL, Atom.getColor(atomBL, context));

        mAtomBR = new Atom();
        mAtomBR.loadTexture(gl, atomBR, Atom.getColor(atomBR, context));

        mBond1 = new Line(new float[]{0f, 0f, 0f, 0f, 0f, 2f});
        mBond2 = new Line(new float[]{0f, 0f, 0f, 0f, 0f, -2f});
        // GAP_SQRT is reached through IShape. It is used for both x and y, so the four equatorial
        // bonds lie on the diagonals of the xy-plane.
        mBond3 = new Line(new float[]{0f, 0f, 0f, -GAP_SQRT, GAP_SQRT, 0f});
        mBond4 = new Line(new float[]{0f, 0f, 0f, GAP_SQRT, GAP_SQRT, 0f});
        mBond5 = new Line(new float[]{0f, 0f, 0f, -GAP_SQRT, -GAP_SQRT, 0f});
        mBond6 = new Line(new float[]{0f, 0f, 0f, GAP_SQRT, -GAP_SQRT, 0f});

        mAngle = new Arc(1, 0, 0, 2);
        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "90");
    }

    @Override
    public void draw(GL10 gl) {

        // This rotation sits outside any push/pop, so it stays on the caller's current matrix
        // after draw returns. It tilts the whole model -50 degrees about x so the z-axis bonds are
        // seen at a slant.
        gl.glRotatef(-50, 1, 0, 0);

        // Each part gets its own push/pop, so one part's translation never carries into the next.
        // The parts share only the tilt above.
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
        mBond3.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(-GAP_SQRT, GAP_SQRT, 0);
        mAtomTL.draw(gl);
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
        mBond6.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(GAP_SQRT, -GAP_SQRT, 0);
        mAtomBR.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The 135-degree turn about z applies only to the arc. The arc's shape comes from the Arc
        // arguments in the constructor.
        gl.glRotatef(135, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The label is drawn after the arc's pop, so it sits one unit along x in the tilted frame,
        // without the arc's turn.
        gl.glTranslatef(1, 0, 0);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }
}
