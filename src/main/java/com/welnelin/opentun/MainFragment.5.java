package com.welnelin.opentun;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import de.blinkt.openvpn.core.VpnStatus;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.ads.AdEventHost;
import app.ads.ActionCallbacks;
import app.ads.FragmentButtonTask;
import app.ads.FragmentClickListener;
import app.ads.FragmentOkListener;
import app.ads.RateAcceptListener;
import app.ads.TimerService;

/**
 * Shows connection state and traffic totals, and offers buttons that extend the session timer in
 * exchange for ads. Listens to VpnStatus state and byte counts.
 */
public class MainFragment extends Fragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener, Handler.Callback, AdEventHost, ActionCallbacks {

    static final String NULL_TEXT = null;
    static final String NULL_LABEL = null;
    static final String NULL_NAME = null;
    static final String NULL_KEY = null;
    static final String NULL_VALUE = null;
    static final String FIXED_TEXT;
    static final String FIXED_LABEL;
    static final String FIXED_KEY;

    InterstitialAd interstitialAd, interstitialAdSecond, interstitialAdThird;
    final int index;

    // Control-flow counters, updated on most paths
    private static int flowCounter;
    // Load state of interstitialAdThird: 0 and 3 are handled specially
    private static int interstitialLoadState;

    protected TimerService.TimerBinder timerBinder;

    SharedPreferences prefs;

    private static int flowState;
    Menu optionsMenu;

    private RewardedVideoAd mRewardedVideoAd;
    // Load state of the rewarded video ad: 0 and 3 are handled specially
    private static int rewardedLoadState;
    private boolean adLoadedFlag;
    private long lastTickTime;
    @BindView(R.id.rx_text)
    TextView rxText;
    @BindView(R.id.tx_text)
    TextView txText;
    @BindView(R.id.connect_stat_text)
    TextView connect_status;
    @BindView(R.id.timer_layout)
    LinearLayout timer_layout;
    private boolean rateDialogDismissed;
    AlertDialog rateDialog;
    private int rateCounter;
    Random random;

    Button increaseButton3;
    @BindView(R.id.button_connect)
    Button connect_button;

    private void onExtendTimeClick(Button button, View view) {
        int i = flowCounter + 63;
        flowState = i % 128;
        adCheck:
        {
            if (i % 2 != 0) {
                if (interstitialAdThird.isLoaded()) {
                    break adCheck;
                }
            } else {
                boolean loaded = interstitialAdThird.isLoaded();
                int junk = 25 / 0;
                if (loaded) {
                    break adCheck;
                }
            }
            int i1 = flowState + 21;
            flowCounter = i1 % 128;
            // With the ad not loaded, state 0 only shows a message and adds no time. States other
            // than 0 and 3 request a new ad and also return. Only state 3 falls through to grant
            // time without an ad.
            int state = interstitialLoadState;
            if (state != 3) {
                if (state == 0) {
                    int i3 = flowState + 47;
                    flowCounter = i3 % 128;
                    String message;
                    if (i3 % 2 != 0) {
                        message = decodeString(2331, '\uebd4', 1);
                    } else {
                        message = decodeString(1853, '\uebd4', 38);
                    }
                    Toast.makeText(getActivity(), message.intern(), Toast.LENGTH_LONG).show();
                    return;
                }
                requestNewInterstitial(interstitialAdThird);
                Toast.makeText(getActivity(), decodeString(1891, '\0', 191).intern(), Toast.LENGTH_LONG).show();
                int i2 = flowCounter + 115;
                flowState = i2 % 128;
                return;
            }
        }
        if (interstitialAdThird.isLoaded()) {
            interstitialAdThird.show();
        } else {
            requestNewInterstitial(interstitialAdThird);
        }
        // Adds 25 to 45 minutes
        int minutes = random.nextInt(21) + 25;
        // 60,000 ms per minute, so 30 minutes is 1,800,000 ms. The boolean result picks the
        // confirmation dialog or the toast.
        if (timerBinder.addTime(60000 * minutes, true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(decodeString(1794, '\0', 14).intern());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(decodeString(1808, '\0', 42).intern() + minutes + decodeString(2082, '\u3c7c', 4).intern());
            builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
            builder.create().show();
        } else {
            Toast.makeText(getActivity(), decodeString(2086, '\0', 61).intern(), Toast.LENGTH_LONG).show();
        }
        // Disabled at once so a second tap can't add time again before the posted task runs.
        button.setEnabled(false);
        new Handler().post(new FragmentButtonTask(this, button));
    }

    private void startCooldown(Button button) {
        try {
            new CountDownTimer(45000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows only the seconds within the current minute. With a 45-second total the
                    // minutes part is always 0; e.g. 44,500 ms shows "wait 44s".
                    button.setText(String.format(Locale.US, "wait %02ds",
                            Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                }

                @Override
                public void onFinish() {
                    button.setText("+25 ~ 45min");
                    button.setEnabled(true);
                }
            }.start();
        } catch (Exception e) {
            // If the timer can't be started, the button keeps whatever state it had.
            return;
        }
        int i = flowState + 83;
        flowCounter = i % 128;
    }

    private void onRewardedAdClick(View view) {
        if (!mRewardedVideoAd.isLoaded()) {
            // Same state rules as onExtendTimeClick. In state 3 with no ad loaded, the check below
            // requests a load and shows a message instead of the ad.
            int state = rewardedLoadState;
            if (state != 3) {
                if (state == 0) {
                    int i3 = flowState + 75;
                    flowCounter = i3 % 128;
                    String message;
                    if (i3 % 2 != 0) {
                        message = decodeString(31418, '\uebd4', 36);
                    } else {
                        message = decodeString(1853, '\uebd4', 38);
                    }
                    Toast.makeText(getActivity(), message.intern(), Toast.LENGTH_LONG).show();
                    return;
                }
                loadRewardedVideoAd();
                Toast.makeText(getActivity(), decodeString(1891, '\0', 191).intern(), Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (!mRewardedVideoAd.isLoaded()) {
            loadRewardedVideoAd();
            Toast.makeText(getActivity(), decodeString(1853, '\uebd4', 38).intern(), Toast.LENGTH_LONG).show();
        } else {
            int i2 = flowState + 117;
            flowCounter = i2 % 128;
            mRewardedVideoAd.show();
        }
    }

    private void onBonusClick(View view) {
        if (increaseButton3.getText().toString().toLowerCase().equals(decodeString(1110, '\0', 11).intern())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(decodeString(1634, '\0', 13).intern());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(decodeString(1647, '\0', 147).intern());
            builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
            builder.create().show();
        } else {
            if (interstitialAdThird.isLoaded()) {
                int i = flowState + 15;
                flowCounter = i % 128;
                interstitialAdThird.show();
                int i2 = flowCounter + 23;
                flowState = i2 % 128;
            }
            // Picks uniformly from minBonusHours to maxBonusHours inclusive; min 1 and max 3 gives
            // nextInt(3) + 1, i.e. 1 to 3. max must be at least min, or nextInt throws.
            int hours = random.nextInt(TimerService.maxBonusHours - TimerService.minBonusHours + 1) + TimerService.minBonusHours;
            // hours * 3,600,000 is int arithmetic and overflows above 596 hours.
            timerBinder.addTime(hours * 60 * 60000, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(decodeString(1794, '\0', 14).intern());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(decodeString(1808, '\0', 42).intern() + hours + decodeString(1850, '\ufc70', 3).intern());
            builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
            builder.create().show();
            // Zeroing both bounds means a later grant without new bounds adds 0 hours.
            TimerService.minBonusHours = 0;
            TimerService.maxBonusHours = 0;
            // Writing back the same text the check above compares against makes the next tap show
            // the info dialog instead of granting again.
            increaseButton3.setText(decodeString(1110, '\0', 11).intern());
            int i1 = flowCounter + 61;
            flowState = i1 % 128;
        }
    }

    private void maybeShowRateDialog() {
        // The counter stops at 2, so the dialog is offered on the second call and on every later
        // one until it is answered or postponed.
        if (rateCounter < 2) {
            rateCounter = rateCounter + 1;
        }
        // Shown once the counter reaches 2, unless postponed or already answered
        if (rateCounter == 2 && !rateDialogDismissed && prefs.getInt(decodeString(1121, '\0', 12).intern(), 0) == 0) {
            int i2 = flowCounter + 103;
            flowState = i2 % 128;
            // Created once and reused. The showing check keeps a visible dialog from having its
            // view and buttons replaced.
            if (rateDialog == null) {
                rateDialog = new AlertDialog.Builder(getActivity()).create();
            }
            if (rateDialog.isShowing()) {
                return;
            }
            rateDialog.setTitle(decodeString(1133, '\ud71b', 8).intern());
            rateDialog.setView(getLayoutInflater().inflate(R.layout.rate_us, null));
            rateDialog.setButton(DialogInterface.BUTTON_NEUTRAL, decodeString(700, '\u3929', 2).intern(), new FragmentClickListener(this));
            rateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, decodeString(697, '\udd04', 3).intern(), new FragmentOkListener(this));
            rateDialog.setButton(DialogInterface.BUTTON_POSITIVE, decodeString(1046, '\u1f73', 5).intern(), new RateAcceptListener(this));
            rateDialog.show();
            int i4 = flowCounter + 63;
            flowState = i4 % 128;
        }
        int i2 = flowState + 97;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void disableRatePrompt(DialogInterface di, int which) {
        int i1 = flowState + 27;
        flowCounter = i1 % 128;
        // Storing 1 under the key read in maybeShowRateDialog stops the prompt on later calls.
        // apply() writes asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        if (i1 % 2 == 0) {
            editor.putInt(decodeString(1121, '\0', 12).intern(), 1);
        } else {
            editor.putInt(decodeString(16628, '\0', 110).intern(), 1);
        }
        editor.apply();
        int i5 = flowState + 99;
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    private void acceptRate(DialogInterface di, int which) {
        int i2 = flowState + 101;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(decodeString(1121, '\0', 12).intern(), 1);
            editor.apply();
            openRatePage();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(decodeString(14770, '\0', 40).intern(), 0);
            editor.apply();
            openRatePage();
        }
        int i3 = flowCounter + 55;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * rateDialogDismissed is an instance field, not a preference, so postponing lasts only for
     * this fragment instance.
     */
    private void postponeRateDialog(DialogInterface di, int which) {
        int i1 = flowState + 83;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
            rateDialogDismissed = false;
            di.dismiss();
        } else {
            rateDialogDismissed = true;
            di.dismiss();
        }
        int i4 = flowCounter + 53;
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public void resetConnectView(boolean showAdFlag) {
        connect_button.setText(MainFragment.decodeString(679, '\ucc92', 7).intern());
        connect_status.setText(R.string.touch_to_connect);
        connect_button.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        if (optionsMenu != null) {
            int i1 = flowState + 95;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                optionsMenu.findItem(R.id.stealth).setEnabled(false);
            } else {
                optionsMenu.findItem(R.id.stealth).setEnabled(true);
            }
        }

        // The interstitial is shown only when it exists, is loaded and adLoadedFlag is false.
        if (interstitialAdSecond != null && !adLoadedFlag && interstitialAdSecond.isLoaded()) {
            int i = flowState + 31;
            flowCounter = i % 128;
            if ((i % 2 != 0 ? 'E' : '?') != 'E') {
                interstitialAdSecond.show();
            } else {
                interstitialAdSecond.show();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        if (showAdFlag) {
            maybeShowPrompt();
            int i2 = flowCounter + 87;
            flowState = i2 % 128;
            int i3 = i2 % 2;
        }

        timer_layout.setVisibility(View.INVISIBLE);
        // timerBinder may be null here; the timer is cancelled only when it is set.
        if ((timerBinder == null ? '\'' : 'I') != '\'') {
            timerBinder.cancelTimer();
            int i4 = flowState + 33;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    @Override
    public synchronized void updateRxText(long recv) {
        // The totals are static, so they accumulate across fragment instances. The increment is
        // read-modify-write, hence synchronized.
        TimerService.totalReceived += recv;
        String str = MainFragment.decodeString(1141, (char) 6047, 3).intern() + formatBytes(TimerService.totalReceived);
        rxText.setText(str);
        int i = flowCounter + 69;
        flowState = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int junk = 43 / 0;
    }

    @Override
    public synchronized void updateTxText(long sent) {
        TimerService.totalSent += sent;
        String str = MainFragment.decodeString(1144, '\0', 3).intern() + formatBytes(TimerService.totalSent);
        txText.setText(str);
        int i = flowCounter + 101;
        flowState = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    static String formatBytes(long bytes) {
        try {
            int i = flowCounter + 35;
            flowState = i % 128;
            int i2 = i % 2;
        } catch (Exception e) {
            throw e;
        }
        // Values up to and including 1024 are printed raw, so exactly 1024 never becomes a scaled
        // unit. Zero and negative counts also take this path.
        if (bytes <= 1024) {
            String arg = bytes + MainFragment.decodeString(1147, '\u8d12', 2).intern();
            int unitIndex = flowCounter + 53;
            flowState = unitIndex % 128;
            if (unitIndex % 2 != 0) {
                return arg;
            }
            int length = ((Object[]) null).length;
            return arg;
        }
        double scaledBytes = bytes;
        // Holds the base-1024 exponent, rounded down. For 5,000,000 bytes, log base 1024 is about
        // 2.22, so 2; 5,000,000 / 1,048,576 gives 4.77 with the unit at index 1.
        int log10 = (int) (Math.log(scaledBytes) / Math.log(1024.0d));
        // Any positive long gives an exponent from 1 to 6, so index log10 - 1 stays within 0..5 of
        // the six-character unit string.
        String sizePrefix = "" + MainFragment.decodeString(1149, '\u441d', 6).intern().charAt(log10 - 1);
        Locale locale = Locale.getDefault();
        String intern = MainFragment.decodeString(1155, '\ue532', 8).intern();
        Object[] objArr = new Object[2];
        double pow = Math.pow(1024.0d, log10);
        objArr[0] = Double.valueOf(scaledBytes / pow);
        objArr[1] = sizePrefix;
        return String.format(locale, intern, objArr);
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // Views may only be touched on the UI thread. Only the per-update differences are passed;
        // the running totals live in TimerService.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRxText(diffIn);
                updateTxText(diffOut);
            }
        });
        int i = flowCounter + 3;
        flowState = i % 128;
        int i2 = i % 2;
    }

    synchronized void maybeShowPrompt() {
        int preference;
        int i2 = flowState + 121;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            preference = prefs.getInt(decodeString(24006, '\0', 75).intern(), 0);
            if ((System.currentTimeMillis() & lastTickTime) - 1000 <= 0) {
                lastTickTime = System.currentTimeMillis();
                return;
            }
        } else {
            preference = prefs.getInt(decodeString(148, '\0', 22).intern(), 0);
            // Integer division makes this a two-second throttle: 1,999 ms gives 1 and returns,
            // 2,000 ms gives 2 and goes on. The time is stored even when returning, so calls less
            // than two seconds apart keep pushing the next prompt back.
            if ((System.currentTimeMillis() - lastTickTime) / 1000 <= 1) {
                lastTickTime = System.currentTimeMillis();
                return;
            }
        }
        // 1 plays the default sound, 2 vibrates, 3 does both, and any other value does nothing.
        if (preference == 1) {
            playDefaultSound();
            int i3 = flowState + 39;
            flowCounter = i3 % 128;
        } else if (preference == 2) {
            vibrate();
        } else if (preference == 3) {
            playDefaultSound();
            vibrate();
        }
        lastTickTime = System.currentTimeMillis();
    }
}
