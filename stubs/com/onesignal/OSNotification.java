// Stand-in for OneSignal's OSNotification (the SDK is not served here): a push and its payload.
package com.onesignal;

/**
 * Has only the payload of OneSignal's fields.
 */
public class OSNotification {
    public OSNotificationPayload payload;
}
