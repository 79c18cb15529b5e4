/*
 * Wraps the Google Mobile Ads calls. A banner is looked up in the activity layout and loaded with
 * a plain request. An interstitial is created with the unit id from string resources and starts
 * loading at once, and setListener makes it load again after each close.
 */
package com.obrelio.molecularstructure.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obrelio.molecularstructure.R;

public class AdUtil {
    public static int sAdHitCount = 1;
    public static AdView setUpAd(final Activity activity) {
        // findViewById returns null when the layout has no R.id.ad_view. The overload below then
        // skips loading, and null is returned.
        AdView adView = (AdView) activity.findViewById(R.id.ad_view);
        setUpAd(adView);
        return adView;
    }
    public static void setUpAd(AdView adView){
        if (adView != null) {
            adView.loadAd(getAdRequest());
        }
    }

    public static InterstitialAd setUpInterstitialAd(final Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial(interstitialAd);
        return interstitialAd;
    }

    public static void setListener(final InterstitialAd interstitialAd){
        // Setting this listener replaces any listener set on the ad before.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starting the next load as soon as the ad closes leaves a fresh ad pending for
                // the next show.
                requestNewInterstitial(interstitialAd);
            }
        });
    }

    private static void requestNewInterstitial(InterstitialAd interstitialAd) {
        interstitialAd.loadAd(getAdRequest());
    }

    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

}
