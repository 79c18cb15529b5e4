/*
 * Builds and renders a square-pyramidal molecule model with OpenGL ES fixed-function calls. The
 * constructor loads textures for the central atom and five ligand atoms, coloured via
 * Atom.getColor. It also creates the bond lines, an angle arc, a "90" label and one lone-pair
 * marker. draw tilts the current matrix, then renders each part inside its own push/pop pair, so
 * each translation or rotation affects only that part. Each bond's end point matches the
 * translation used for its atom.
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

public class SquarePyramidal implements IShape {

    private Atom mAtomMiddle = new Atom();
    private Atom mAtomTop;
    private Atom mAtomBottom;
    private Atom mAtomTR;
    private Atom mAtomBL;
    private Atom mAtomBR;

    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond4;
    private IShape mBond5;
    private IShape mBond6;
    private IShape mAngle;

    private SquareText mAngleLabel;
    private IShape mLonePair;

    /**
     * Every texture is loaded here with the given gl, and draw makes no loadTexture calls. The two
     * axial strings go to atoms on the z axis, and the three equatorial strings go to atoms in the
     * xy plane.
     */
    public SquarePyramidal(GL10 gl, Context context, String centralAtom,
                           String axPosition1, String axPosition2, String eqPosition1,
                           String eqPosition2, String eqPosition3) {
        mAtomMiddle.loadTexture(gl, centralAtom, Atom.getColor(centralAtom, context));

        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, axPosition1, Atom.getColor(axPosition1, context));
        mAtomBottom = new Atom();
        mAtomBottom.loadTexture(gl, axPosition2, Atom.getColor(axPosition2, context));

        mAtomTR = new Atom();
        mAtomTR.loadTexture(gl, eqPosition1, Atom.getColor(eqPosition1, context));
        mAtomBL = new Atom();
        mAtomBL.loadTexture(gl, eqPosition2, Atom.getColor(eqPosition2, context));
        mAtomBR = new Atom();
        mAtomBR.loadTexture(gl, eqPosition3, Atom.getColor(eqPosition3, context));

        mBond1 = new Line(new float[] {0, 0, 0, 0, 0, 2});
        mBond2 = new Line(new float[] {0, 0, 0, 0, 0, -2});

        //eq y is +z
        mBond4 = new Line(new float[] {0, 0, 0, GAP_SQRT, GAP_SQRT, 0});
        mBond5 = new Line(new float[] {0, 0, 0, -GAP_SQRT, -GAP_SQRT, 0});
        mBond6 = new Line(new float[] {0, 0, 0, GAP_SQRT, -GAP_SQRT, 0});

        mAngle = new Arc(1, 0, 0, 2);

        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "90");

        //The direction of lone pair is variable. Keep y is placed toward center
        mLonePair = new DotDouble();
    }

    @Override
    public void draw(GL10 gl) {
       //view from above
        gl.glRotatef(-50, 1, 0, 0);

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
            // This is the same offset as mBond4's end point, so changing only one of them
            // separates the atom from its bond.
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
            gl.glRotatef(135, 0, 0, 1);
            mAngle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
            gl.glTranslatef(1, 0, 0);
            mAngleLabel.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
            // Rotating 45 degrees about z turns local y to about (-0.707, 0.707). The 0.7 step
            // then puts the lone pair near (-0.49, 0.49, 0), the empty equatorial corner.
            gl.glRotatef(45, 0, 0, 1);
            gl.glTranslatef(0, 0.7f, 0);
            mLonePair.draw(gl);
        gl.glPopMatrix();

    }
}
