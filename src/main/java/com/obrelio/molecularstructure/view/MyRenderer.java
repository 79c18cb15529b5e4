/*
 * Draws the current molecule with OpenGL ES 1.0 calls and holds the view state as public fields
 * that MyGLSurfaceView writes from touch events. setChemShape only stores the chem type and atom
 * symbols. The shape object is built from them in createChemShape, which runs from
 * onSurfaceChanged, so a new molecule appears only after the surface is set up again. Each frame
 * clears the buffers, places the camera mZoom units from the origin, applies the move and the two
 * rotations, and asks the current IShape to draw itself.
 */
package com.obrelio.molecularstructure.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.obrelio.molecularstructure.component.IShape;
import com.obrelio.molecularstructure.component.IShape.ChemShape;
import com.obrelio.molecularstructure.molecular.Bent;
import com.obrelio.molecularstructure.molecular.Bent2;
import com.obrelio.molecularstructure.molecular.Linear;
import com.obrelio.molecularstructure.molecular.Linear2;
import com.obrelio.molecularstructure.molecular.Octahedral;
import com.obrelio.molecularstructure.molecular.PentagonalBipyramidal;
import com.obrelio.molecularstructure.molecular.SeeSaw;
import com.obrelio.molecularstructure.molecular.SquarePlaner;
import com.obrelio.molecularstructure.molecular.SquarePyramidal;
import com.obrelio.molecularstructure.molecular.TShaped;
import com.obrelio.molecularstructure.molecular.Tetrahedral;
import com.obrelio.molecularstructure.molecular.TrigonalBipyramidal;
import com.obrelio.molecularstructure.molecular.TrigonalPlanar;
import com.obrelio.molecularstructure.molecular.TrigonalPyramidal;
import com.obrelio.molecularstructure.molecular.TwoAtom;
import com.obrelio.molecularstructure.util.L;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "MyRenderer";
    /**
     * Degrees added to mAngleX per frame while auto-rotating. At 60 frames a second that is 30
     * degrees a second, or a full turn every 12 seconds.
     */
    private final float SCALE_FACTOR = 0.5f;
    public static final float ZOOM_DEFAULT = 8f;

    /**
     * Touch handling clears this flag and reset in MyGLSurfaceView sets it again.
     */
    public boolean mIsAutoRotate = true;
    public float mAngleY = 0;
    public float mAngleX = 0;
    /**
     * Camera distance along the z axis, used as the eye position in gluLookAt.
     */
    public float mZoom = ZOOM_DEFAULT;
    public float mMoveX = 0;
    public float mMoveY = 0;

    /**
     * Read only in createChemShape, so changing these takes effect at the next onSurfaceChanged.
     */
    private int mChemType = ChemShape.BENT2;
    private String[] mAtoms = new String[]{"O", "H", "H"};
    private IShape mShape;
    private Context mContext;

    public MyRenderer(Context context) {
        mContext = context;
    }

    /**
     * The varargs array reference is kept as passed, and nothing here checks its length against
     * the type; createChemShape does that later.
     */
    public void setChemShape(int chemType, String... atoms) {
        mChemType = chemType;
        mAtoms = atoms;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        L.d(TAG, "onSurfaceCreated");

        gl.glClearColor(0.9f, 0.9f, 0.9f, 1.0f);

        gl.glClearDepthf(1.0f);
        gl.glShadeModel(GL10.GL_SMOOTH);
        // Depth testing with GL_LEQUAL keeps the nearest surface at each pixel, so atoms and bonds
        // behind others are hidden regardless of drawing order.
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);

        gl.glDisable(GL10.GL_DITHER);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        L.d(TAG, "onSurfaceChanged");

        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        float ratio = (float) width / height;
        // The near plane is at 1 and the far plane at 50. Since the camera sits mZoom units from
        // the origin, an mZoom of 50 puts the origin on the far plane.
        GLU.gluPerspective(gl, 45f, ratio, 1f, 50f);

        // The shape is created only here, on the GL thread with a live GL10, which is why a new
        // molecule needs a fresh surface.
        createChemShape(gl);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Resetting the modelview each frame keeps the transforms below from piling up, so all
        // motion comes from the stored fields.
        gl.glLoadIdentity();

        //Camera distance from the zoom
        GLU.gluLookAt(gl, 0f, 0f, mZoom, 0f, 0f, 0f, 0f, 1f, 0f);

        //Move
        gl.glTranslatef(mMoveX, mMoveY, 0f);

        //Rotate
        if (mIsAutoRotate) {
            // Advances the same angle that a horizontal drag changes, so dragging continues from
            // wherever auto-rotation left the shape.
            mAngleX = mAngleX + SCALE_FACTOR;
        }
        // The translation is applied before these rotations, so the shape spins about its own
        // centre and the move shifts it in screen space. The vertical-axis turn acts on the shape
        // first and the tilt after it, so tilting always happens about the screen's horizontal
        // axis.
        gl.glRotatef(mAngleY, 1f, 0f, 0f);
        gl.glRotatef(mAngleX, 0f, 1f, 0f);

        //Chemical shape
        mShape.draw(gl);
    }

    public void createChemShape(GL10 gl) {
        L.d(TAG, "createChemShape type:" + mChemType + " atoms:" + Arrays.toString(mAtoms));
        // Each case takes the first N atom symbols its shape needs and ignores any more. With null
        // or too few symbols, the case leaves mShape unchanged, so the shape built before stays on
        // screen. For example, TETRAHEDRAL with six symbols uses the first five, and with four it
        // keeps the old shape.
        switch (mChemType) {
            case ChemShape.LINEAR:
                if (mAtoms != null && mAtoms.length >= 3) {
                    mShape = new Linear(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2]);
                }
                break;
            case ChemShape.BENT:
                if (mAtoms != null && mAtoms.length >= 3) {
                    mShape = new Bent(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2]);
                }
                break;
            case ChemShape.TRIGONAL_PLANAR:
                if (mAtoms != null && mAtoms.length >= 4) {
                    mShape = new TrigonalPlanar(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3]);
                }
                break;
            case ChemShape.TETRAHEDRAL:
                if (mAtoms != null && mAtoms.length >= 5) {
                    mShape = new Tetrahedral(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3], mAtoms[4]);
                }
                break;
            case ChemShape.TRIGONAL_PYRAMIDAL:
                if (mAtoms != null && mAtoms.length >= 4) {
                    mShape = new TrigonalPyramidal(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3]);
                }
                break;
            case ChemShape.BENT2:
                if (mAtoms != null && mAtoms.length >= 3) {
                    mShape = new Bent2(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2]);
                }
                break;
            case ChemShape.TRIGONAL_BIPYRAMIDAL:
                if (mAtoms != null && mAtoms.length >= 6) {
                    mShape = new TrigonalBipyramidal(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3], mAtoms[4], mAtoms[5]);
                }
                break;
            case ChemShape.SEE_SAW:
                if (mAtoms != null && mAtoms.length >= 5) {
                    mShape = new SeeSaw(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3], mAtoms[4]);
                }
                break;
            case ChemShape.T_SHAPED:
                if (mAtoms != null && mAtoms.length >= 4) {
                    mShape = new TShaped(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3]);
                }
                break;
            case ChemShape.LINEAR2:
                if (mAtoms != null && mAtoms.length >= 3) {
                    mShape = new Linear2(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2]);
                }
                break;
            case ChemShape.OCTAHEDRAL:
                if (mAtoms != null && mAtoms.length >= 7) {
                    mShape = new Octahedral(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3], mAtoms[4], mAtoms[5], mAtoms[6]);
                }
                break;
            case ChemShape.SQUARE_PYRAMIDAL:
                if (mAtoms != null && mAtoms.length >= 6) {
                    mShape = new SquarePyramidal(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3], mAtoms[4], mAtoms[5]);
                }
                break;
            case ChemShape.SQUARE_PLANER:
                if (mAtoms != null && mAtoms.length >= 5) {
                    mShape = new SquarePlaner(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3], mAtoms[4]);
                }
                break;
            case ChemShape.PENTAGONAL_BIPYRAMIDAL:
                if (mAtoms != null && mAtoms.length >= 8) {
                    mShape = new PentagonalBipyramidal(gl, mContext, mAtoms[0], mAtoms[1], mAtoms[2], mAtoms[3],
                            mAtoms[4], mAtoms[5], mAtoms[6], mAtoms[7]);
                }
                break;
            case ChemShape.TWO_ATOM:
                if (mAtoms != null && mAtoms.length >= 2) {
                    mShape = new TwoAtom(gl, mContext, mAtoms[0], mAtoms[1]);
                }
                break;
            default:
                // Any chem type without a case gets a shape that draws nothing, so onDrawFrame
                // still has an object to call.
                mShape = new EmptyShape();
        }
    }

    private void drawLights(GL10 gl) {
        gl.glEnable(GL10.GL_LIGHTING);
        gl.glEnable(GL10.GL_LIGHT0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, new float[]{0f, 0f, 0f, 1f}, 0);
        gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, new float[]{0.6f, 0.6f, 0f, 1f}, 0);
    }

    private void setMaterial(GL10 gl) {
        float[] diffuse = {0f, 0f, 0.7f, 1f};
        float[] ambient = {0f, 0f, 0.3f, 1f};
        float[] spec = {1f, 1f, 1f, 1f};

        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuse, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambient, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, spec, 0);
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 30f);
    }

    /**
     * Its draw leaves the cleared frame empty.
     */
    private class EmptyShape implements IShape {

        @Override
        public void draw(GL10 gl) {

        }
    }
}
