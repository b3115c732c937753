// Stand-in for OneSignal's OSNotificationOpenResult (the SDK is not served here): the app reads nothing from it.
package com.onesignal;

/**
 * Holds no notification or action, unlike OneSignal's.
 */
public class OSNotificationOpenResult {
}
