// Stand-in for Google Mobile Ads' AdSize (the SDK is not served here): only the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no dimensions, unlike the SDK's 300x250.
     */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
