/*
 * Drives a MainActivity built through Robolectric's setup. setUp takes the GL view, its renderer
 * through reflection, and the RecordingGL that the view's shadow passes GL calls to. The touch
 * helpers build MotionEvents by hand and dispatch them to the GL view, so the assertions can read
 * the renderer's public angle, move and zoom fields directly. Other tests press the search and
 * reset buttons, preset the interstitial counter, and step the controller through pause, resume
 * and destroy. GL counts build up over the activity's life, so the lifecycle test compares a count
 * taken before with one taken after.
 */
package com.obrelio.molecularstructure.view;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obrelio.molecularstructure.R;
import com.obrelio.molecularstructure.host.RecordingGL;
import com.obrelio.molecularstructure.host.ShadowGLSurfaceView;
import com.obrelio.molecularstructure.molecular.Bent2;
import com.obrelio.molecularstructure.util.AdUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private MyGLSurfaceView mView;
    private MyRenderer mRenderer;
    private RecordingGL mGl;

    @Before
    public void setUp() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mView = (MyGLSurfaceView) mActivity.findViewById(R.id.glSufaceView);
        // mRenderer is a private field of the view, so it is read through reflection.
        mRenderer = ReflectionHelpers.getField(mView, "mRenderer");
        mGl = ((ShadowGLSurfaceView) Shadow.extract(mView)).getGl();
    }

    private RadioButton radio(int id) {
        return (RadioButton) mActivity.findViewById(id);
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, with metaState 0.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        mView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Makes a whole gesture from (100, 100) moved by dx, dy, so each call starts and ends its own
     * drag.
     */
    private void drag(float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
    }

    /** Two fingers on a line through y = 200, at x0 and x1. */
    private void twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates set meta and button state to 0, x and y precision to
        // 1, and device id, edge flags, source and flags to 0.
        mView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void pinch(float fromSpan, float toSpan) {
        // The first finger goes down alone, as a real pinch starts.
        touch(MotionEvent.ACTION_DOWN, 0, 200);
        // Shifting pointer index 1 into the action makes the event report the second finger going
        // down.
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, fromSpan);
        for (int i = 1; i <= 4; i++) {
            // Four moves spread the span evenly; pinch(300, 3000) passes through 975, 1650, 2325
            // and 3000.
            twoFingers(MotionEvent.ACTION_MOVE, 0, fromSpan + (toSpan - fromSpan) * i / 4);
        }
    }

    @Test
    public void startShowsWaterAndDrawsIt() {
        assertEquals("H2O", mActivity.getTitle().toString());
        assertEquals("Bent : (AX2E2)", ((TextView) mActivity.findViewById(R.id.shape)).getText().toString());
        assertTrue(radio(R.id.rotate).isChecked());
        assertFalse(radio(R.id.move).isChecked() || radio(R.id.zoom).isChecked());
        assertNotNull(((AdView) mActivity.findViewById(R.id.ad_view)).getRequest());
        assertTrue(ReflectionHelpers.getField(mRenderer, "mShape") instanceof Bent2);
        // Three atoms and the angle label, each a texture of its own; then the first frame.
        assertEquals(4, mGl.count("glGenTextures"));
        assertTrue(mGl.count("glDrawArrays") > 0);
        // The assertion expects one requestRender to turn mAngleX by 0.5, which is one
        // auto-rotation step.
        float angle = mRenderer.mAngleX;
        mView.requestRender();
        assertEquals(angle + 0.5f, mRenderer.mAngleX, 1e-4);
    }

    @Test
    public void touchModeButtonsKeepOneCheckedAndPickTheDrag() {
        float angle = mRenderer.mAngleX;
        radio(R.id.move).setChecked(true);
        assertFalse(radio(R.id.rotate).isChecked() || radio(R.id.zoom).isChecked());
        // In move mode, a 48 px drag shifts mMoveX and leaves the angle alone.
        drag(48, 0);
        assertEquals(angle, mRenderer.mAngleX, 0f);
        assertTrue(mRenderer.mMoveX > 0);

        radio(R.id.zoom).setChecked(true);
        assertFalse(radio(R.id.rotate).isChecked() || radio(R.id.move).isChecked());
        // In zoom mode, a rightward drag raises mZoom above its default.
        drag(24, 0);
        assertTrue(mRenderer.mZoom > MyRenderer.ZOOM_DEFAULT);

        radio(R.id.rotate).setChecked(true);
        assertFalse(radio(R.id.move).isChecked() || radio(R.id.zoom).isChecked());
    }

    @Test
    public void dragsRotateAndStopAutoRotationAndZoomDragsAreClamped() {
        float angle = mRenderer.mAngleX;
        // A drag to the right and up should raise mAngleX, push mAngleY below zero, and stop
        // auto-rotation.
        drag(20, -10);
        assertFalse(mRenderer.mIsAutoRotate);
        assertTrue(mRenderer.mAngleX > angle);
        assertTrue(mRenderer.mAngleY < 0);

        radio(R.id.zoom).setChecked(true);
        // Drags far past either end pin mZoom to the drag range of 2 to 40.
        drag(5000, 0);
        assertEquals(40f, mRenderer.mZoom, 0f);
        drag(-10000, 0);
        assertEquals(2f, mRenderer.mZoom, 0f);
    }

    @Test
    public void aSecondFingerStopsDragsAndPinchZoomsWithinItsClamp() {
        float angleX = mRenderer.mAngleX;
        // Starting at 2 and spreading from 300 to 3000 ends at 1, below the drag floor of 2, so
        // the pinch has a clamp of its own.
        mRenderer.mZoom = 2f;
        pinch(300, 3000);
        // The second finger stops rotation, so mAngleX is unchanged across the moves.
        assertEquals(angleX, mRenderer.mAngleX, 0f);
        assertEquals(1f, mRenderer.mZoom, 0f);
        // Lifts the first finger so the next pinch starts a new gesture.
        touch(MotionEvent.ACTION_UP, 0, 200);

        // From 49, closing the fingers stops at the pinch ceiling of 50, which is above the drag
        // ceiling of 40.
        mRenderer.mZoom = 49f;
        pinch(3000, 300);
        assertEquals(50f, mRenderer.mZoom, 0f);
    }

    @Test
    public void resetRestoresTheDefaultView() {
        // Moves, turns and zooms away from the default, so every field checked after Reset has
        // changed first.
        radio(R.id.move).setChecked(true);
        drag(30, 30);
        mRenderer.mAngleX = 30;
        mRenderer.mAngleY = 10;
        mRenderer.mZoom = 20;

        mActivity.findViewById(R.id.reset).performClick();

        assertEquals(0f, mRenderer.mMoveX, 0f);
        assertEquals(0f, mRenderer.mMoveY, 0f);
        assertEquals(0f, mRenderer.mAngleX, 0f);
        assertEquals(0f, mRenderer.mAngleY, 0f);
        assertEquals(MyRenderer.ZOOM_DEFAULT, mRenderer.mZoom, 0f);
        assertTrue(mRenderer.mIsAutoRotate);
    }

    @Test
    public void searchOpensTheDialogAndEveryTwentiethPressShowsTheInterstitial() {
        InterstitialAd interstitial = ReflectionHelpers.getField(mActivity, "mInterstitialAd");
        // The counter rises with each Search press. From 18, the first press should make it 19 and
        // open the dialog; the second makes it 20, which shows the interstitial.
        AdUtil.sAdHitCount = 18;

        mActivity.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("search_dialog"));
        assertTrue(interstitial.isLoaded());

        mActivity.findViewById(R.id.search).performClick();
        assertEquals(20, AdUtil.sAdHitCount);
        // show() marks the ad as unloaded at once.
        assertFalse(interstitial.isLoaded());
        // Its close, reported on the main thread, loads the next one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void lifecycleReachesTheGlViewAndTheBanner() {
        AdView adView = (AdView) mActivity.findViewById(R.id.ad_view);
        mController.pause();
        // Pausing the activity reaches the banner.
        assertTrue(adView.isPaused());

        int textures = mGl.count("glGenTextures");
        // Resuming builds the four textures of the water molecule again.
        mController.resume();
        assertFalse(adView.isPaused());
        assertEquals(textures + 4, mGl.count("glGenTextures"));

        mController.pause().stop().destroy();
        // Destroying the activity destroys the banner.
        assertTrue(adView.isDestroyed());
        // Guards the comparison above, since a count of zero would mean no textures were made to
        // begin with.
        assertNotEquals(0, textures);
    }
}
