// Stand-in for GLSurfaceView's GL thread under Robolectric, where no surface ever comes: it keeps
// the renderer and, on each onResume, does what the GL thread does when the surface comes back
// (onSurfaceCreated, onSurfaceChanged with the view's size, then one frame) on RecordingGL.
// onPause stops nothing, as no thread runs. Registered for every run in robolectric.properties.
package com.obrelio.molecularstructure.host;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
    @RealObject
    private GLSurfaceView mView;
    private GLSurfaceView.Renderer mRenderer;
    private final RecordingGL mGl = new RecordingGL();

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        mRenderer = renderer;
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
        mRenderer.onSurfaceCreated(mGl.gl, null);
        mRenderer.onSurfaceChanged(mGl.gl, mView.getWidth(), mView.getHeight());
        requestRender();
    }

    /**
     * Draws one frame, as the GL thread does whenever a render is asked for.
     */
    @Implementation
    protected void requestRender() {
        mRenderer.onDrawFrame(mGl.gl);
    }

    public RecordingGL getGl() {
        return mGl;
    }
}
