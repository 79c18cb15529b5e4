/*
 * Precomputes points on a circular arc in the XY plane and draws them as black 2D line segments.
 */
package com.obrelio.molecularstructure.component;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Arc implements IShape {

    private static final int POINTS = 200;
    private FloatBuffer mFVertexBuffer;

    private float verts[] = new float[POINTS * 2];

    /**
     * Angles run from PI up to just under PI + PI/division, so division 1 gives a half circle and
     * 2 a quarter; at i = 0 sin is 0 and cos is -1, so the first point sits rad below the centre
     * (x, y).
     */
    public Arc(float rad, float x, float y, float division) {
        int i = 0;
        int count = 0;
        while (i < POINTS) {
            float x2 = (float) (x + rad * Math.sin((float) (Math.PI * i / POINTS / division) + Math.PI));
            float y2 = (float) (y + rad * Math.cos((float) (Math.PI * i / POINTS / division) + Math.PI));
            verts[count++] = x2;
            verts[count++] = y2;
            i++;
        }

        ByteBuffer vbb = ByteBuffer.allocateDirect(verts.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mFVertexBuffer = vbb.asFloatBuffer();
        mFVertexBuffer.put(verts);
        mFVertexBuffer.position(0);
    }

    @Override
    public void draw(GL10 gl) {
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mFVertexBuffer);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glLineWidth(2.0f);
        gl.glColor4f(0, 0, 0, 1);
        // GL_LINES joins only vertex pairs 0-1, 2-3 and so on, so the 200 points become 100
        // separate segments with gaps between them.
        gl.glDrawArrays(GL10.GL_LINES, 0, verts.length / 2);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        // Restores white so the atoms drawn after it are not tinted black.
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glLineWidth(1.0f);
    }

}
