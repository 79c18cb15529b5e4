/*
 * Builds and renders a tetrahedral molecule model: a central atom, four ligand atoms with bond
 * lines, an arc and a "109.5" label. The constructor loads all textures and fixes the bond end
 * points from mGap. draw tilts the view, then draws each atom at its cube-corner offset along with
 * its bond, each inside its own push/pop pair.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class Tetrahedral implements IShape {

    /**
     * The constructor reads this for bond ends and draw reads it for atom offsets. A change after
     * construction would therefore move the atoms but not the bonds.
     */
    private float mGap = 1.0f;

    private Atom mAtomMiddle = new Atom();
    private Atom mAtomTop;
    private Atom mAtomLeft;
    private Atom mAtomRight;
    private Atom mAtomZ;
    
    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond3;
    private IShape mBond4;
    private IShape mAngle;
    
    private SquareText mAngleLabel;
    
    public Tetrahedral(GL10 gl, Context context, String centralAtom, String atom1, String atom2, String atom3, String atom4) {
        mAtomMiddle.loadTexture(gl, centralAtom, Atom.getColor(centralAtom, context));
        
        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, atom1, Atom.getColor(atom1, context));
        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, atom2, Atom.getColor(atom2, context));
        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, atom3, Atom.getColor(atom3, context));
        mAtomZ = new Atom();
        mAtomZ.loadTexture(gl, atom4, Atom.getColor(atom4, context));

        // The bonds end at alternate corners of a cube, each sqrt(3), about 1.73, from the center.
        // For any two ends, such as (1, 1, 1) and (-1, -1, 1), the dot product is -1, so cos =
        // -1/3 and the angle is about 109.47 degrees, matching the label.
        mBond1 = new Line(new float[] {0, 0, 0,   mGap,  mGap,  mGap});
        mBond2 = new Line(new float[] {0, 0, 0,  -mGap, -mGap,  mGap});
        mBond3 = new Line(new float[] {0, 0, 0,  -mGap,  mGap, -mGap});
        mBond4 = new Line(new float[] {0, 0, 0,   mGap, -mGap, -mGap});

        mAngle = new Arc(1, 0 , 0, 1.8f);

        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "109.5");
    }

    @Override
    public void draw(GL10 gl) {
        // These turns about y and then x have no push/pop around them, so they stay on the
        // caller's matrix and under every later part.
        gl.glRotatef(-23, 0, 1, 0);
        gl.glRotatef(-23, 1, 0, 0);
        
        //top position
        gl.glPushMatrix();
            mAtomMiddle.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
            gl.glTranslatef(mGap, mGap, mGap);
            mAtomTop.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
            mBond1.draw(gl);
        gl.glPopMatrix();
        
        //left position
        gl.glPushMatrix();
            gl.glTranslatef(-mGap, -mGap, mGap);
            mAtomLeft.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
            mBond2.draw(gl);
        gl.glPopMatrix();
        
        //Right position
        gl.glPushMatrix();
            gl.glTranslatef(-mGap, mGap, -mGap);
            mAtomRight.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix(); //+ Right position
            mBond3.draw(gl);
        gl.glPopMatrix();
        
        //Z position
        gl.glPushMatrix();
            gl.glTranslatef(mGap, -mGap, -mGap);
            mAtomZ.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
            mBond4.draw(gl);
        gl.glPopMatrix();
        
        //draw arc
        gl.glPushMatrix();
            // Successive glRotatef calls multiply on the right, so the z turn acts on the arc's
            // vertices before the y turn.
            gl.glRotatef(45, 0, 1, 0);
            gl.glRotatef(50, 0, 0, 1);
            mAngle.draw(gl);
        gl.glPopMatrix();
        
        //draw text
        gl.glPushMatrix();
            // This moves the label one unit down the y axis from the center, below the bonds.
            gl.glTranslatef(0, -mGap, 0);
            mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }

}
