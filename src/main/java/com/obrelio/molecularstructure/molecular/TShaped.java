/*
 * Builds and renders a T-shaped molecule model: a central atom, two ligands on the y axis, one
 * ligand swung out of the xy plane, and two lone-pair markers. The constructor loads every texture
 * and builds the bond lines. draw tilts the view, then draws each part in its own push/pop pair.
 * Each atom is placed by applying the same rotation as its bond and then translating to that
 * bond's end.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.DotDouble;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;

import javax.microedition.khronos.opengles.GL10;

public class TShaped implements IShape {
    private static final float ANGLE = 120;

    private Atom mAtomMiddle = new Atom();
    private Atom mAtomTop;
    private Atom mAtomBottom;
    private Atom mAtomNear;

    private IShape mBond1;
    private IShape mBond3;
    private IShape mBond4;
    private IShape mLonePair;

    public TShaped(GL10 gl, Context context, String centralAtom, String atom1, String atom2, String atom3) {
        mAtomMiddle.loadTexture(gl, centralAtom, Atom.getColor(centralAtom, context));

        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, atom1, Atom.getColor(atom1, context));
        mAtomBottom = new Atom();
        mAtomBottom.loadTexture(gl, atom2, Atom.getColor(atom2, context));
        mAtomNear = new Atom();
        mAtomNear.loadTexture(gl, atom3, Atom.getColor(atom3, context));

        mBond1 = new Line(new float[] {0, 0, 0, 0, 2, 0});
        mBond3 = new Line(new float[] {0, 0, 0, 0, -2, 0});
        mBond4 = new Line(new float[] {0, 0, 0, 2,0, 0});

        //The direction of lone pair is variable. Keep y is placed toward center
        mLonePair = new DotDouble();
    }

    @Override
    public void draw(GL10 gl) {
        //view from the front
        gl.glRotatef(30, 0 ,1 ,0);

        //center position
        gl.glPushMatrix();
            mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        //top position
        gl.glPushMatrix();
            mBond1.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix(); //begin bond + top position
            gl.glTranslatef(0, 2, 0);
            mAtomTop.draw(gl);
        gl.glPopMatrix();

        //bottom position
        gl.glPushMatrix();
            mBond3.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
            gl.glTranslatef(0, -2, 0);
            mAtomBottom.draw(gl);
        gl.glPopMatrix();

        //near position - top, bottom, ->near[is positive x]
        gl.glPushMatrix();
            // With ANGLE 120, this turns -60 degrees about y, which carries the bond end (2, 0, 0)
            // to about (1, 0, 1.73). The atom below repeats the rotation before translating, so it
            // lands on that end.
            gl.glRotatef(-ANGLE / 2, 0, 1, 0);
            mBond4.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
            gl.glRotatef(-ANGLE / 2, 0, 1, 0);
            gl.glTranslatef(2, 0, 0);
            mAtomNear.draw(gl);
        gl.glPopMatrix();

        //lone pair -90
        gl.glPushMatrix();
            // A 90-degree turn about z maps local y to -x, so this pair sits at (-0.7, 0, 0).
            gl.glRotatef(90, 0, 0, 1);
            gl.glTranslatef(0, 0.7f, 0);
            mLonePair.draw(gl);
        gl.glPopMatrix();

        //lone pair 180
        gl.glPushMatrix();
            // The same DotDouble instance is drawn a second time. A +60-degree turn about y places
            // it near (0.35, 0, -0.61), and the final z turn rotates the pair itself.
            gl.glRotatef(ANGLE / 2, 0, 1, 0);
            gl.glTranslatef(0.7f, 0, 0);
            gl.glRotatef(90, 0, 0, 1);
            mLonePair.draw(gl);
        gl.glPopMatrix();
    }
}
