/*
 * Builds and draws a seven-neighbour model. It has a central atom, atoms at z = ±2, four atoms on
 * the diagonals of the xy-plane, one more at (-2, 0, 0), and an arc with a "90" label. The
 * constructor textures the eight atoms through Atom.getColor and builds seven bond lines and the
 * arc once. Each frame, draw applies a -50-degree tilt about x and then places every part inside
 * its own push/pop. The diagonal offset is held in mGap.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class PentagonalBipyramidal implements IShape {

    /**
     * √2 ≈ 1.414 per axis puts a diagonal atom at (√2, √2, 0). That point is √(2 + 2) = 2 from the
     * centre, the same bond length as the atoms at z = ±2.
     */
    private float mGap = (float) Math.sqrt(2);

    private Atom mAtomMiddle = new Atom();
    private Atom mAtomTop;
    private Atom mAtomBottom;
    private Atom mAtomTL;
    private Atom mAtomTR;
    private Atom mAtomBL;
    private Atom mAtomBR;
    /**
     * The seventh neighbour is the only atom on the negative x axis. It ends up 45 degrees from
     * both TL at 135 degrees and BL at 225 degrees in the xy-plane.
     */
    private Atom mAtomLeft;

    /**
     * Each bond starts at the origin and ends at the offset its matching atom is translated to in
     * draw.
     */
    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond3;
    private IShape mBond4;
    private IShape mBond5;
    private IShape mBond6;
    private IShape mBond7;

    private IShape mAngle;
    private SquareText mAngleLabel;

    public PentagonalBipyramidal(GL10 gl, Context context,
                                 String atomMiddle,
                                 String atomTop, String atomBottom,
                                 String atomTL, String atomTR, String atomBL, String atomBR, String atomLeft) {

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

        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, atomLeft, Atom.getColor(atomLeft, context));

        mBond1 = new Line(new float[]{0f, 0f, 0f, 0f, 0f, 2f});
        mBond2 = new Line(new float[]{0f, 0f, 0f, 0f, 0f, -2f});
        mBond3 = new Line(new float[]{0f, 0f, 0f, -mGap, mGap, 0f});
        mBond4 = new Line(new float[]{0f, 0f, 0f, mGap, mGap, 0f});
        mBond5 = new Line(new float[]{0f, 0f, 0f, -mGap, -mGap, 0f});
        mBond6 = new Line(new float[]{0f, 0f, 0f, mGap, -mGap, 0f});
        // mBond7 ends at (-2, 0, 0), the same offset used for mAtomLeft.
        mBond7 = new Line(new float[]{0f, 0f, 0f, -2f, 0f, 0f});

        mAngle = new Arc(1, 0, 0, 2);
        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "90");
    }

    @Override
    public void draw(GL10 gl) {

        // This tilt is outside any push/pop, so it stays on the caller's matrix. A caller that
        // needs its matrix unchanged has to save it around draw.
        gl.glRotatef(-50, 1, 0, 0);

        // Wrapping each part in push/pop keeps its translation from leaking into later parts.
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
        gl.glTranslatef(-mGap, mGap, 0);
        mAtomTL.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond4.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(mGap, mGap, 0);
        mAtomTR.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond5.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(-mGap, -mGap, 0);
        mAtomBL.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond6.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        gl.glTranslatef(mGap, -mGap, 0);
        mAtomBR.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        mBond7.draw(gl);
        gl.glPopMatrix();
        // The left atom gets the same -2 x offset as the end of its bond, so the bond meets the
        // atom.
        gl.glPushMatrix();
        gl.glTranslatef(-2, 0, 0);
        mAtomLeft.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The 135-degree turn about z affects only the arc, because the pop follows right after
        // it.
        gl.glRotatef(135, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // The label is offset one unit along x in the tilted frame and does not take the arc's
        // rotation.
        gl.glTranslatef(1, 0, 0);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }
}
