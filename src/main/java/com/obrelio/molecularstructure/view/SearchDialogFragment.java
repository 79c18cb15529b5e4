/*
 * Asks for a molecular formula and reshapes the typed letters into element symbols as the user
 * types. search, reached from the search button or the keyboard's done action, splits the text
 * into elements with ChemUtil, stops at the first invalid one, and lets Molecule find its shape. A
 * valid molecule goes to the OnSearchClick listener and the dialog closes, while failures are
 * shown as a toast or a field error.
 */
package com.obrelio.molecularstructure.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obrelio.molecularstructure.R;
import com.obrelio.molecularstructure.model.Element;
import com.obrelio.molecularstructure.model.Molecule;
import com.obrelio.molecularstructure.util.ChemUtil;

import java.util.List;

public class SearchDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "SearchD";
    private OnSearchClick mClick;
    private EditText mName;

    /**
     * The listener lives only in this field, not in the arguments. A dialog that the system
     * recreates, as on rotation, has none, and search hands on to its new activity instead.
     */
    public static SearchDialogFragment getInstance(OnSearchClick click) {
        SearchDialogFragment dialogFragment = new SearchDialogFragment();
        dialogFragment.mClick = click;
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.dialog_search, container, false);

        mName = (EditText) view.findViewById(R.id.name);

        mName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so the keyboard's own handling of
                // the action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                }
                return false;
            }
        });

        view.findViewById(R.id.search).setOnClickListener(this);

        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so deletions skip the
                // reshaping. Only the last character is examined, whatever the cursor position,
                // and a lone first letter stays as typed.
                if (count > 0) {
                    char last = s.charAt(s.length() - 1);
                    if (s != null && s.length() > 1 && Character.isLowerCase(last)) {
                        char previous = s.charAt(s.length() - 2);
                        // A lowercase letter after a digit or another lowercase letter is
                        // capitalised, so "H2o" becomes "H2O". The setText below calls this method
                        // again, but the text then ends in an uppercase letter and nothing
                        // changes.
                        if (Character.isDigit(previous) || Character.isLowerCase(previous)) {
                            String name = s.subSequence(0, s.length() - 1) + "" + Character.toUpperCase(last);
                            mName.setText(name);
                            // setText resets the cursor, so it is put back at the end for the next
                            // keystroke.
                            mName.setSelection(name.length());
                        } else if (Character.isUpperCase(previous)) {
                            // After a capital, the last two letters are tested as one symbol. If
                            // ChemUtil.isAtomExists rejects them, the new letter is capitalised to
                            // start its own symbol, so a rejected "Ab" becomes "AB", while an
                            // accepted pair is left alone.
                            CharSequence currentName = s.subSequence(s.length() - 2, s.length());
                            boolean isExist = ChemUtil.isAtomExists(currentName.toString());
                            if (!isExist) {
                                String name = s.subSequence(0, s.length() - 1) + "" + Character.toUpperCase(last);
                                mName.setText(name);
                                mName.setSelection(name.length());
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here, once the dialog exists, so it fills the screen width and takes only the height
        // its content needs.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                search();
                break;
        }
    }

    private void search() {
        // Surrounding spaces are trimmed, so blank input counts as empty and gets the field error.
        String name = mName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            Molecule molecule = new Molecule();
            molecule.setName(name);
            List<Element> elements = ChemUtil.extractElements(molecule);
            // The first invalid element ends the search with its name in a toast, and later
            // elements are not checked.
            for (Element e : elements) {
                if (!e.isValid()) {
                    String message = "'" + e.getName() + "' is not valid. Please check";
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            molecule.findShape();
            // isValid is checked only after findShape has run, and getMsg supplies the toast text
            // when it fails.
            if (molecule.isValid()) {
                if (mClick == null) {
                    // The cast requires the host activity to implement OnSearchClick, and throws
                    // ClassCastException otherwise.
                    mClick = (OnSearchClick) getActivity();
                }
                // The listener gets the molecule before the dialog is dismissed.
                mClick.searchClick(molecule);
                dismiss();
            } else {
                Toast.makeText(getContext(), molecule.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            mName.setError("Required");
        }
    }

    public interface OnSearchClick {
        void searchClick(Molecule molecule);
    }
}
