// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here): the stand-in ads need
// nothing from a request, so the builder only keeps the app's call chain.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The id is ignored, while the SDK's builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
