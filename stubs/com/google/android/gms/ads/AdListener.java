// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): empty callbacks that the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    // errorCode 1 means an invalid request (no ad unit id).
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
