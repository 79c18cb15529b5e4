/*
 * Opens MainActivity and prints a report of its title, shape label, newest toast and GL call
 * counts. Then, for each formula, it presses Search, types the formula into the dialog one
 * character at a time, presses the dialog's Search and prints the same report along with any error
 * on the field. At the end it draws the window's decor view into a bitmap and writes it to
 * target/screen.png. mToasts carries the toast count from one report to the next, so each toast is
 * printed once.
 */
package com.obrelio.molecularstructure;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelio.molecularstructure.host.RecordingGL;
import com.obrelio.molecularstructure.host.ShadowGLSurfaceView;
import com.obrelio.molecularstructure.view.MainActivity;
import com.obrelio.molecularstructure.view.SearchDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: not a test, and the test command skips it. The
 * README's start command runs it; each formula in the "formulas" property is searched as a user
 * would, through the action bar's Search item and the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Number of toasts already printed; report prints a toast only when ShadowToast's total has
     * grown past this.
     */
    private int mToasts;

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        report(activity, null);
        // Splitting an unset or blank property gives one empty string, which the check below
        // skips.
        for (String formula : System.getProperty("formulas", "").trim().split("\\s+")) {
            if (formula.isEmpty()) {
                continue;
            }
            System.out.println("> " + formula);
            activity.findViewById(R.id.search).performClick();
            // Runs work posted to the main looper, such as the fragment transaction that adds the
            // dialog, so findFragmentByTag can find it.
            shadowOf(Looper.getMainLooper()).idle();
            SearchDialogFragment dialog = (SearchDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("search_dialog");
            EditText name = (EditText) dialog.getView().findViewById(R.id.name);
            // Appending one character at a time lets whatever reacts to edits of the field see
            // each key as typed; SearchDialogFragmentTest shows such edits changing letter case.
            for (char c : formula.toCharArray()) {
                name.append(String.valueOf(c));
            }
            dialog.getView().findViewById(R.id.search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            report(activity, name);
            // A rejected formula leaves the dialog open, and dismissing it here lets the next
            // formula start from a fresh dialog.
            if (dialog.isAdded()) {
                dialog.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // In NATIVE graphics mode the canvas draws real pixels, so the PNG shows the screen as
        // laid out.
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    private void report(MainActivity activity, EditText name) {
        System.out.println("title: " + activity.getTitle());
        System.out.println("shape: " + ((TextView) activity.findViewById(R.id.shape)).getText());
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // name is null for the report made before any search, so that report skips this line.
        if (name != null && name.getError() != null) {
            System.out.println("error: " + name.getError());
        }
        RecordingGL gl = ((ShadowGLSurfaceView) Shadow.extract(activity.findViewById(R.id.glSufaceView))).getGl();
        // Both counts are totals since the activity started, not counts for one search.
        System.out.println("gl: " + gl.count("glGenTextures") + " textures made, " + gl.count("glDrawArrays") + " arrays drawn");
    }
}
