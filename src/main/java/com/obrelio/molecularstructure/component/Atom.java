/*
 * Builds a textured sphere of radius RADIUS centred on the origin and draws it with OpenGL ES 1.0.
 * The constructor precomputes 40 pole-to-pole triangle strips, each with its own native vertex and
 * texture-coordinate buffer. loadTexture paints a colored label bitmap and uploads it as the
 * texture whose name draw binds, so loadTexture has to run before draw can show the label.
 * getColor maps an element symbol to a color resource suited to loadTexture's color argument.
 */
package com.obrelio.molecularstructure.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;
import android.support.v4.content.ContextCompat;

import com.obrelio.molecularstructure.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Atom implements IShape {
    public static final double THREE_SIXTY_DEGREES = 2 * Math.PI;
    public static final double ONE_EIGHTY_DEGREES = Math.PI;
    public static final double ONE_TWENTY_DEGREES = 2 * Math.PI / 3;
    public static final double NINETY_DEGREES = Math.PI / 2;
    private static final int DEPTH = 4;
    public static final float RADIUS = 0.5f;
    private static final int BITMAP_SIZE = 360;
    private static final int TEXT_SIZE = 40;
    private final List<FloatBuffer> mVertexBuffer;
    private final List<float[]> mVertices;
    private final List<FloatBuffer> mTextureBuffer;
    private final int[] mTextures = new int[1];
    /**
     * 5 * 2^3 = 40 strips, so draw makes 40 draw calls and dTheta is 360 / 40 = 9 degrees.
     */
    private final int mTotalNumStrips = (int) (5 * Math.pow(2, 3));

    public Atom() {
        // 3 * 2^DEPTH = 48 vertices per strip; with dPhi = 120 / 16 = 7.5 degrees, the 24 loop
        // passes lower phi by 180 degrees in total, from the top pole (90) to the bottom pole
        // (-90).
        final int numVerticesPerStrip = 3 * (int) Math.pow(2, DEPTH);
        final double dPhi = ONE_TWENTY_DEGREES / Math.pow(2, DEPTH);
        final double dTheta = THREE_SIXTY_DEGREES / mTotalNumStrips;

        mVertexBuffer = new ArrayList<>();
        mVertices = new ArrayList<>();
        mTextureBuffer = new ArrayList<>();
        List<float[]> texture = new ArrayList<>();

        for (int stripNum = 0; stripNum < mTotalNumStrips; ++stripNum) {
            float[] vertices = new float[3 * numVerticesPerStrip];
            float[] sphereTextureData = new float[2 * numVerticesPerStrip];
            int verticesIndex = 0;
            int sphereTextureDataIndex = 0;
            double phi = NINETY_DEGREES;
            double theta = stripNum * dTheta;

            // Each pass writes two vertices that the triangle strip zigzags between: pass k puts
            // its first vertex at phi = 90 - 7.5k, theta = t + 4.5k and its second at phi = 90 -
            // 7.5(k+1), theta = t + 4.5(k-1), where t is the strip's start angle, because theta
            // drops by half a step and then rises by a full one.
            for (int vertexNum = 0; vertexNum < numVerticesPerStrip; vertexNum += 2) {
                // y is the height from phi; z0 is the radius of the horizontal ring at that
                // height, which theta then splits into x and z.
                double y = RADIUS * Math.sin(phi);
                double z0 = RADIUS * Math.cos(phi);
                double z = z0 * Math.sin(theta);
                double x = z0 * Math.cos(theta);
                vertices[verticesIndex++] = (float) x;
                vertices[verticesIndex++] = (float) y;
                vertices[verticesIndex++] = (float) z;
                // u falls from 1 as theta grows, and v goes from 0 at the top pole to 1 at the
                // bottom; for strip 0 the half step back gives theta = -4.5 degrees and u just
                // above 1, which the REPEAT wrap set in loadTexture wraps around.
                sphereTextureData[sphereTextureDataIndex++] = (float) (1 - theta / THREE_SIXTY_DEGREES);
                sphereTextureData[sphereTextureDataIndex++] = (float) (1 - (NINETY_DEGREES + phi) / ONE_EIGHTY_DEGREES);

                phi -= dPhi;
                theta -= dTheta / 2;

                y = RADIUS * Math.sin(phi);
                z0 = RADIUS * Math.cos(phi);
                z = z0 * Math.sin(theta);
                x = z0 * Math.cos(theta);
                vertices[verticesIndex++] = (float) x;
                vertices[verticesIndex++] = (float) y;
                vertices[verticesIndex++] = (float) z;
                sphereTextureData[sphereTextureDataIndex++] = (float) (1 - theta / THREE_SIXTY_DEGREES);
                sphereTextureData[sphereTextureDataIndex++] = (float) (1 - (NINETY_DEGREES + phi) / ONE_EIGHTY_DEGREES);
                theta += dTheta;
            }

            mVertices.add(vertices);
            texture.add(sphereTextureData);

            // Direct buffers in native byte order, 4 bytes per float, rewound to 0 so GL reads
            // each strip from its start.
            ByteBuffer buffer = ByteBuffer.allocateDirect(3 * numVerticesPerStrip * 4);
            buffer.order(ByteOrder.nativeOrder());
            FloatBuffer fBuffer = buffer.asFloatBuffer();
            fBuffer.put(mVertices.get(stripNum));
            fBuffer.position(0);
            mVertexBuffer.add(fBuffer);

            buffer = ByteBuffer.allocateDirect(2 * numVerticesPerStrip * 4);
            buffer.order(ByteOrder.nativeOrder());
            fBuffer = buffer.asFloatBuffer();
            fBuffer.put(texture.get(stripNum));
            fBuffer.position(0);
            mTextureBuffer.add(fBuffer);
        }
    }

    @Override
    public void draw(GL10 gl) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Clockwise winding is in effect only while the strips are drawn, and CCW is restored
        // afterwards so other shapes keep the default front face.
        gl.glFrontFace(GL10.GL_CW);
        // mTextures[0] is set by loadTexture; until that runs, this binds name 0.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextures[0]);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        for (int stripNum = 0; stripNum < mTotalNumStrips; ++stripNum) {
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer.get(stripNum));
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer.get(stripNum));
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, mVertices.get(stripNum).length / 3);
        }
        gl.glFrontFace(GL10.GL_CCW);

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    /**
     * Render the specified text twice onto a bitmap filled with the given
     * color, then copy the bitmap to a texture.
     */
    public void loadTexture(GL10 gl10, String text, int color) {
        gl10.glEnable(GL10.GL_TEXTURE_2D);

        Bitmap textBitmap;

        // 360 by 180 pixels, twice as wide as tall, matching u spanning a full turn and v a half
        // turn.
        textBitmap = Bitmap.createBitmap(BITMAP_SIZE, BITMAP_SIZE / 2,
                Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(textBitmap);

        textBitmap.eraseColor(color);
        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);

        // The two x positions are 180 pixels apart, half the bitmap width, so the label repeats on
        // opposite sides of the sphere; the baseline is 40 * 2.75 = 110 pixels down.
        canvas.drawText(text, 77f, TEXT_SIZE * 2.75f, paint);
        canvas.drawText(text, 257f, TEXT_SIZE * 2.75f, paint);

        // Each call generates a new texture name and stores it in mTextures[0], which draw then
        // binds.
        gl10.glGenTextures(1, mTextures, 0);
        gl10.glBindTexture(GL10.GL_TEXTURE_2D, mTextures[0]);
        // Create the texture parameters
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textBitmap, 0);
        // The bitmap can be recycled because texImage2D has already copied its pixels into the GL
        // texture.
        textBitmap.recycle();
    }

    /**
     * Matches the symbols H through Ca exactly and case-sensitively; any other string, including
     * an empty one, gets colorPrimary, and a null element throws NullPointerException at the first
     * equals call.
     */
    public static int getColor(String element, Context context) {
        int color;
        if (element.equals("H"))
            color = ContextCompat.getColor(context, R.color.h);
        else if (element.equals("He"))
            color = ContextCompat.getColor(context, R.color.he);
        else if (element.equals("Li"))
            color = ContextCompat.getColor(context, R.color.li);
        else if (element.equals("Be"))
            color = ContextCompat.getColor(context, R.color.be);
        else if (element.equals("B"))
            color = ContextCompat.getColor(context, R.color.b);
        else if (element.equals("C"))
            color = ContextCompat.getColor(context, R.color.c);
        else if (element.equals("N"))
            color = ContextCompat.getColor(context, R.color.n);
        else if (element.equals("O"))
            color = ContextCompat.getColor(context, R.color.o);
        else if (element.equals("F"))
            color = ContextCompat.getColor(context, R.color.f);
        else if (element.equals("Ne"))
            color = ContextCompat.getColor(context, R.color.ne);
        else if (element.equals("Na"))
            color = ContextCompat.getColor(context, R.color.na);
        else if (element.equals("Mg"))
            color = ContextCompat.getColor(context, R.color.mg);
        else if (element.equals("Al"))
            color = ContextCompat.getColor(context, R.color.al);
        else if (element.equals("Si"))
            color = ContextCompat.getColor(context, R.color.si);
        else if (element.equals("P"))
            color = ContextCompat.getColor(context, R.color.p);
        else if (element.equals("S"))
            color = ContextCompat.getColor(context, R.color.s);
        else if (element.equals("Cl"))
            color = ContextCompat.getColor(context, R.color.cl);
        else if (element.equals("Ar"))
            color = ContextCompat.getColor(context, R.color.ar);
        else if (element.equals("K"))
            color = ContextCompat.getColor(context, R.color.k);
        else if (element.equals("Ca"))
            color = ContextCompat.getColor(context, R.color.ca);
        else
            color = ContextCompat.getColor(context, R.color.colorPrimary);
        return color;
    }

}
