// Stand-in for OneSignal's OSNotificationPayload (the SDK is not served here): the push's custom data.
package com.onesignal;

import org.json.JSONObject;

/**
 * Keeps only additionalData, not OneSignal's title or body.
 */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
