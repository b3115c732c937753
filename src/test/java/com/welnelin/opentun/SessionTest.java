package com.welnelin.opentun;

import static com.welnelin.opentun.Host.appText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowVpnService;

import app.ads.RewardAdActivity;
import app.ads.TimerService;
import de.blinkt.openvpn.api.ExternalOpenVPNService;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

/** Connect, connected state, disconnect, session timer, traffic, extend time, offer push. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60000L;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainFragment fragment;
    private ExternalOpenVPNService engine;

    @Before
    public void reset() {
        VpnStatus.updateStateString("NOTCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        TimerService.remainingMillis = 60 * MIN;
        TimerService.timedOut = false;
        TimerService.paused = false;
        TimerService.minBonusHours = 0;
        TimerService.maxBonusHours = 0;
        // The traffic totals are static as well, and would otherwise carry over between tests.
        TimerService.totalReceived = 0;
        TimerService.totalSent = 0;
    }

    @After
    public void tearDown() {
        Host.stopAll();
    }

    private void start() {
        controller = Host.start();
        engine = Host.engine;
        activity = controller.get();
        fragment = activity.mainFragment;
    }

    private static void engineReports(ConnectionStatus level) {
        VpnStatus.updateStateString(level.name(), "", 0, level);
        Host.idle();
    }

    private static void idleFor(long ms) {
        // Advances the looper clock, so delayed messages such as the timer's one-second ticks also
        // run; idle() alone runs only messages that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Reads a private MainFragment field by reflection, such as the handler or the reward
     * listener.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = MainFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String buttonText() {
        return fragment.connect_button.getText().toString();
    }

    private void assertTimer(long h, long m, long sec) throws Exception {
        // The format used for each of the hour, minute and second fields.
        String fmt = appText(702, '\u77f3', 4);
        assertEquals(String.format(Locale.US, fmt, h), fragment.timer_hour.getText().toString());
        assertEquals(String.format(Locale.US, fmt, m), fragment.timer_minute.getText().toString());
        assertEquals(String.format(Locale.US, fmt, sec), fragment.timer_second.getText().toString());
    }

    /** A time-out left behind makes the next resume disconnect, which sends message 5. */
    private AlertDialog openExtendDialog() {
        TimerService.timedOut = true;
        start();
        // The pause and resume make the fragment run its resume check, which sees the leftover
        // time-out.
        controller.pause().resume();
        Host.idle();
        assertTrue(fragment.extendTimeDialog.isShowing());
        return fragment.extendTimeDialog;
    }

    // Connect
    @Test
    public void connectAsksConsentThenStopsAtTheHiddenAsset() throws Exception {
        // A non-null prepare result means VPN consent is required, so connect has to ask for it
        // first.
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        start();
        Handler handler = (Handler) field(fragment, "handler");
        assertEquals(appText(679, '\ucc92', 7), buttonText());

        fragment.connect_button.performClick();
        Host.idle();
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("consent", asked.intent.getAction());
        // A refused consent starts nothing, so no status callback is queued for the fragment.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        Host.idle();
        engineReports(ConnectionStatus.LEVEL_NOTCONNECTED);
        assertFalse(handler.hasMessages(0)); // refused: no status callback

        fragment.connect_button.performClick();
        Host.idle();
        asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Host.idle();
        // Even after consent, no profile reaches the engine and the button still offers to
        // connect.
        assertNull(engine.getLastConfig());
        assertFalse(VpnStatus.isVPNActive());
        assertEquals(appText(679, '\ucc92', 7), buttonText());
        VpnStatus.updateStateString("NOTCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        assertTrue(handler.hasMessages(0)); // the engine's status callback reaches the fragment
    }

    // Connected state
    @Test
    public void connectedStateShowsLabelTimerPromptAndLowTimeDialog() throws Exception {
        // Thirty minutes left is low enough for the low-time dialog to appear on connect.
        TimerService.remainingMillis = 30 * MIN;
        start();
        // Option 3 allows both sound and vibration, as the vibration and the started player below
        // show.
        fragment.preferences.edit().putInt(appText(148, '\0', 22), 3).commit();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source reports a length of 1000 ms so that the player can prepare. The create
        // listener collects each player's shadow so its state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // A nonzero ring volume is set before connecting.
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Thread.sleep(2100); // maybeShowPrompt's 2 s throttle runs on the wall clock

        // While still connecting, the button has its own text, but the status line already offers
        // to disconnect.
        engineReports(ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        assertEquals(appText(2147, '\uf950', 10), buttonText());
        assertEquals(activity.getString(R.string.touch_to_disconnect), fragment.connect_status.getText().toString());
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        assertEquals(appText(968, '\uc0f2', 10), buttonText());
        assertEquals(activity.getString(R.string.touch_to_disconnect), fragment.connect_status.getText().toString());
        // The stealth menu item is disabled while connected.
        assertFalse(fragment.optionsMenu.findItem(R.id.stealth).isEnabled());
        assertEquals(View.VISIBLE, fragment.timer_layout.getVisibility());
        assertEquals(500L, shadowOf(vibrator).getMilliseconds());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        Dialog lowTime = ShadowDialog.getLatestDialog();
        assertTrue(lowTime.isShowing());
        idleFor(1000);
        // One tick after 30:00 the display shows 0:29:59.
        assertTimer(0, 29, 59);

        ((AlertDialog) lowTime).getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // later
        Host.idle();
        // Later closes the low-time dialog, and a different dialog takes its place on screen.
        assertFalse(lowTime.isShowing());
        assertNotSame(lowTime, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // second connect: the low-time dialog again, then the rate prompt
        engineReports(ConnectionStatus.LEVEL_NOTCONNECTED);
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        assertTrue(fragment.rateDialog.isShowing());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The rate prompt was shown last, so the second low-time dialog is the one before it.
        AlertDialog lowTime2 = (AlertDialog) shown.get(shown.size() - 2);
        lowTime2.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // get more time
        Host.idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RewardAdActivity.class.getName(), started.intent.getComponent().getClassName());
        long before = TimerService.remainingMillis;
        shadowOf(activity).receiveResult(started.intent, 1, null); // answers request 11012
        Host.idle();
        // Result code 1 adds 10 minutes, the first entry of the table in rewardResultAddsTime.
        assertEquals(before + 10 * MIN, TimerService.remainingMillis);
    }

    // The connected state's notification option: 1 sound only, 2 vibration only, none within 2 s of the last prompt
    @Test
    public void notificationOptionRules() throws Exception {
        start();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        String key = appText(148, '\0', 22);

        fragment.preferences.edit().putInt(key, 1).commit();
        Thread.sleep(2100);
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        assertEquals(1, players.size());
        // Option 1 plays the sound and does not vibrate.
        assertEquals(0L, shadowOf(vibrator).getMilliseconds());

        fragment.preferences.edit().putInt(key, 2).commit();
        engineReports(ConnectionStatus.LEVEL_NOTCONNECTED);
        Thread.sleep(2100);
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        assertEquals(1, players.size());
        // Option 2 vibrates for 500 ms and creates no new player.
        assertEquals(500L, shadowOf(vibrator).getMilliseconds());

        fragment.preferences.edit().putInt(key, 3).commit();
        // With option 3, reconnecting at once falls inside the 2 s throttle, so neither sound nor
        // vibration happens.
        ShadowVibrator.reset();
        engineReports(ConnectionStatus.LEVEL_NOTCONNECTED);
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        assertEquals(1, players.size());
        assertEquals(0L, shadowOf(vibrator).getMilliseconds());
    }

    // Disconnect
    @Test
    public void disconnectAsksToConfirm() throws Exception {
        start();
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        fragment.connect_button.performClick();
        Host.idle();
        assertTrue(fragment.disconnectDialog.isShowing());
        // Negative keeps the connection up and the button unchanged.
        fragment.disconnectDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertTrue(VpnStatus.isVPNActive());
        assertEquals(appText(968, '\uc0f2', 10), buttonText());

        fragment.connect_button.performClick();
        Host.idle();
        fragment.disconnectDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Polls at most 500 × 10 ms, so about five seconds, for the engine to stop.
        for (int i = 0; i < 500 && VpnStatus.isVPNActive(); i++) {
            Thread.sleep(10); // the engine is called on a background thread
        }
        Host.idle();
        assertFalse(VpnStatus.isVPNActive());
        assertEquals(appText(679, '\ucc92', 7), buttonText());
        assertEquals(activity.getString(R.string.touch_to_connect), fragment.connect_status.getText().toString());
        // After disconnecting, the timer is hidden and the stealth item is enabled again.
        assertEquals(View.INVISIBLE, fragment.timer_layout.getVisibility());
        assertTrue(fragment.optionsMenu.findItem(R.id.stealth).isEnabled());
    }

    // Session timer (and TimerService's clamp at 0)
    @Test
    public void sessionTimerCountsDownAndTimesOut() throws Exception {
        // 2500 ms left. After one tick 1500 remains and shows 0:0:1; after two ticks 500 remains
        // and shows 0:0:0, still connected. The third tick clamps the time to 0, sets timedOut,
        // posts one notification, disconnects and opens the extend dialog.
        TimerService.remainingMillis = 2500;
        start();
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        idleFor(1000);
        assertTimer(0, 0, 1);
        idleFor(1000);
        assertTimer(0, 0, 0);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(VpnStatus.isVPNActive());

        idleFor(1000);
        assertEquals(0L, TimerService.remainingMillis);
        assertTrue(TimerService.timedOut);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(appText(1270, '\u1d8e', 19), shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence("android.title").toString());
        assertFalse(VpnStatus.isVPNActive());
        assertEquals(appText(679, '\ucc92', 7), buttonText());
        AlertDialog extend = fragment.extendTimeDialog;
        assertTrue(extend.isShowing());
        assertTrue(extend.findViewById(R.id.btn_increase_1).isShown());
        assertTrue(extend.findViewById(R.id.btn_increase_2).isShown());
        assertTrue(extend.findViewById(R.id.btn_increase_3).isShown());
        idleFor(3000);
        // Further ticks never take the remaining time below 0.
        assertEquals(0L, TimerService.remainingMillis);

        extend.dismiss();
        // A listener records what the engine is told on the next resume, while timedOut is still
        // set.
        List<ConnectionStatus> heard = new ArrayList<>();
        VpnStatus.StateListener listener = new VpnStatus.StateListener() {
            @Override
            public void updateState(String state, String msg, int resId, ConnectionStatus level) {
                heard.add(level);
            }

            @Override
            public void setConnectedVPN(String uuid) {
            }
        };
        VpnStatus.addStateListener(listener);
        heard.clear();
        controller.pause().resume();
        Host.idle();
        VpnStatus.removeStateListener(listener);
        assertTrue(heard.contains(ConnectionStatus.LEVEL_NOTCONNECTED));
        // The resume with timedOut still set disconnects again and shows the same extend dialog
        // once more.
        assertTrue(extend.isShowing());
    }

    // TimerService: a second start while running does not count twice
    @Test
    public void timerRestartCountsOnce() {
        start();
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        // A start while the timer already runs must not add a second tick: one second removes 1000
        // ms, not 2000. After cancelTimer, two more seconds remove nothing.
        fragment.timerBinder.startTimer();
        long before = TimerService.remainingMillis;
        idleFor(1000);
        assertEquals(before - 1000, TimerService.remainingMillis);
        fragment.timerBinder.cancelTimer();
        idleFor(2000);
        assertEquals(before - 1000, TimerService.remainingMillis);
    }

    /**
     * Builds the expected rx and tx text. Values up to 1024 bytes are shown as a plain count with
     * a suffix. Above that, exp = floor(log base 1024 of bytes), the value is divided by 1024^exp,
     * and the unit is character exp-1 of a unit string. For example, 5000000 gives exp 2 and
     * 5000000/1048576 ≈ 4.77 with the second unit character, while 1025 gives exp 1.
     */
    private static String size(long bytes) throws Exception {
        if (bytes <= 1024) {
            return bytes + appText(1147, '\u8d12', 2);
        }
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.getDefault(), appText(1155, '\ue532', 8), bytes / Math.pow(1024, exp),
                String.valueOf(appText(1149, '\u441d', 6).charAt(exp - 1)));
    }

    // Traffic
    @Test
    public void trafficAddsUpIntoRxTx() throws Exception {
        start();
        String rx = appText(1141, (char) 6047, 3);
        String tx = appText(1144, '\0', 3);
        engineReports(ConnectionStatus.LEVEL_CONNECTED);
        // 1024 stays in the plain-count branch because the test is <=, while 1025 moves to the
        // scaled one.
        VpnStatus.updateByteCount(1000, 1024);
        Host.idle();
        assertEquals(rx + size(1000), fragment.rxText.getText().toString());
        assertEquals(tx + size(1024), fragment.txText.getText().toString());
        // The second report carries new totals, and both the display and TimerService take them as
        // they are: 1025, not 2025.
        VpnStatus.updateByteCount(1025, 5000000);
        Host.idle();
        assertEquals(rx + size(1025), fragment.rxText.getText().toString());
        assertEquals(tx + size(5000000), fragment.txText.getText().toString());
        assertEquals(1025L, TimerService.totalReceived);
        assertEquals(5000000L, TimerService.totalSent);
    }

    // Extend-time dialog
    @Test
    public void extendDialogButtonsAddTime() throws Exception {
        // The bonus range is 2 to 3 hours.
        TimerService.minBonusHours = 2;
        TimerService.maxBonusHours = 3;
        TimerService.paused = true; // the offer dialog was already seen
        AlertDialog extend = openExtendDialog();
        Button one = extend.findViewById(R.id.btn_increase_1);
        Button two = extend.findViewById(R.id.btn_increase_2);
        Button three = extend.findViewById(R.id.btn_increase_3);

        long before = TimerService.remainingMillis;
        one.performClick();
        long added = TimerService.remainingMillis - before;
        // Button one adds a whole number of minutes between 25 and 45, and then shows a dialog.
        assertTrue(added % MIN == 0 && added >= 25 * MIN && added <= 45 * MIN);
        assertEquals(appText(1794, '\0', 14), text(ShadowDialog.getLatestDialog(), R.id.alertTitle));
        assertFalse(one.isEnabled());
        Host.idle();
        // The button then shows a 45 s countdown. A second press is refused with a toast and adds
        // nothing until the wait is over.
        assertEquals(String.format(Locale.US, "wait %02ds", 45), one.getText().toString());
        one.performClick(); // a second grant within 45 s is refused
        assertEquals(appText(2086, '\0', 61), ShadowToast.getTextOfLatestToast());
        assertEquals(before + added, TimerService.remainingMillis);
        idleFor(45000);
        assertTrue(one.isEnabled());

        before = TimerService.remainingMillis;
        two.performClick();
        Host.idle();
        added = TimerService.remainingMillis - before;
        // Button two adds a whole number of minutes between 30 and 60.
        assertTrue(added % MIN == 0 && added >= 30 * MIN && added <= 60 * MIN);

        // Button three's label names the minimum and maximum bonus hours.
        assertEquals(appText(1102, '\u8617', 1) + 2 + appText(1103, '\ua20b', 5) + 3 + appText(1108, '\u2bbb', 2),
                three.getText().toString());
        before = TimerService.remainingMillis;
        three.performClick();
        added = TimerService.remainingMillis - before;
        // Button three adds either the minimum or the maximum hours, as 120 or 180 minutes, and
        // then sets maxBonusHours to 0.
        assertTrue(added == 120 * MIN || added == 180 * MIN);
        assertEquals(0, TimerService.maxBonusHours);
        Host.idle();
        three.performClick(); // once only: now it explains there is no bonus
        assertEquals(before + added, TimerService.remainingMillis);
        assertEquals(appText(1634, '\0', 13), text(ShadowDialog.getLatestDialog(), R.id.alertTitle));
    }

    // Extend-time dialog: the load-state rules when an ad is not ready
    @Test
    public void extendButtonsFollowAdLoadState() throws Exception {
        TimerService.minBonusHours = 1;
        TimerService.maxBonusHours = 1;
        TimerService.paused = true;
        AlertDialog extend = openExtendDialog();
        Button one = extend.findViewById(R.id.btn_increase_1);
        Button two = extend.findViewById(R.id.btn_increase_2);
        extend.findViewById(R.id.btn_increase_3).performClick(); // shows the third interstitial: no ad ready now
        AdListener third = fragment.interstitialAdThird.getAdListener();
        long before = TimerService.remainingMillis;

        // Each load failure code leads to its own answer on the next press. With code 0 the press
        // shows a toast. With code 2 it shows another toast and starts a reload. With code 3 it
        // grants the time without an ad.
        third.onAdFailedToLoad(0);
        one.performClick();
        assertEquals(appText(1853, '\uebd4', 38), ShadowToast.getTextOfLatestToast());
        third.onAdFailedToLoad(2);
        one.performClick();
        assertEquals(appText(1891, '\0', 191), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.interstitialAdThird.isLoading());
        assertEquals(before, TimerService.remainingMillis);
        third.onAdFailedToLoad(3);
        one.performClick(); // grants without an ad
        long added = TimerService.remainingMillis - before;
        assertTrue(added % MIN == 0 && added >= 25 * MIN && added <= 45 * MIN);

        RewardedVideoAdListener rewarded = (RewardedVideoAdListener) field(fragment, "rewardListener");
        two.performClick(); // plays the video: none ready until it closes
        before = TimerService.remainingMillis;
        rewarded.onRewardedVideoAdFailedToLoad(0);
        two.performClick();
        assertEquals(appText(1853, '\uebd4', 38), ShadowToast.getTextOfLatestToast());
        rewarded.onRewardedVideoAdFailedToLoad(2);
        two.performClick();
        assertEquals(appText(1891, '\0', 191), ShadowToast.getTextOfLatestToast());
        // The rewarded path treats code 3 unlike the interstitial path: it shows exactly one
        // toast, the same one as for code 0, and adds no time.
        rewarded.onRewardedVideoAdFailedToLoad(3);
        int toasts = ShadowToast.shownToastCount();
        two.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(appText(1853, '\uebd4', 38), ShadowToast.getTextOfLatestToast());
        assertEquals(before, TimerService.remainingMillis);
    }

    // Get more time, main-screen side
    @Test
    public void rewardResultAddsTime() throws Exception {
        start();
        // Result codes 1 to 6 add these minutes and each shows the same toast; code 0 adds nothing
        // and shows no toast.
        long[] minutes = {10, 30, 60, 360, 720, 1440};
        for (int code = 1; code <= 6; code++) {
            long before = TimerService.remainingMillis;
            int toasts = ShadowToast.shownToastCount();
            fragment.onActivityResult(11012, code, null);
            assertEquals(before + minutes[code - 1] * MIN, TimerService.remainingMillis);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(appText(422, '\0', 13), ShadowToast.getTextOfLatestToast());
        }
        long before = TimerService.remainingMillis;
        int toasts = ShadowToast.shownToastCount();
        fragment.onActivityResult(11012, 0, null);
        assertEquals(before, TimerService.remainingMillis);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Wraps the data in a notification payload and delivers it as a push, then runs the looper so
     * the handler's posted work happens.
     */
    private static void push(JSONObject data) {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = data;
        OneSignal.deliver(notification);
        Host.idle();
    }

    // Special offer push
    @Test
    public void specialOfferPushSetsBonusAndShowsOfferOnce() throws Exception {
        start();
        String key = MainActivity.specialOfferConfKey;
        push(new JSONObject());
        // A push without the offer key shows nothing. Malformed JSON or a non-numeric hour value
        // leaves both bonus fields at 0.
        assertNull(ShadowDialog.getLatestDialog());
        push(new JSONObject().put(key, "{bad"));
        push(new JSONObject().put(key, new JSONObject().put(appText(1531, '\u13a5', 8), "x").toString()));
        assertEquals(0, TimerService.minBonusHours);
        assertEquals(0, TimerService.maxBonusHours);

        // A valid configuration sets minimum 2 and maximum 5 hours and shows an alert straight
        // away.
        JSONObject conf = new JSONObject().put(appText(1531, '\u13a5', 8), "2").put(appText(1539, '\0', 8), "5");
        push(new JSONObject().put(key, conf.toString()));
        assertEquals(2, TimerService.minBonusHours);
        assertEquals(5, TimerService.maxBonusHours);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());

        // The next resume shows the offer dialog and sets paused. After dismissal, a later resume
        // does not show it again.
        controller.pause().resume();
        Host.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotSame(alert, offer);
        assertEquals(appText(271, '\0', 22), text(offer, R.id.alertTitle));
        assertTrue(TimerService.paused);
        offer.dismiss();
        controller.pause().resume();
        Host.idle();
        assertFalse(offer.isShowing());
        assertTrue(offer == ShadowDialog.getLatestDialog());

        controller.recreate(); // a push after rotation reaches the fragment on screen
        Host.idle();
        activity = controller.get();
        // After recreation, the activity's mainFragment field must point to the fragment that is
        // actually in the container.
        assertSame(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container), activity.mainFragment);
    }
}
