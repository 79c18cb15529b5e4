/*
 * Builds and renders a trigonal-bipyramidal molecule model: a central atom, axial ligands on the y
 * axis, three equatorial ligands, two arcs and "120" and "90" labels. The constructor loads all
 * textures and builds the bonds from mGap. draw tilts the view, then places the near and far
 * ligands by rotating about y and translating along x. Each part is drawn in its own push/pop
 * pair.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class TrigonalBipyramidal implements IShape {
    private static final float ANGLE = 120;
    /**
     * This is both the bond length and the atom offset. The constructor reads it for bond ends and
     * draw reads it for translations.
     */
    private float mGap = 2.0f;

    private Atom mAtomMiddle = new Atom();
    private Atom mAtomTop;
    private Atom mAtomLeft;
    private Atom mAtomBottom;
    private Atom mAtomNear;
    private Atom mAtomFar;

    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond3;
    private IShape mBond4;
    private IShape mBond5;
    
    private IShape mAngle1;
    private IShape mAngle2;
    
    private SquareText mAngleLabel1;
    private SquareText mAngleLabel2;

    public TrigonalBipyramidal(GL10 gl, Context context, String centralAtom, String atom1,
                               String atom2, String atom3, String atom4, String atom5) {
        mAtomMiddle.loadTexture(gl, centralAtom, Atom.getColor(centralAtom, context));

        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, atom1, Atom.getColor(atom1, context));

        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, atom2, Atom.getColor(atom2, context));

        mAtomBottom = new Atom();
        mAtomBottom.loadTexture(gl, atom3, Atom.getColor(atom3, context));

        mAtomNear = new Atom();
        mAtomNear.loadTexture(gl, atom4, Atom.getColor(atom4, context));

        mAtomFar = new Atom();
        mAtomFar.loadTexture(gl, atom5, Atom.getColor(atom5, context));

        mBond1 = new Line(new float[] {0, 0, 0, 0, mGap, 0});
        mBond2 = new Line(new float[] {0, 0, 0, -mGap, 0, 0});
        mBond3 = new Line(new float[] {0, 0, 0, 0, -mGap, 0});

        // mBond4 and mBond5 both lie along +x. draw gives them their directions with opposite
        // rotations about y, which must match their atoms' rotations.
        mBond4 = new Line(new float[] {0, 0, 0, mGap, 0, 0});
        mBond5 = new Line(new float[] {0, 0, 0, mGap, 0, 0});

        //2 angle
        mAngle1 = new Arc(1, 0, 0, 1.5f);
        mAngle2 = new Arc(1, 0, 0, 2.0f);
        
        mAngleLabel1 = new SquareText();
        mAngleLabel1.loadTexture(gl, "120");
        mAngleLabel2 = new SquareText();
        mAngleLabel2.loadTexture(gl, "90");
    }

    @Override
    public void draw(GL10 gl) {
        // This tilt has no push/pop around it, so it stays on the caller's matrix and applies to
        // all parts below.
        gl.glRotatef(20, 1, 0, 0);
        gl.glPushMatrix();
            mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        //top position
        gl.glPushMatrix();
            mBond1.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
            gl.glTranslatef(0, mGap, 0);
            mAtomTop.draw(gl);
        gl.glPopMatrix();

        //left position - bottom -> near -> far
        gl.glPushMatrix();
            mBond2.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
            gl.glTranslatef(-mGap, 0, 0);
            mAtomLeft.draw(gl);
        gl.glPopMatrix();

        //bottom position - near -> far
        gl.glPushMatrix();
            mBond3.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
            gl.glTranslatef(0, -mGap, 0);
            mAtomBottom.draw(gl);
        gl.glPopMatrix();

        //near position - far
        gl.glPushMatrix();
            // A turn of -60 degrees sends (2, 0, 0) to about (1, 0, 1.73), and +60 sends it to (1,
            // 0, -1.73). Against the left atom at (-2, 0, 0), each dot product is -2 over lengths
            // 2 * 2, so cos = -0.5 and the three equatorial atoms are 120 degrees apart.
            gl.glRotatef(-ANGLE / 2, 0, 1, 0);
            mBond4.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
            gl.glRotatef(-ANGLE / 2, 0, 1, 0);
            gl.glTranslatef(mGap, 0, 0);
            mAtomNear.draw(gl);
        gl.glPopMatrix();

        //far position
        gl.glPushMatrix();
            gl.glRotatef(ANGLE / 2, 0, 1, 0);
            mBond5.draw(gl);
        gl.glPopMatrix();
        gl.glPushMatrix();
            gl.glRotatef(ANGLE / 2, 0, 1, 0);
            gl.glTranslatef(mGap, 0, 0);
            mAtomFar.draw(gl);
        gl.glPopMatrix();
        
        //draw arc 90
        gl.glPushMatrix();
            mAngle2.draw(gl);
        gl.glPopMatrix();
        
        //draw text 90
        gl.glPushMatrix();
            // The offset (-1, -1) lies between the left and bottom bonds, the pair at 90 degrees.
            gl.glTranslatef(-1, -1, 0);
            mAngleLabel2.draw(gl);
        gl.glPopMatrix();
        
        //draw arc 120
        gl.glPushMatrix();
            gl.glRotatef(90, 1, 0, 0);
            // Because glRotatef multiplies on the right, this 150-degree z turn (90 + ANGLE / 2)
            // acts on the arc's vertices before the x turn above.
            gl.glRotatef(90 + ANGLE / 2, 0, 0, 1);
            mAngle1.draw(gl);
        gl.glPopMatrix();
        
        //draw text 120
        gl.glPushMatrix();
            // This label sits on +x, between the near and far atoms, both of which have x = 1.
            gl.glTranslatef(1, 0, 0);
            mAngleLabel1.draw(gl);
        gl.glPopMatrix();
    }
}
