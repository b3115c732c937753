/*
 * A bound service that counts down the static remainingMillis on the main looper. startTimer posts
 * tick one second ahead; each tick subtracts 1000, reports through the listener and reposts itself
 * until zero. At zero it sets timedOut and calls the two time-up callbacks. setListener must come
 * before startTimer, since tick calls the listener directly. The state lives in static fields, so
 * it outlives any one service instance.
 */
package app.ads;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Keeps the session's remaining time. The fragment binds and starts it; while the timer runs it
 * counts down once a second and hands the remaining time to the listener.
 */
public class TimerService extends Service {
    // A new session starts with one hour.
    public static long remainingMillis = 3600000L;
    /**
     * Set when the countdown reaches zero and cleared by any successful addTime.
     */
    public static boolean timedOut;
    public static boolean paused;
    public static boolean defaultsInUse = true;
    public static long totalReceived;
    public static long totalSent;
    public static int minBonusHours;
    public static int maxBonusHours;

    private final TimerBinder binder = new TimerBinder();
    /**
     * The handler runs on the main looper, so tick and its listener calls always run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActionCallbacks listener;
    // Earliest time (elapsedRealtime) of the next throttled grant.
    private long nextThrottledGrant;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Clamped at zero: with 500 ms left, one tick gives 0 rather than -500, and the
            // time-up branch runs.
            remainingMillis = Math.max(0L, remainingMillis - 1000L);
            listener.updateRemainingTime(remainingMillis);
            // Reposting from inside run keeps one pending tick at a time. The chain stops at zero,
            // on cancelTimer, or in onDestroy.
            if (remainingMillis > 0L) {
                handler.postDelayed(this, 1000L);
                return;
            }
            timedOut = true;
            listener.showTimeUpNotification();
            listener.disconnectOnTimeUp();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The static time
        // survives only while the process does.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown, so no tick runs after the service is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    public class TimerBinder extends Binder {

        public void setListener(ActionCallbacks listener) {
            TimerService.this.listener = listener;
        }

        public void startTimer() {
            // Removing first keeps a repeated start from running two ticks a second; the first
            // tick comes a full second later.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000L);
        }

        public void cancelTimer() {
            handler.removeCallbacks(tick);
        }

        public long getRemainingTime() {
            return remainingMillis;
        }

        /**
         * Adds ms to the remaining time. A throttled grant within 45 s of the last one (the
         * extend dialog button's cooldown) is refused: nothing is added and false comes back.
         */
        public boolean addTime(int ms, boolean throttled) {
            // Example: a throttled grant at 10 s succeeds and moves the next allowed time to 55 s.
            // One at 30 s then returns false, and one at 55 s succeeds. Unthrottled grants neither
            // check nor move that time.
            if (throttled) {
                long now = SystemClock.elapsedRealtime();
                if (now < nextThrottledGrant) {
                    return false;
                }
                nextThrottledGrant = now + 45000L;
            }
            // Adding time after a timeout does not restart the countdown; startTimer must be
            // called again. A negative ms is added as given, and tick's clamp stops the count at
            // zero.
            remainingMillis += ms;
            timedOut = false;
            return true;
        }
    }
}
