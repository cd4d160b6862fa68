/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad: it takes ad requests, and as there is
 * no ad network here none ever loads, so there is never an ad to show. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
