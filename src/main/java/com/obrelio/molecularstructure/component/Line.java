/*
 * Draws caller-supplied 3D line segments, taking the coordinates as xyz triples and joining each
 * consecutive pair of vertices, so 12 floats make two separate segments.
 */
package com.obrelio.molecularstructure.component;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line implements IShape {

    private float lineCoords[];
    private final FloatBuffer lineVB;

    public Line(float[] lineCoords) {
        this.lineCoords = lineCoords;
        lineVB = ByteBuffer.allocateDirect(
                lineCoords.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        lineVB.put(lineCoords);
        lineVB.position(0);
    }

    @Override
    public void draw(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glLineWidth(10f);
        // Red with alpha 0; white and width 1 are restored after drawing so later shapes are not
        // tinted or thickened.
        gl.glColor4f(1.0f, 0.0f, 0.0f, 0.0f);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, lineVB);
        gl.glDrawArrays(GL10.GL_LINES, 0, lineCoords.length / 3);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glLineWidth(1f);
    }
}
