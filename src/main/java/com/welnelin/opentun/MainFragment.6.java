package com.welnelin.opentun;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.core.VpnStatus;
import app.ads.FragmentCancelListener;
import app.ads.ButtonClickListener;
import app.ads.TimerService;
import app.ads.ActionCallbacks;
import app.ads.UrlClickListener;
import app.ads.AdEventHost;

import org.json.JSONObject;

public class MainFragment extends Fragment implements
        VpnStatus.StateListener,
        VpnStatus.ByteCountListener,
        Handler.Callback,
        AdEventHost,
        ActionCallbacks {

    static final String KEY_ONE = null;
    static final String KEY_TWO = null;
    static final String KEY_A = null;
    static final String KEY_B = null;
    static final String KEY_C = null;
    static final String KEY_SIX;
    static final String KEY_SEVEN;
    static final String KEY_EIGHT;

    // Branch counters; the parity of each update selects the path taken below.
    private static int branchSeed;
    private static int branchState;

    final String[] optionNames;

    final String[] serverCodes;

    /**
     * Indexed by the same position as serverCodes, so it needs an entry for every server code.
     */
    final int[] flagResIds;

    final int index;

    @BindView(R.id.server_select_image)
    ImageView server_image;

    @BindView(R.id.server_select_text)
    TextView server_text;

    Button increaseButton3;

    private Handler handler;

    private RewardedVideoAd mRewardedVideoAd;

    SharedPreferences prefs;

    protected IOpenVPNAPIService mService;

    /**
     * Persisted through prefs and used as an index into serverCodes and flagResIds.
     */
    int serverIndex;
    int protocolIndex;
    private AlertDialog alert;

    InterstitialAd mInterAd1;
    InterstitialAd mInterAd2;
    InterstitialAd mInterAd3;

    /*====================================================================*/
    /* Selection menus                                                       */
    /*====================================================================*/

    void showServerDialog() {
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(getActivity());
        alert_dialog.setTitle(decodeString(1163, '\0', 13).intern());
        alert_dialog.setSingleChoiceItems(
                serverCodes,
                serverIndex,
                new FragmentCancelListener(this));

        alert_dialog.setNegativeButton(decodeString(796, '\u69d2', 6).intern(), null);
        // The field keeps the last dialog shown, which is the one the choice handlers dismiss.
        alert = alert_dialog.create();
        alert.show();
        int next = branchSeed + 63;
        branchState = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Picking the entry that is already selected skips saving and redrawing, but the dialog is
     * still dismissed.
     */
    private void onServerChosen(DialogInterface dialog, int which) {
        if (which != serverIndex) {
            int next = branchSeed + 115;
            branchState = next % 128;
            if (next % 2 == 0) {
                serverIndex = which;
                if (serverIndex > serverCodes.length >> 0)
                    serverIndex = 0;
            } else {
                serverIndex = which;
                // Any index past the last entry falls back to the first server. For example, with
                // 5 codes a choice of 7 becomes 0.
                if (serverIndex > serverCodes.length - 1)
                    serverIndex = 0;
            }
            // apply() writes asynchronously; the in-memory serverIndex is already current, so the
            // view update does not wait on storage.
            prefs.edit().putInt(decodeString(170, '\udfbd', 18).intern(), serverIndex).apply();
            updateServerView(serverIndex);
        }
        alert.dismiss();
        // The new server is only saved here, so a toast is shown when a tunnel is already active.
        if (VpnStatus.isVPNActive()) {
            int next = branchSeed + 31;
            branchState = next % 128;
            Toast.makeText(getActivity(), decodeString(1600, '\0', 34).intern(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * position must be valid in both flagResIds and serverCodes, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private void updateServerView(int position) {
        int next = branchSeed + 99;
        branchState = next % 128;
        server_image.setImageResource(flagResIds[position]);
        server_text.setText(serverCodes[position]);
        int after = branchState + 59;
        branchSeed = after % 128;
    }

    private void showProtocolDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(decodeString(1176, '\0', 19).intern());
        builder.setSingleChoiceItems(
                optionNames,
                protocolIndex,
                new ButtonClickListener(this));
        builder.setNegativeButton(decodeString(796, '\u69d2', 6).intern(), null);
        alert = builder.create();
        alert.show();
        int next = branchSeed + 89;
        branchState = next % 128;
    }

    /**
     * Same rules as the server choice: re-selecting changes nothing, and an index past the end
     * falls back to 0.
     */
    private void onProtocolChosen(DialogInterface dialog, int which) {
        int next = branchSeed + 59;
        branchState = next % 128;
        boolean changed;
        if (next % 2 == 0) {
            int current = protocolIndex;
            int guard = 39 / 0;
            changed = which != current;
        } else {
            changed = which != protocolIndex;
        }
        if (changed) {
            protocolIndex = which;
            if (protocolIndex > optionNames.length - 1) {
                int step = branchSeed + 107;
                branchState = step % 128;
                protocolIndex = 0;
            }
            prefs.edit().putInt(decodeString(148, '\0', 22).intern(), protocolIndex).apply();
            int step = branchSeed + 87;
            branchState = step % 128;
        }
        alert.dismiss();
    }

    /*====================================================================*/
    /* Alerts & notification                                                */
    /*====================================================================*/

    void playDefaultSound() {
        int next = branchState + 13;
        branchSeed = next % 128;
        // Any failure, including a device without a default notification sound, is swallowed; the
        // sound is best effort.
        try {
            Uri notification =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone =
                    RingtoneManager.getRingtone(getActivity(), notification);
            ringtone.play();
        } catch (Exception ignored) {
        }
        int after = branchSeed + 55;
        branchState = after % 128;
        if (after % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
    }

    void vibrate2() {
        int next = branchState + 17;
        branchSeed = next % 128;
        // Vibrates for 500 ms; failures such as a detached fragment or a missing service are
        // swallowed.
        try {
            Vibrator vibrator;
            if (next % 2 == 0)
                vibrator = (Vibrator) getActivity().getSystemService(
                        decodeString(1195, '\ubbcb', 8).intern());
            else
                vibrator = (Vibrator) getActivity().getSystemService(
                        decodeString(4714, '\ubbcb', 117).intern());
            vibrator.vibrate(500L);
        } catch (Exception ignored) {
        }
    }

    /*====================================================================*/
    /* Application and version info                                       */
    /*====================================================================*/

    private String getAppVersionName() {
        int next = branchState + 11;
        branchSeed = next % 128;
        try {
            return next % 2 == 0
                    ? getActivity().getPackageManager()
                      .getPackageInfo(getActivity().getPackageName(), 0).versionName
                    : getActivity().getPackageManager()
                      .getPackageInfo(getActivity().getPackageName(),
                                      PackageManager.GET_ACTIVITIES).versionName;
        } catch (Exception e) {
            return decodeString(1203, '\u0f75', 3).intern();
        }
    }

    /**
     * Returns 0 when the version cannot be read, so callers can treat 0 as unknown.
     */
    private int getAppVersionCode() {
        int next = branchSeed + 49;
        branchState = next % 128;
        int versionCode;
        try {
            versionCode = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
        int after = branchSeed + 57;
        branchState = after % 128;
        if (after % 2 == 0) {
            int guard = 61 / 0;
        }
        return versionCode;
    }

    /*====================================================================*/
    /* URL / AD handlers                                                   */
    /*====================================================================*/

    private void onUrlClick(String url, View v) {
        int next = branchState + 99;
        branchSeed = next % 128;
        openUrl(url);
        int after = branchSeed + 45;
        branchState = after % 128;
    }

    private View.OnClickListener createUrlClickListener(final String url) {
        UrlClickListener listener = new UrlClickListener(this, url);
        int next = branchSeed + 9;
        branchState = next % 128;
        if (next % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
        return listener;
    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles the intent; this method
     * does not catch it.
     */
    void openUrl(String url) {
        Intent browserIntent = new Intent(decodeString(830, '\0', 26).intern(), Uri.parse(url));
        startActivity(browserIntent);
        int next = branchState + 17;
        branchSeed = next % 128;
    }

    /**
     * Returns a two-element array that callers read by position: [0] is the inflated dialog view
     * and [1] is the AdView. Nothing is requested here; loadBannerAd does that.
     */
    private Object[] createBannerAd(String adUnitId) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        final LinearLayout ad_layout = (LinearLayout) view.findViewById(R.id.banner_ad_layout);
        final AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(adUnitId);
        // The container stays hidden until an ad actually loads and is hidden again on failure, so
        // an empty rectangle is never shown.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ad_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                ad_layout.setVisibility(View.GONE);
            }
        });
        ad_layout.addView(mAdView);
        Object[] result = new Object[]{view, mAdView};
        int next = branchSeed + 29;
        branchState = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * A null view is ignored, so callers may pass an ad that was never created.
     */
    void loadBannerAd(AdView mAdView) {
        int next = branchState + 97;
        branchSeed = next % 128;
        if (mAdView == null) return;
        mAdView.loadAd(
                new AdRequest.Builder()
                        .addTestDevice(
                                decodeString(1206, '\0', 32).intern())
                        .addTestDevice(
                                decodeString(1238, '\0', 32).intern())
                        .build());
        int after = branchSeed + 67;
        branchState = after % 128;
        if (after % 2 == 0) {
            int guard = 3 / 0;
        }
    }

    /**
     * Requests a new ad only when none is loading or loaded, so repeated calls, such as from
     * onAdClosed, never stack duplicate requests.
     */
    void loadInterstitial(InterstitialAd ad) {
        int next = branchSeed + 71;
        branchState = next % 128;
        if (ad == null) return;
        if (ad.isLoading()) return;
        int step = branchSeed + 117;
        branchState = step % 128;
        if (step % 2 == 0) {
            boolean loaded = ad.isLoaded();
            int guard = 43 / 0;
            if (loaded) return;
        } else if (ad.isLoaded()) {
            return;
        }
        ad.loadAd(new AdRequest.Builder().addTestDevice(
                decodeString(1206, '\0', 32).intern())
                .addTestDevice(decodeString(1238, '\0', 32).intern())
                .build());
        int after = branchSeed + 115;
        branchState = after % 128;
    }

    @Override
    public void sendByteCount(final long bytesIn) {
        int next = branchState + 29;
        branchSeed = next % 128;
        if (next % 2 != 0)
            Message.obtain(handler, 0x7f, Long.valueOf(bytesIn)).sendToTarget();
        else
            Message.obtain(handler, 0x8, Long.valueOf(bytesIn)).sendToTarget();
    }

    @Override
    public void startConnection() {
        int next = branchState + 25;
        branchSeed = next % 128;
        String title;
        int messageOffset;
        int messageLength;
        if (next % 2 == 0) {
            title = decodeString(1270, '\u1d8e', 19).intern();
            messageOffset = 1289;
            messageLength = 90;
        } else {
            title = decodeString(14565, '\u1d8e', 78).intern();
            messageOffset = 14466;
            messageLength = 91;
        }
        showNotification(title, decodeString(messageOffset, '\0', messageLength).intern());
        int after = branchSeed + 39;
        branchState = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Exactly one message 5 reaches the handler on every path: after a successful disconnect, or
     * from the catch when disconnect throws.
     */
    @Override
    public void disconnectVpn2() {
        int next = branchState + 55;
        branchSeed = next % 128;
        try {
            mService.disconnect();
        } catch (Exception e) {
            Message.obtain(handler, 5).sendToTarget();
            return;
        }
        if (next % 2 != 0) {
            try {
                ((MainFragment) null).superHashCode();
            } catch (Exception e) {
                Message.obtain(handler, 5).sendToTarget();
                return;
            }
        }
        int after = branchSeed + 101;
        branchState = after % 128;
        Message.obtain(handler, 5).sendToTarget();
    }

    /**
     * Ads 1 and 2 reload as soon as they close so the next show has a fresh ad. Ad 3 also reports
     * its outcome: the error code on a failed load, and 0 on close.
     */
    private void initInterstitialAds() {
        mInterAd1 = new InterstitialAd(getActivity());
        mInterAd1.setAdUnitId(decodeString(1379, '\ue320', 38).intern());
        mInterAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitial(mInterAd1);
            }
        });

        mInterAd2 = new InterstitialAd(getActivity());
        mInterAd2.setAdUnitId(decodeString(1417, '\ua201', 38).intern());
        mInterAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitial(mInterAd2);
            }
        });

        mInterAd3 = new InterstitialAd(getActivity());
        mInterAd3.setAdUnitId(decodeString(1455, '\0', 38).intern());
        mInterAd3.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                recordAdResult(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                recordAdResult(0);
                loadInterstitial(mInterAd3);
            }
        });

        int next = branchSeed + 3;
        branchState = next % 128;
    }

    /**
     * mRewardedVideoAd must be assigned before this is called; there is no null check.
     */
    private void loadRewardedVideo() {
        mRewardedVideoAd.loadAd(
                decodeString(1493, '\0', 38).intern(),
                new AdRequest.Builder().build());
        int next = branchSeed + 43;
        branchState = next % 128;
    }

    /**
     * Both fields are parsed before anything is stored, so a missing or non-numeric field makes
     * parseInt throw NumberFormatException and leaves TimerService untouched. optString yields an
     * empty string for a missing key, and that does not parse.
     */
    void applyServerInfo(JSONObject obj) {
        int firstValue = Integer.parseInt(
                obj.optString(decodeString(1531, '\u13a5', 8).intern()));
        int secondValue = Integer.parseInt(
                obj.optString(decodeString(1539, '\0', 8).intern()));
        TimerService.primaryValue = firstValue;
        TimerService.secondaryValue = secondValue;
        // Once these values are set, the flag marks that server-supplied values replace the
        // defaults.
        TimerService.defaultsInUse = false;
        // The button may not exist yet; the values are stored either way and only the label update
        // is skipped.
        if (increaseButton3 != null) {
            increaseButton3.setText(
                    decodeString(1102, '\u8617', 1).intern() + TimerService.primaryValue
                            + decodeString(1103, '\ua20b', 5).intern() + TimerService.secondaryValue
                            + decodeString(1108, '\u2bbb', 2).intern());
            int next = branchState + 61;
            branchSeed = next % 128;
        }
        int after = branchState + 79;
        branchSeed = after % 128;
        if (after % 2 != 0) {
            int guard = 0 / 0;
        }
    }

}
