/*
 * Builds and renders a trigonal-planar molecule model in the xy plane: a central atom, three
 * ligands 120 degrees apart, bond lines, an arc and a "120" label. The constructor loads every
 * texture and builds the lines. draw applies no overall tilt and draws each part in its own
 * push/pop pair, rotating the left and right parts about z by the same amount.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class TrigonalPlanar implements IShape {
    private static final float ANGLE = 120;
    
    /**
     * This is the tilt, in degrees, of the left and right bonds below the x axis. A value of 30
     * puts them 120 degrees from the vertical top bond and from each other.
     */
    final private float angle = 30;

    private Atom mAtomMiddle;
    private Atom mAtomTop;
    private Atom mAtomLeft;
    private Atom mAtomRight;

    private IShape mBond1;
    private IShape mBond2;
    private IShape mBond3;
    private IShape mAngle;
    
    private SquareText mAngleLabel;
    
    public TrigonalPlanar(GL10 gl, Context context, String centralAtom, String atom1, String atom2, String atom3) {
        
        mAtomMiddle = new Atom();
        mAtomMiddle.loadTexture(gl, centralAtom, Atom.getColor(centralAtom, context));
        
        mAtomTop = new Atom();
        mAtomTop.loadTexture(gl, atom1, Atom.getColor(atom1, context));
        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, atom2, Atom.getColor(atom2, context));
        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, atom3, Atom.getColor(atom3, context));
        
        mBond1 = new Line(new float[] {0, 0, 0, 0, 2,  0});
        mBond2 = new Line(new float[] {0, 0, 0, -2, 0, 0});
        mBond3 = new Line(new float[] {0, 0, 0,  2, 0, 0});
        
        mAngle = new Arc(1, 0 , 0, 1.5f);
        
        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "120");
    }
    
    @Override
    public void draw(GL10 gl) {
        
        gl.glPushMatrix(); //center position
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix(); //top position
            mBond1.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
            gl.glTranslatef(0, 2, 0);
            mAtomTop.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix(); //left position
            gl.glRotatef(angle, 0, 0, 1);
            mBond2.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
            // Rotating +30 about z, then moving -2 along x, lands at about (-1.73, -1), the end of
            // mBond2 under the same rotation. Against the top atom (0, 2), the dot product is -2
            // over 2 * 2, so the angle is 120 degrees.
            gl.glRotatef(angle, 0, 0, 1);
            gl.glTranslatef(-2, 0, 0);
            mAtomLeft.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix(); //right position
            gl.glRotatef(-angle, 0, 0, 1);
            mBond3.draw(gl);
        gl.glPopMatrix();
        
        gl.glPushMatrix();
            gl.glRotatef(-angle, 0, 0, 1);
            gl.glTranslatef(2, 0, 0);
            mAtomRight.draw(gl);
        gl.glPopMatrix();
        
        //arc
        gl.glPushMatrix();
            // This is 90 - angle, or 60 degrees about z, so the arc's orientation follows angle
            // along with the bonds.
            gl.glRotatef(90 - angle, 0, 0, 1);
            mAngle.draw(gl);
        gl.glPopMatrix();
        
        //draw text
        gl.glPushMatrix();
            // This places the label below the center, between the right and left atoms at about
            // (1.73, -1) and (-1.73, -1).
            gl.glTranslatef(0, -1, 0);            
            mAngleLabel.draw(gl); 
        gl.glPopMatrix();
    }

}
