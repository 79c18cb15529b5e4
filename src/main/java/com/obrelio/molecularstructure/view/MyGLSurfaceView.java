/*
 * Turns touch input into changes of MyRenderer's public view fields, which the renderer reads on
 * every frame. A one-finger drag is converted from pixels to density-independent units and applied
 * as rotation, movement or zoom according to mTouchType, and any drag stops auto-rotation. A
 * second finger switches to pinch zooming through a ScaleGestureDetector, which is fed every
 * event.
 */
package com.obrelio.molecularstructure.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class MyGLSurfaceView extends GLSurfaceView {
    private static final String TAG = "MyGLSurfaceView";
    private MyRenderer mRenderer;

    private boolean mZooming = false;

    private boolean mRotating = false;

    private float mPreviousX;
    private float mPreviousY;
    private ScaleGestureDetector mScaleDetector;
    private DisplayMetrics mDisplayMetrics;

    private int mTouchType = TouchType.ROTATE;

    public MyGLSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mRenderer = new MyRenderer(context);
        setRenderer(mRenderer);

        mDisplayMetrics = getResources().getDisplayMetrics();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        // Once a second finger is down, the next ACTION_MOVE fails the drag test and falls
        // through, clearing mRotating as well, so one-finger dragging stays off until a new
        // ACTION_DOWN.
        if (e.getPointerCount() > 1) {
            //Multi touches. so zooming will be.
            mZooming = true;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mRotating = true;
                mRenderer.mIsAutoRotate = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRotating && !mZooming) {
                    // Dividing by density gives the same effect for the same finger distance on
                    // any screen: a 30 px drag at density 3 becomes 10, which rotates the shape by
                    // 5 degrees.
                    float dx = (x - mPreviousX) / mDisplayMetrics.density;
                    float dy = (y - mPreviousY) / mDisplayMetrics.density;
                    switch (mTouchType) {
                        case TouchType.ROTATE:
                            rotate(dx, dy);
                            break;
                        case TouchType.MOVE:
                            move(dx, dy);
                            break;
                        case TouchType.ZOOM:
                            zoom(dx, dy);
                            break;
                    }
                    // Recorded here too because this branch returns before the common update
                    // below.
                    mPreviousX = x;
                    mPreviousY = y;
                    mScaleDetector.onTouchEvent(e);
                    return true;
                }
                // falls through: resets the touch state
            case MotionEvent.ACTION_UP:
                mZooming = false;
                mRotating = false;
                break;
        }
        mPreviousX = x;
        mPreviousY = y;
        mScaleDetector.onTouchEvent(e);
        return true;
    }

    private void rotate(float dx, float dy) {
        // mAngleX, fed by horizontal drags, turns the shape about the vertical axis in
        // onDrawFrame, and mAngleY, fed by vertical drags, tilts it about the horizontal axis.
        mRenderer.mAngleX += dx / 2;
        mRenderer.mAngleY += dy / 2;

        mRenderer.mIsAutoRotate = false;
    }

    public void move(float dx, float dy) {
        // Screen y grows downward while the GL y axis points up, hence the subtraction. A drag of
        // 10 units moves the shape about 0.21.
        mRenderer.mMoveX += dx / 48;
        mRenderer.mMoveY -= dy / 48;

        mRenderer.mIsAutoRotate = false;
    }

    private void zoom(float dx, float dy) {
        // Dragging right or down raises mZoom, the camera's distance from the origin, so the shape
        // shrinks. The result is held between 2 and 40.
        mRenderer.mZoom += (dx + dy) / 12;
        mRenderer.mZoom = Math.max(2f, Math.min(mRenderer.mZoom, 40));

        mRenderer.mIsAutoRotate = false;
    }

    public void setTouchType(int touchType) {
        mTouchType = touchType;
    }

    public void setChemShape(int chemType, String... atoms) {
        mRenderer.setChemShape(chemType, atoms);
    }

    public void reset() {
        // Restores the starting view and turns auto-rotation back on, while the current shape is
        // kept.
        mRenderer.mMoveX = 0f;
        mRenderer.mMoveY = 0f;
        mRenderer.mAngleX = 0f;
        mRenderer.mAngleY = 0f;
        mRenderer.mZoom = MyRenderer.ZOOM_DEFAULT;
        mRenderer.mIsAutoRotate = true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A spreading pinch gives a scale factor above 1 and so lowers mZoom, bringing the
            // camera closer: a factor of 1.1 at density 2 changes it by -0.8. The pinch range, 1
            // to 50, is wider than the drag range.
            mRenderer.mZoom += (1 - detector.getScaleFactor()) * mDisplayMetrics.density * 4;
            mRenderer.mZoom = Math.max(1, Math.min(mRenderer.mZoom, 50));
            return true;
        }
    }

    public interface TouchType {
        int ROTATE = 1;
        int MOVE = 2;
        int ZOOM = 3;
    }
}
