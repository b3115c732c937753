/*
 * TimerService's tick calls updateRemainingTime once a second, then the other two in order once
 * the time reaches zero.
 */
package app.ads;

/**
 * Callbacks of TimerService: the remaining time on each tick, and the time-up notice and
 * disconnect when it runs out.
 */
public interface ActionCallbacks {
    void updateRemainingTime(long remainingMillis);

    void showTimeUpNotification();

    void disconnectOnTimeUp();
}
