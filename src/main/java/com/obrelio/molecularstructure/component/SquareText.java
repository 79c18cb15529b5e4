package com.obrelio.molecularstructure.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Flat square of side 0.8 at the origin, facing +z, textured with a short label such as an angle.
 */
public class SquareText implements IShape {
    private static final float HALF = 0.4f;
    private static final int BITMAP_SIZE = 128;
    private static final int TEXT_SIZE = 40;
    private final int[] mTextures = new int[1];
    private final FloatBuffer mVertexBuffer;
    private final FloatBuffer mTextureBuffer;

    public SquareText() {
        // A triangle strip: bottom left, bottom right, top left, top right. The bitmap's top row
        // is v = 0, so the top corners take v = 0.
        mVertexBuffer = toBuffer(new float[]{-HALF, -HALF, 0f, HALF, -HALF, 0f, -HALF, HALF, 0f, HALF, HALF, 0f});
        mTextureBuffer = toBuffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});
    }

    private static FloatBuffer toBuffer(float[] values) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer fBuffer = buffer.asFloatBuffer();
        fBuffer.put(values);
        fBuffer.position(0);
        return fBuffer;
    }

    @Override
    public void draw(GL10 gl) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextures[0]);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    /**
     * Draws the text centred in dark grey on the renderer's clear colour, then copies it to a
     * texture. Must run with the GL context current.
     */
    public void loadTexture(GL10 gl10, String text) {
        gl10.glEnable(GL10.GL_TEXTURE_2D);

        Bitmap textBitmap = Bitmap.createBitmap(BITMAP_SIZE, BITMAP_SIZE, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(textBitmap);
        textBitmap.eraseColor(0xFFE6E6E6);
        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        paint.setAntiAlias(true);
        paint.setARGB(255, 33, 33, 33);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, BITMAP_SIZE / 2f, (BITMAP_SIZE + TEXT_SIZE * 0.7f) / 2f, paint);

        gl10.glGenTextures(1, mTextures, 0);
        gl10.glBindTexture(GL10.GL_TEXTURE_2D, mTextures[0]);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textBitmap, 0);
        textBitmap.recycle();
    }
}
