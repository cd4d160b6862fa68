/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry here serves: an ad request
 * with no targeting. There is no ad network behind it. See README.md.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
