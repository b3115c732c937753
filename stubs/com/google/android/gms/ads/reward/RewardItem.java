// Stand-in for Google Mobile Ads' RewardItem (the SDK is not served here): the app reads nothing from it.
package com.google.android.gms.ads.reward;

/**
 * Declares no getType or getAmount, unlike the SDK's.
 */
public interface RewardItem {
}
