/*
 * Runs MyRenderer without a view. build hands it a shape code with Xe as the first atom and Cl for
 * the rest, then calls onSurfaceChanged at 320 by 400; the textures made for each shape are then
 * counted through the RecordingGL. drawnArrays calls onDrawFrame once and returns how many
 * glDrawArrays calls that frame made. JUnit makes a new instance for each test, so each test
 * starts with a fresh renderer and recorder, while counts still build up across calls within one
 * test.
 */
package com.obrelio.molecularstructure.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.obrelio.molecularstructure.host.RecordingGL;
import com.obrelio.molecularstructure.molecular.TwoAtom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyRendererTest {
    private final MyRenderer mRenderer = new MyRenderer(RuntimeEnvironment.getApplication());
    private final RecordingGL mGl = new RecordingGL();

    /**
     * Xe goes first, as Molecule's atom lists put the central atom first.
     */
    private void build(int chemType, int atomCount) {
        String[] atoms = new String[atomCount];
        Arrays.fill(atoms, "Cl");
        atoms[0] = "Xe";
        mRenderer.setChemShape(chemType, atoms);
        mRenderer.onSurfaceChanged(mGl.gl, 320, 400);
    }

    private int drawnArrays() {
        int before = mGl.count("glDrawArrays");
        mRenderer.onDrawFrame(mGl.gl);
        return mGl.count("glDrawArrays") - before;
    }

    @Test
    public void eachShapeCodeBuildsItsAtomsAndLabelsAndDraws() {
        // code, atoms, angle labels
        int[][] shapes = {{10, 2, 1}, {20, 3, 1}, {30, 4, 1}, {31, 3, 1}, {40, 5, 1}, {41, 4, 1},
                {42, 3, 1}, {50, 6, 2}, {51, 5, 1}, {52, 4, 0}, {53, 3, 0}, {60, 7, 1}, {61, 6, 1},
                {62, 5, 0}, {70, 8, 1}};
        for (int[] shape : shapes) {
            int textures = mGl.count("glGenTextures");
            build(shape[0], shape[1]);
            // The textures made equal one per atom plus one per angle label; code 50 needs two
            // labels, and codes 52, 53 and 62 need none.
            assertEquals("code " + shape[0], shape[1] + shape[2], mGl.count("glGenTextures") - textures);
            assertTrue("code " + shape[0], drawnArrays() > 0);
            // Atom textures are tinted by the current colour, so a frame must leave it white.
            assertArrayEquals("code " + shape[0], new Object[]{1f, 1f, 1f, 1f}, mGl.lastArgs.get("glColor4f"));
        }
    }

    /** Keeps the text drawn on each label and atom bitmap. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * Static so that the shadow, which Robolectric creates, and the test share one list; the
         * test that reads it clears it first.
         */
        static final List<String> TEXTS = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            TEXTS.add(text);
        }
    }

    @Test
    @Config(shadows = TextCanvas.class)
    public void aTrigonalPyramidLabelsItsOwnAngle() {
        TextCanvas.TEXTS.clear();
        build(41, 4);
        // The last text drawn is expected to be the angle label, 107.3 for code 41 with four
        // atoms.
        assertEquals("107.3", TextCanvas.TEXTS.get(TextCanvas.TEXTS.size() - 1));
    }

    @Test
    public void tooFewAtomsKeepThePreviousShapeAndAnUnknownCodeDrawsNothing() {
        build(10, 2);
        int textures = mGl.count("glGenTextures");
        // Code 70 needs eight atoms; with seven, no textures are made and the TwoAtom from code 10
        // stays.
        build(70, 7);
        assertEquals(textures, mGl.count("glGenTextures"));
        assertTrue(ReflectionHelpers.getField(mRenderer, "mShape") instanceof TwoAtom);

        // An unknown code, even with eight atoms, gives a frame with nothing to draw.
        build(99, 8);
        assertEquals(0, drawnArrays());
    }
}
