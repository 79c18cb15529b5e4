/*
 * Opens the search dialog from a freshly set-up MainActivity and drives it as a user would. type
 * appends characters one at a time and returns what the field then holds; pressSearch clicks the
 * dialog's button and runs posted main-looper work. The tests check that an accepted formula
 * closes the dialog, retitles the activity, relabels the shape and builds new GL textures, and
 * that a rejected one changes none of these. findDialog must run again whenever the dialog may
 * have been replaced, as after the activity is recreated.
 */
package com.obrelio.molecularstructure.view;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obrelio.molecularstructure.R;
import com.obrelio.molecularstructure.host.RecordingGL;
import com.obrelio.molecularstructure.host.ShadowGLSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchDialogFragmentTest {
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;
    private RecordingGL mGl;
    private SearchDialogFragment mDialog;
    private EditText mName;

    @Before
    public void setUp() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        mGl = ((ShadowGLSurfaceView) Shadow.extract(mActivity.findViewById(R.id.glSufaceView))).getGl();
        mActivity.findViewById(R.id.search).performClick();
        // The dialog is added by posted work, so it can be found only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        findDialog();
    }

    private void findDialog() {
        mDialog = (SearchDialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("search_dialog");
        mName = (EditText) mDialog.getView().findViewById(R.id.name);
    }

    /**
     * Appending one character at a time, rather than using setText, lets the field react to each
     * key; typingCapitalisesWhatCannotBeLowercase relies on that.
     */
    private String type(String text) {
        for (char c : text.toCharArray()) {
            mName.append(String.valueOf(c));
        }
        return mName.getText().toString();
    }

    private void pressSearch() {
        mDialog.getView().findViewById(R.id.search).performClick();
        // Runs what the click posted to the main looper before the assertions read the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shapeLabel() {
        return ((TextView) mActivity.findViewById(R.id.shape)).getText().toString();
    }

    @Test
    public void aFormulaWithAShapeClosesTheDialogAndRebuildsTheMolecule() {
        int textures = mGl.count("glGenTextures");
        type("XeF4");
        pressSearch();

        // isAdded being false means the dialog closed itself after the search.
        assertFalse(mDialog.isAdded());
        assertEquals("XeF4", mActivity.getTitle().toString());
        assertEquals("Square Planer (AX4E2)", shapeLabel());
        // Square planar: five atoms and no label.
        assertEquals(textures + 5, mGl.count("glGenTextures"));
    }

    @Test
    public void theDoneKeySearchesToo() {
        type("CO2");
        // Done is passed to the field's editor action handling, and the new title shows that it
        // searched.
        mName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CO2", mActivity.getTitle().toString());
    }

    @Test
    public void aDialogRecreatedWithTheActivitySearchesForTheNewActivity() {
        // recreate replaces the activity and the dialog is restored into the new one, so
        // findDialog looks the dialog up again; the search must then update the new activity.
        mActivity = mController.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        findDialog();
        type("CO2");
        pressSearch();
        assertEquals("CO2", mActivity.getTitle().toString());
    }

    @Test
    public void rejectedFormulasKeepTheDialogAndTheMolecule() {
        int textures = mGl.count("glGenTextures");
        // An empty field is refused with the field error Required.
        pressSearch();
        assertEquals("Required", mName.getError().toString());

        // Q is no known element, so the toast names the bad letter.
        type("Q2");
        pressSearch();
        assertEquals("'Q' is not valid. Please check", ShadowToast.getTextOfLatestToast());

        mName.setText("");
        // XeF6 parses but has no shape; the toast names it, and the text stays in the field for
        // editing.
        type("XeF6");
        pressSearch();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("XeF6"));
        assertEquals("XeF6", mName.getText().toString());

        // After all three refusals, the dialog is still open, H2O is still shown and no texture
        // has been made.
        assertTrue(mDialog.isAdded());
        assertEquals("H2O", mActivity.getTitle().toString());
        assertEquals("Bent : (AX2E2)", shapeLabel());
        assertEquals(textures, mGl.count("glGenTextures"));
    }

    @Test
    public void typingCapitalisesWhatCannotBeLowercase() {
        // In the expected results the first letter stays as typed, and a later lowercase letter
        // after a digit or another lowercase letter is capitalised. y after X is capitalised too,
        // while a after N and l after C stay lowercase.
        assertEquals("h2O", type("h2o"));
        mName.setText("");
        assertEquals("cO", type("co"));
        mName.setText("");
        assertEquals("NaCl", type("NaCl"));
        mName.setText("");
        assertEquals("XY", type("Xy"));
    }
}
