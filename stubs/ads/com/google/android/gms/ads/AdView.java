/*
 * Stand-in for the Google Mobile Ads SDK's banner view: a plain View that layouts can hold. It
 * takes ad requests, and as there is no ad network here it never fills. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
