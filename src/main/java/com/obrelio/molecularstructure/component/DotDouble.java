/*
 * Draws a fixed pair of 20-pixel black points at (-0.12, 0) and (0.12, 0), 0.24 apart on the x
 * axis, as 2D vertices, then restores white color and point size 1.
 */
package com.obrelio.molecularstructure.component;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DotDouble implements IShape {


    /**
     * Read as x,y pairs, so its length of 4 gives the two points drawn.
     */
    private float dotCoords[] = {-.12f, 0f, .12f, 0f};
    private final FloatBuffer dotVB;

    public DotDouble() {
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
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, dotVB);
        gl.glDrawArrays(GL10.GL_POINTS, 0, dotCoords.length / 2);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glPointSize(1f);
    }

}
