// Stand-in for OneSignal's OneSignal (the SDK is not served here): the init builder chain keeps the received
// handler, and deliver(...) plays an incoming push to the received handler (no push service here).
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static NotificationReceivedHandler receivedHandler;

    private OneSignal() {
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    // Hands a push to the received handler that init() stored; false when none is stored.
    public static boolean deliver(OSNotification notification) {
        NotificationReceivedHandler handler;
        synchronized (OneSignal.class) {
            handler = receivedHandler;
        }
        if (handler == null) {
            return false;
        }
        handler.notificationReceived(notification);
        return true;
    }

    public static final class Builder {
        private NotificationReceivedHandler received;

        private Builder() {
        }

        // Display and subscription options change nothing without a push service.
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        // Nothing opens a push here, so the opened handler is not kept.
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        /**
         * Only stores the received handler, while OneSignal's init also registers for push. A
         * later init replaces the handler, and an init without setNotificationReceivedHandler
         * clears it.
         */
        public void init() {
            synchronized (OneSignal.class) {
                receivedHandler = received;
            }
        }
    }
}
