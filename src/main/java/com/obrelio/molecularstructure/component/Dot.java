/*
 * Draws caller-supplied 3D points as large black dots, reading the coordinates as xyz triples, so
 * an array of length 6 yields two 20-pixel points; afterwards it resets the color to white and the
 * point size to 1 so later shapes are unaffected.
 */
package com.obrelio.molecularstructure.component;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Dot implements IShape {

    private float dotCoords[];
    private final FloatBuffer dotVB;

    public Dot(float[] dotCoords) {
        this.dotCoords = dotCoords;
        dotVB = ByteBuffer.allocateDirect(
                dotCoords.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        dotVB.put(dotCoords);
        dotVB.position(0);
    }

    @Override
    public void draw(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glPointSize(20f);
        gl.glColor4f(0.0f, 0.0f, 0.0f, 1);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, dotVB);
        gl.glDrawArrays(GL10.GL_POINTS, 0, dotCoords.length / 3);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glPointSize(1f);
    }
}
