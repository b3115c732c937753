package app.ads;

/**
 * Callbacks of TimerService: the remaining time on each tick, and the time-up notice and
 * disconnect when it runs out.
 */
public interface ActionCallbacks {
    void sendByteCount(long remainingMillis);

    void startConnection();

    void disconnectVpn2();
}
