// Stand-in for Google Mobile Ads' AdRequest: no ad service is reached here, so a request carries
// no targeting and only marks that an ad was asked for.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
