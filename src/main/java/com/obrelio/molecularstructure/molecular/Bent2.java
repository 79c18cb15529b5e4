/*
 * Draws a bent layout with a 109.5-degree bond angle: the central atom, two bonded atoms at the
 * ends of mGap-long bonds, two lone pairs drawn as pairs of dots above the centre, an arc and a
 * 109.5 label. Textures load in the constructor, which needs the live GL10, and draw isolates
 * every part in its own push/pop block.
 */
package com.obrelio.molecularstructure.molecular;

import android.content.Context;

import com.obrelio.molecularstructure.component.Arc;
import com.obrelio.molecularstructure.component.Atom;
import com.obrelio.molecularstructure.component.Dot;
import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.Line;
import com.obrelio.molecularstructure.component.SquareText;

import javax.microedition.khronos.opengles.GL10;

public class Bent2 implements IShape {
    private static final float ANGLE = 109.5f;
    /**
     * (180 - 109.5) / 2 = 35.25 degrees: each bond is tilted this far below the horizontal,
     * leaving 109.5 degrees between the two.
     */
    private final float angleWithX = (180 - ANGLE) / 2;
    private Atom mAtomMiddle, mAtomLeft, mAtomRight;
    private IShape mBond1, mBond2;
    /**
     * Bond length, and the distance each outer atom is moved along its bond.
     */
    private float mGap = 2f;
    private SquareText mAngleLabel;
    private IShape mDot1;
    private IShape mDot2;
    private IShape mAngle;

    public Bent2(GL10 gl, Context context, String middle, String left, String right) {
        mAtomMiddle = new Atom();
        mAtomMiddle.loadTexture(gl, middle, Atom.getColor(middle, context));
        mAtomLeft = new Atom();
        mAtomLeft.loadTexture(gl, left, Atom.getColor(left, context));
        mAtomRight = new Atom();
        mAtomRight.loadTexture(gl, right, Atom.getColor(right, context));
        // mGap is read here for the bond lines and again in draw for the atom offsets, so changing
        // it after construction moves the atoms off the bond ends.
        mBond1 = new Line(new float[]{0.0f, 0.0f, 0.0f, -mGap, 0.0f, 0.0f});
        mBond2 = new Line(new float[]{0.0f, 0.0f, 0.0f, mGap, 0.0f, 0.0f});
        // Two dots 0.24 apart at height 0.7 form one lone pair; draw reuses both dots to draw a
        // second pair.
        mDot1 = new Dot(new float[]{-0.12f, 0.7f, 0.0f});
        mDot2 = new Dot(new float[]{0.12f, 0.7f, 0.0f});
        mAngle = new Arc(1f, 0f, 0f, 1.7f);
        mAngleLabel = new SquareText();
        mAngleLabel.loadTexture(gl, "109.5");
    }

    @Override
    public void draw(GL10 gl) {
        gl.glPushMatrix();
        mAtomMiddle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(angleWithX, 0, 0, 1);
        mBond1.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(angleWithX, 0, 0, 1);
        gl.glTranslatef(-mGap, 0, 0);
        mAtomLeft.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(-angleWithX, 0, 0, 1);
        mBond2.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(-angleWithX, 0, 0, 1);
        gl.glTranslatef(mGap, 0f, 0f);
        mAtomRight.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The same two dots are drawn twice, turned +30 and -30 degrees, giving two lone pairs 60
        // degrees apart above the centre.
        gl.glRotatef(30.0f, 0, 0, 1);
        mDot1.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(30.0f, 0, 0, 1);
        mDot2.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(-30.0f, 0, 0, 1);
        mDot1.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glRotatef(-30.0f, 0, 0, 1);
        mDot2.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        // The arc's fixed 50-degree turn and the label text do not depend on ANGLE, so changing
        // ANGLE alone moves only the bonds and outer atoms.
        gl.glRotatef(50.0f, 0, 0, 1);
        mAngle.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(0, -1.0f, 0f);
        mAngleLabel.draw(gl);
        gl.glPopMatrix();
    }
}
