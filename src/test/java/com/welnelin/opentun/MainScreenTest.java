/*
 * Drives the main screen through Robolectric the way a user would, and checks what it shows and
 * what it stores in the default shared preferences. Each test launches a fresh activity through
 * Host and sets the connection state by feeding VpnStatus directly. The helpers at the bottom open
 * menu items, pick list rows and press dialog buttons, and each helper idles the main looper
 * afterwards so posted work has run before the test asserts. reset() puts the static TimerService
 * fields and the VPN state back to known values, and stopAll() destroys the activities so that an
 * earlier fragment cannot react to a later test's state changes.
 */
package com.welnelin.opentun;

import static com.welnelin.opentun.Host.appText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.ServerListActivity;
import app.ads.ServerTarget;
import app.ads.TimerService;
import com.google.android.gms.ads.AdView;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: start, server choice, menu items (notification, stealth, refresh, rate, about), social buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Fetched again in reset() before every test, so each test uses the current application's
     * preferences.
     */
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // VpnStatus keeps its state in statics that outlive a test, so every test begins in the
        // not-connected state.
        vpn(ConnectionStatus.LEVEL_NOTCONNECTED);
        // 7200000 ms is two hours. All of these TimerService fields are static and would otherwise
        // carry over from the previous test.
        TimerService.remainingMillis = 7200000L;
        TimerService.timedOut = false;
        TimerService.paused = false;
        TimerService.minBonusHours = 0;
        TimerService.maxBonusHours = 0;
    }

    @After
    public void stopAll() {
        Host.stopAll();
        // Runs after the activities are destroyed, so no listener of this test hears the reset.
        vpn(ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    @Test
    public void startShowsMainScreenAndBackMovesTaskToBack() throws Exception {
        // A server index is stored before launch, so the fragment has to restore row 3 while it
        // starts.
        prefs.edit().putInt(appText(170, '\udfbd', 18), 3).commit();
        MainFragment f = start();
        MainActivity a = (MainActivity) f.getActivity();
        assertTrue(a.findViewById(R.id.toolbar).isShown());
        // The label and the flag must both come from index 3 of the fragment's parallel arrays.
        assertEquals(f.serverCodes[3], f.server_text.getText().toString());
        assertEquals(f.flagResIds[3], shadowOf(f.server_image.getDrawable()).getCreatedFromResId());
        assertEquals(appText(679, '\ucc92', 7), f.connect_button.getText().toString());
        assertEquals(a.getString(R.string.touch_to_connect), f.connect_status.getText().toString());
        assertEquals(a.getString(R.string.stealth_off), f.stealth_text.getText().toString());
        assertTrue(f.rxText.isShown() && f.txText.isShown());
        Animation blink = a.findViewById(R.id.more_time_title).getAnimation();
        // The more-time title blinks without end: its animation's repeat count is INFINITE.
        assertEquals(Animation.INFINITE, blink.getRepeatCount());
        for (int id : new int[] {R.id.btn_web, R.id.btn_social_facebook, R.id.btn_social_twitter,
                R.id.btn_social_youtube, R.id.btn_social_share}) {
            assertTrue(a.findViewById(id).isShown());
        }
        assertTrue(f.banner_ad_layout.getChildAt(0) instanceof AdView);

        // Back is consumed and moves the task to the background, but the activity does not finish,
        // so the connection screen survives.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertFalse(a.isFinishing());
    }

    @Test
    public void chooseServerSavesItAndToastsWhileConnected() throws Exception {
        MainFragment f = start();
        f.server_selector.performClick();
        AlertDialog d = latest();
        ListView list = d.getListView();
        // The server list has seven rows, in the same order as serverCodes.
        assertEquals(7, list.getCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(f.serverCodes[i], list.getItemAtPosition(i));
        }
        pick(d, 0);
        assertFalse(d.isShowing());
        // Picking row 0 closes the dialog and leaves the server key absent, so row 0 is not stored
        // as an explicit value.
        assertFalse(prefs.contains(appText(170, '\udfbd', 18)));
        assertNull(ShadowToast.getLatestToast());

        f.server_selector.performClick();
        pick(latest(), 5);
        assertRow(f, 5);
        // There is still no toast, because a server change only toasts while the VPN is connected.
        assertNull(ShadowToast.getLatestToast());

        // A new activity shows that row 5 was persisted and was not only held by the old fragment.
        f = restart();
        assertRow(f, 5);
        vpn(ConnectionStatus.LEVEL_CONNECTED);
        f.server_selector.performClick();
        pick(latest(), 2);
        assertRow(f, 2);
        // Once connected, the change is still saved and also shows a toast.
        assertEquals(appText(1600, '\0', 34), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationOptionIsSaved() throws Exception {
        MainFragment f = start();
        String key = appText(148, '\0', 22);
        menu(f, R.id.notification);
        AlertDialog d = latest();
        ListView list = d.getListView();
        assertEquals(f.optionNames.length, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            assertEquals(f.optionNames[i], list.getItemAtPosition(i));
        }
        // As with the server choice, row 0 leaves the key absent.
        pick(d, 0);
        assertFalse(d.isShowing());
        assertFalse(prefs.contains(key));

        menu(f, R.id.notification);
        pick(latest(), 2);
        assertEquals(2, prefs.getInt(key, -1));
        // With 3 already stored, picking row 2 is expected to leave the 3 in place, so this pick
        // must not overwrite the stored value.
        prefs.edit().putInt(key, 3).commit();
        menu(f, R.id.notification);
        pick(latest(), 2);
        assertEquals(3, prefs.getInt(key, -1));
    }

    @Test
    public void stealthSettingsLoadToggleSaveAndReset() throws Exception {
        // All four stealth keys are preloaded so that the dialog and the main label have to show
        // stored values rather than defaults.
        prefs.edit().putBoolean("KEY_STEALTH_CHECKED", true).putInt("KEY_CONNECTION_PROTOCOL", 2)
                .putInt("KEY_STUNNEL_MODE", 2).putString("KEY_STUNNEL_CUSTOM_SNI", "a.example").commit();
        MainFragment f = start();
        String on = app.getString(R.string.stealth_on);
        String off = app.getString(R.string.stealth_off);
        assertEquals(on, f.stealth_text.getText().toString());

        menu(f, R.id.stealth);
        AlertDialog d = latest();
        CompoundButton sw = d.findViewById(R.id.stealth_switch);
        Spinner spinner = d.findViewById(R.id.protocol_spinner);
        TextView sni = d.findViewById(R.id.stunnel_custom_option);
        CompoundButton modeSni = d.findViewById(R.id.radio_stunnel_sni);
        CompoundButton modeReverse = d.findViewById(R.id.radio_stunnel_rhttps);
        View options = d.findViewById(R.id.stunnel_options);
        // Stunnel mode 2 checks the reverse-HTTPS radio and leaves the SNI radio unchecked.
        assertTrue(sw.isChecked() && modeReverse.isChecked() && !modeSni.isChecked());
        assertEquals(2, spinner.getSelectedItemPosition());
        // Protocol 2 is the only position that shows the stunnel options, as the spinner steps
        // further down confirm.
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals("a.example", sni.getText().toString());
        assertTrue(spinner.isEnabled() && sni.isEnabled() && modeSni.isEnabled());

        // Switching stealth off disables every other control and updates the main label at once.
        // Cancel then puts the label back to the stored "on".
        sw.performClick();
        assertFalse(spinner.isEnabled() || sni.isEnabled() || modeSni.isEnabled() || modeReverse.isEnabled());
        assertEquals(off, f.stealth_text.getText().toString());
        button(d, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(on, f.stealth_text.getText().toString());

        menu(f, R.id.stealth);
        d = latest();
        spinner = d.findViewById(R.id.protocol_spinner);
        options = d.findViewById(R.id.stunnel_options);
        select(spinner, 1);
        // Positions 1 and 3 hide the stunnel block, and 2 shows it again; the listener reacts only
        // after the looper has run.
        assertEquals(View.GONE, options.getVisibility());
        select(spinner, 2);
        assertEquals(View.VISIBLE, options.getVisibility());
        select(spinner, 3);
        assertEquals(View.GONE, options.getVisibility());
        d.findViewById(R.id.radio_stunnel_sni).performClick();
        ((TextView) d.findViewById(R.id.stunnel_custom_option)).setText(" b.example ");
        d.findViewById(R.id.stealth_switch).performClick();
        // Save stores every control as it stands: switch off, protocol 3, mode 1 for the SNI
        // radio, the trimmed host. It then closes the dialog and shows the saved toast.
        button(d, DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertFalse(prefs.getBoolean("KEY_STEALTH_CHECKED", true));
        assertEquals(3, prefs.getInt("KEY_CONNECTION_PROTOCOL", -1));
        assertEquals(1, prefs.getInt("KEY_STUNNEL_MODE", -1));
        assertEquals("b.example", prefs.getString("KEY_STUNNEL_CUSTOM_SNI", null));
        assertEquals(app.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(off, f.stealth_text.getText().toString());

        menu(f, R.id.stealth);
        d = latest();
        // Neutral opens a confirmation dialog. Confirming it removes all four keys and resets the
        // spinner of the stealth dialog, which is still open, to position 0.
        button(d, DialogInterface.BUTTON_NEUTRAL);
        button(latest(), DialogInterface.BUTTON_POSITIVE);
        for (String key : new String[] {"KEY_STEALTH_CHECKED", "KEY_CONNECTION_PROTOCOL", "KEY_STUNNEL_MODE",
                "KEY_STUNNEL_CUSTOM_SNI"}) {
            assertFalse(key, prefs.contains(key));
        }
        assertEquals(0, ((Spinner) d.findViewById(R.id.protocol_spinner)).getSelectedItemPosition());
        assertEquals(app.getString(R.string.reset_query_ok1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refreshServersForgetsCachedLookups() throws Exception {
        MainFragment f = start();
        // The fragment's ServerTarget, which holds the cached name lookups.
        ServerTarget target = (ServerTarget) MainFragment.getReflectedTarget(f);
        Field lookups = ServerTarget.class.getDeclaredField("lookups");
        lookups.setAccessible(true);
        ((Map<String, Object[]>) lookups.get(target)).put("a", new Object[] {"127.0.0.1"});
        assertTrue(target.ˎ());
        menu(f, R.id.refresh_servers);
        assertFalse(target.ˎ());
        assertEquals(appText(706, '\0', 10), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStorePageOrElseWebPage() throws Exception {
        MainFragment f = start();
        menu(f, R.id.rate);
        // With no stricter checking, the store intent counts as started, so the first press only
        // toasts and opens the store page.
        assertEquals(appText(716, '\ub2dd', 22), ShadowToast.getTextOfLatestToast());
        assertStorePage(next(), appText(856, '\ucf22', 43));

        // A browser is registered for the web page only. checkActivities(true) then makes
        // startActivity fail for any intent that nothing resolves, so the store page fails and the
        // fragment must fall back to the web page.
        Uri web = Uri.parse(appText(899, '\ubfbd', 69));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app).checkActivities(true);
        menu(f, R.id.rate);
        Intent fallback = next();
        // assertStorePage also requires that the web page carries the package name as its id query
        // parameter.
        assertStorePage(fallback, web.toString());
        assertEquals("https", fallback.getData().getScheme());
        // Only the fallback was recorded; the failed store intent never started.
        assertNull(next());
    }

    @Test
    public void ratePromptAnswers() throws Exception {
        String answered = appText(1121, '\0', 12);
        MainFragment f = start();
        // The rate prompt is expected on the second connected state after launch.
        connectTwice(f);
        assertTrue(f.rateDialog.isShowing());
        // Positive closes the prompt and stores nothing. A further reconnect in the same fragment
        // does not show it again.
        button(f.rateDialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(f.rateDialog.isShowing());
        vpn(ConnectionStatus.LEVEL_NOTCONNECTED);
        vpn(ConnectionStatus.LEVEL_CONNECTED);
        assertFalse(f.rateDialog.isShowing());
        assertFalse(prefs.contains(answered));

        f = restart();
        connectTwice(f);
        // After a restart, neutral stores the answered flag as 1 and opens nothing.
        button(f.rateDialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, prefs.getInt(answered, 0));
        assertNull(next());

        f = restart();
        connectTwice(f);
        // With the flag stored, a new fragment never creates the prompt, so the field stays null.
        assertNull(f.rateDialog);

        // Removing the flag lets the same fragment show the prompt on one more connect, because
        // its earlier connections already counted. Negative then stores the flag and opens the
        // store page.
        prefs.edit().remove(answered).commit();
        vpn(ConnectionStatus.LEVEL_NOTCONNECTED);
        vpn(ConnectionStatus.LEVEL_CONNECTED);
        button(f.rateDialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getInt(answered, 0));
        assertStorePage(next(), appText(856, '\ucf22', 43));
    }

    @Test
    public void aboutShowsVersionLinksShareAndOpenVpnScreen() throws Exception {
        MainFragment f = start();
        menu(f, R.id.about);
        AlertDialog d = latest();
        assertEquals(appText(738, '\0', 5), ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The version line is the app name, versionName and versionCode, with short fixed texts
        // between them, all read from the package manager.
        assertEquals(app.getString(R.string.app_name) + appText(743, '\u3133', 1) + info.versionName
                        + appText(744, '\u9a1e', 2) + info.versionCode + appText(746, '\u3c1f', 1),
                ((TextView) d.findViewById(R.id.app_version)).getText().toString());
        // The about dialog carries the same social buttons as the main screen, with the same
        // targets.
        assertSocialButtons(d.getWindow().getDecorView());
        d.findViewById(R.id.about_openvpn).performClick();
        // The OpenVPN entry starts ServerListActivity.
        assertEquals(ServerListActivity.class.getName(), next().getComponent().getClassName());
        button(d, DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
    }

    @Test
    public void socialButtonsOpenWebPageAndShareChooser() throws Exception {
        assertSocialButtons(start().rootView);
    }

    @Test
    public void choiceIndexPastTheEndFallsBackToFirst() throws Exception {
        // Both indexes are stored as 3 first, so the fallback has to overwrite a real value.
        prefs.edit().putInt(appText(170, '\udfbd', 18), 3).putInt(appText(148, '\0', 22), 3).commit();
        MainFragment f = start();
        f.server_selector.performClick();
        // A position equal to the array length is one past the last row. The fragment is expected
        // to fall back to row 0 for both the server and the notification option.
        pick(latest(), f.serverCodes.length);
        assertRow(f, 0);
        menu(f, R.id.notification);
        pick(latest(), f.optionNames.length);
        assertEquals(0, prefs.getInt(appText(148, '\0', 22), -1));
    }

    /**
     * The four link buttons all open the same web page. Share opens a chooser that wraps a
     * plain-text SEND intent with a subject and a body.
     */
    private void assertSocialButtons(View root) throws Exception {
        String web = appText(435, '\u6b92', 28);
        for (int id : new int[] {R.id.btn_web, R.id.btn_social_facebook, R.id.btn_social_twitter,
                R.id.btn_social_youtube}) {
            root.findViewById(id).performClick();
            // The click handlers may post their work, so the looper runs before the started intent
            // is read.
            Host.idle();
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(web), view.getData());
        }
        root.findViewById(R.id.btn_social_share).performClick();
        Host.idle();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(appText(670, '\u8f3a', 9), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(ClipDescription.MIMETYPE_TEXT_PLAIN, send.getType());
        assertEquals(appText(632, '\u6faf', 13), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(appText(499, '\u89e3', 105), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void assertStorePage(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
        // Both the store link and its web fallback name this app through their id query parameter.
        assertEquals(app.getPackageName(), intent.getData().getQueryParameter("id"));
    }

    private void assertRow(MainFragment f, int server) throws Exception {
        // The stored index, the label and the flag's resource id must all agree on the same row.
        assertEquals(server, prefs.getInt(appText(170, '\udfbd', 18), -1));
        assertEquals(f.serverCodes[server], f.server_text.getText().toString());
        assertEquals(f.flagResIds[server], shadowOf(f.server_image.getDrawable()).getCreatedFromResId());
    }

    private MainFragment start() {
        return Host.start().get().mainFragment;
    }

    /**
     * Destroys the current activity first, so the new fragment reads only what was stored.
     */
    private MainFragment restart() {
        Host.stopAll();
        return start();
    }

    /**
     * Connected, dropped, connected: the second connected report is the one the rate prompt waits
     * for.
     */
    private void connectTwice(MainFragment f) {
        vpn(ConnectionStatus.LEVEL_CONNECTED);
        vpn(ConnectionStatus.LEVEL_NOTCONNECTED);
        vpn(ConnectionStatus.LEVEL_CONNECTED);
    }

    private static void vpn(ConnectionStatus level) {
        // Reports the level as the engine would, with its name as the state string, so every
        // registered state listener runs. The idle then delivers what those listeners posted.
        VpnStatus.updateStateString(level.name(), "", 0, level);
        Host.idle();
    }

    private static void menu(MainFragment f, int id) {
        // Goes through the activity as the options panel would, so the normal menu path reaches
        // the fragment.
        f.getActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, f.optionsMenu.findItem(id));
        Host.idle();
    }

    private static AlertDialog latest() {
        // The most recently shown dialog. The cast assumes it is the AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(AlertDialog d, int which) {
        ListView list = d.getListView();
        // The position and id are both "which". For a position past the end, getChildAt returns
        // null, which performItemClick passes on.
        list.performItemClick(list.getChildAt(which), which, which);
        Host.idle();
    }

    private static void button(AlertDialog d, int which) {
        d.getButton(which).performClick();
        Host.idle();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        Host.idle();
    }

    private Intent next() {
        // Each call consumes one started intent and returns null once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

}
