/*
 * Shows one molecule in a MyGLSurfaceView and lets the user pick, with three radio buttons,
 * whether a one-finger drag rotates, moves or zooms it. The search menu item opens
 * SearchDialogFragment with this activity as its OnSearchClick listener. A valid search comes back
 * through searchClick, which hands the shape type and atoms to the view and updates the title and
 * shape label. The activity forwards its resume and pause to the GL view and the banner ad, and
 * counts search openings to decide when an interstitial ad is shown.
 */
package com.obrelio.molecularstructure.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obrelio.molecularstructure.Config;
import com.obrelio.molecularstructure.R;
import com.obrelio.molecularstructure.component.IShape.ChemShape;
import com.obrelio.molecularstructure.model.Molecule;
import com.obrelio.molecularstructure.util.AdUtil;
import com.obrelio.molecularstructure.util.ChemUtil;
import com.obrelio.molecularstructure.util.L;

/**
 * Acts as its own checked-change listener for the three mode buttons and as the search callback,
 * so both paths end in calls on mSurfaceView.
 */
public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, SearchDialogFragment.OnSearchClick {
    private static final String TAG = "MainAc";
    private MyGLSurfaceView mSurfaceView;
    private RadioButton mRotate;
    private RadioButton mMove;
    private RadioButton mZoom;
    private TextView mShape;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mSurfaceView = (MyGLSurfaceView) findViewById(R.id.glSufaceView);
        mRotate = (RadioButton) findViewById(R.id.rotate);
        mMove = (RadioButton) findViewById(R.id.move);
        mZoom = (RadioButton) findViewById(R.id.zoom);
        mShape = (TextView) findViewById(R.id.shape);

        //Init
        setTitle("H2O");
        // BENT2 is the chem type MyRenderer starts with, which it draws as Bent2 with atoms O, H, H.
        // The label therefore matches the first frame.
        mShape.setText(ChemUtil.getShapeName(ChemShape.BENT2));

        //Ad
        mAdView = AdUtil.setUpAd(this);
        // Every later use of either ad field checks it for null first.
        mInterstitialAd = AdUtil.setUpInterstitialAd(this);

        //Listeners
        mRotate.setOnCheckedChangeListener(this);
        mMove.setOnCheckedChangeListener(this);
        mZoom.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                // A new dialog is built on each tap with this activity as its listener. The
                // interstitial counter advances on every tap, whether or not the search is later
                // completed.
                SearchDialogFragment.getInstance(this).show(getSupportFragmentManager(), "search_dialog");
                showInterstitialAd();
                break;
            case R.id.reset:
                mSurfaceView.reset();
                break;
        }
        return true;
    }

    //Ad and resume/Pause
    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView has to be paused and resumed with its activity so its rendering thread
        // stops and restarts along with it.
        mSurfaceView.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSurfaceView.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy tears down the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rotate:
                if (isChecked) {
                    mSurfaceView.setTouchType(MyGLSurfaceView.TouchType.ROTATE);
                    mMove.setChecked(false);
                    mZoom.setChecked(false);
                }
                break;
            case R.id.move:
                if (isChecked) {
                    mSurfaceView.setTouchType(MyGLSurfaceView.TouchType.MOVE);
                    mRotate.setChecked(false);
                    mZoom.setChecked(false);
                }
                break;
            case R.id.zoom:
                if (isChecked) {
                    mSurfaceView.setTouchType(MyGLSurfaceView.TouchType.ZOOM);
                    mMove.setChecked(false);
                    mRotate.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void searchClick(Molecule molecule) {
        L.d(TAG, "searchClick: " + molecule.toString());
        // setChemShape only stores the type and atoms, and MyRenderer builds the shape in
        // onSurfaceChanged, so the pause and resume that follow are what bring the new molecule
        // onto the screen.
        mSurfaceView.setChemShape(molecule.getShape(), molecule.getAtoms());
        mSurfaceView.onPause();
        mSurfaceView.onResume();
        setTitle(molecule.getName());
        mShape.setText(molecule.getShapeName());
    }

    public void showInterstitialAd() {
        L.d(TAG, "showInterstitialAd:" + AdUtil.sAdHitCount);

        // The counter is a static field on AdUtil, so its count outlives this activity instance.
        AdUtil.sAdHitCount++;
        // The ad shows only on every sAdThreshold-th hit, and only if it is already loaded. With a
        // threshold of 3, hits 3, 6 and 9 qualify, and a qualifying hit with no loaded ad is
        // simply skipped. A zero threshold would make the modulo throw.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && AdUtil.sAdHitCount % Config.sAdThreshold == 0) {
            mInterstitialAd.show();
            AdUtil.setListener(mInterstitialAd);
        }
    }

}
