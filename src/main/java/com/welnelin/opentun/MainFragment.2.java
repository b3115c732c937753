package com.welnelin.opentun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ads.ActionCallbacks;
import app.ads.AdEventHost;
import app.ads.StatusRunnable;
import app.ads.TimerService;
import butterknife.BindView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import de.blinkt.openvpn.api.ExternalOpenVPNService;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;
import java.io.InputStream;

public class MainFragment extends Fragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener, Handler.Callback, AdEventHost, ActionCallbacks {

    // counters stepped on each call; their parity picks the branch taken
    private static int sessionVarA;
    private static int sessionVarB;
    private static final byte[] cipherBlobA;

    private static final int REQUEST_CODE = 2;
    private static final int TIMER_CODE = 11012;

    static final String TAG = null;
    static final String KEY = null;
    static final String NAME = null;
    static final String VALUE = null;
    static final String PREF_KEY;
    public static final String keyB;
    static final String EXTRA_KEY;

    final int index;

    private RewardedVideoAd rewardedAd;

    AlertDialog aboutDialog;

    InterstitialAd interstitialAd;

    InterstitialAd interstitialAdThird;

    InterstitialAd interstitialAdSecond;

    AdView adView;

    AdView adViewTwo;

    protected IOpenVPNAPIService vpnService;

    protected TimerService.TimerBinder statusCallback;

    private ServiceConnection vpnConnection;

    private ServiceConnection apiConnection;

    private IOpenVPNStatusCallback statusCallback2;

    @BindView(R.id.button_connect)

    Button connect_button;

    @BindView(R.id.connect_stat_text)
    TextView connect_status;

    @BindView(R.id.stealth_stat_text)
    TextView stealth_text;

    SharedPreferences preferences;

    View rootView;

    private boolean adLoadedFlag;

    private ConnectTask connectTask;

    private Handler handler;

    /**
     * Each service is both bound and started, so it keeps running after unbindServices in onStop
     * drops the binding.
     */
    private void bindServices() {
        // timer service
        Intent intent = new Intent(getActivity(), TimerService.class);
        getActivity().bindService(intent, vpnConnection, Context.BIND_AUTO_CREATE);
        getActivity().startService(new Intent(getActivity(), TimerService.class));

        // OpenVPN API service
        Intent intent2 = new Intent(getActivity(), ExternalOpenVPNService.class);
        getActivity().bindService(intent2, apiConnection, Context.BIND_AUTO_CREATE);
        getActivity().startService(new Intent(getActivity(), ExternalOpenVPNService.class));

        int temp = sessionVarA + 47;
        sessionVarB = temp % 128;
        temp = temp % 2;
    }

    /**
     * This is paired with bindServices in onStart, so each bind made there is released once per
     * stop.
     */
    private void unbindServices() {
        boolean flag;
        int temp = sessionVarB + 69;
        sessionVarA = temp % 128;
        flag = temp % 2 != 0;
        if (flag) {
            getActivity().unbindService(vpnConnection);
            getActivity().unbindService(apiConnection);
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            getActivity().unbindService(vpnConnection);
            getActivity().unbindService(apiConnection);
        }
    }

    @Override
    public void onPause() {
        boolean flag;
        int temp;
        temp = sessionVarA + 89;
        sessionVarB = temp % 128;
        flag = temp % 2 == 0;
        if (flag) {
            try {
                rewardedAd.pause(getActivity());
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Exception ignored) {
            }
        } else {
            try {
                rewardedAd.pause(getActivity());
            } catch (Exception ignored) {
            }
        }
        super.onPause();
        // adLoadedFlag is true while the fragment is paused and reset to false in onResume.
        adLoadedFlag = true;
        int temp2 = sessionVarA + 117;
        sessionVarB = temp2 % 128;
        temp2 = temp2 % 2;
    }

    @Override
    public void onResume() {
        boolean flag;
        int temp;
        // Any exception here is swallowed, including one from a null rewardedAd, so the ad loads
        // and the status refresh below still run.
        try {
            rewardedAd.resume(getActivity());
        } catch (Exception ignored) {
        }
        super.onResume();
        adLoadedFlag = false;
        // Interstitials and banners are reloaded on every resume.
        loadInterstitial(interstitialAdThird);
        loadInterstitial(interstitialAd);
        loadInterstitial(interstitialAdSecond);
        loadBannerAd(adView);
        loadBannerAd(adViewTwo);
        boolean flag2;
        // TimerService.paused is set before the dialog shows, so later resumes do not show it
        // again. The dialog cannot be cancelled and its only button has no listener, so tapping it
        // just dismisses it.
        if (TimerService.connectionCount > 0) {
            temp = sessionVarB + 41;
            sessionVarA = temp % 128;
            flag = temp % 2 != 0;
            if (flag) {
                int whatever = TimerService.pendingCount;
                int x = 74 / 0;
                flag2 = whatever > 0;
            } else {
                flag2 = TimerService.pendingCount > 0;
            }
            if (flag2) {
                int temp3 = sessionVarB + 105;
                sessionVarA = temp3 % 128;
                temp3 = temp3 % 2;
                if (!TimerService.paused) {
                    TimerService.paused = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setTitle(decodeString(271, '\0', 22).intern());
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage(decodeString(293, (char) 59909, 108).intern());
                    builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
                    builder.create().show();
                }
            }
        }
        // A timed-out session is disconnected only when the VPN is already inactive and the timer
        // binder is connected.
        if (!VpnStatus.isVPNActive()) {
            if (statusCallback != null) {
                temp = sessionVarB + 45;
                sessionVarA = temp % 128;
                flag2 = temp % 2 != 0;
                if (flag2) {
                    boolean timedOut = TimerService.timedOut;
                    ((MainFragment) null).hashCode();
                    if (timedOut) {
                        disconnectVpn2();
                    }
                } else if (TimerService.timedOut) {
                    disconnectVpn2();
                }
            }
        }
        // show whether stealth mode is on
        boolean stealthOn = preferences.getBoolean(decodeString(403, '\0', 19).intern(), false);
        TextView stealthText = stealth_text;
        int textRsrc = R.string.stealth_on;
        if (stealthOn) {
            temp = sessionVarB + 83;
            sessionVarA = temp % 128;
            temp = temp % 2;
            if (temp != 0) {
                int whatever = 36 / 0;
            }
        } else {
            textRsrc = R.string.stealth_off;
            temp = sessionVarA + 109;
            sessionVarB = temp % 128;
            temp = temp % 2;
        }
        stealthText.setText(textRsrc);
    }

    @Override
    public void onStart() {
        int temp;
        super.onStart();
        // A new Handler is made on each start with this fragment as its callback, so its messages
        // reach handleMessage here.
        handler = new Handler(this);
        bindServices();
        temp = sessionVarA + 11;
        sessionVarB = temp % 128;
        temp = temp % 2;
    }

    @Override
    public void onStop() {
        int temp;
        boolean flag;
        temp = sessionVarA + 119;
        sessionVarB = temp % 128;
        temp = temp % 2;
        super.onStop();
        unbindServices();
        temp = sessionVarB + 65;
        sessionVarA = temp % 128;
        flag = temp % 2 == 0;
        if (!flag) {
            int temp2 = 78 / 0;
        }
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        boolean flag;
        // Views may only be touched on the UI thread, so the new level is posted there through
        // StatusRunnable.
        getActivity().runOnUiThread(new StatusRunnable(this, level));
        int temp = sessionVarA + 19;
        sessionVarB = temp % 128;
        flag = temp % 2 == 0;
        if (flag) {
            int temp2 = 50 / 0;
        }
    }

    /**
     * LEVEL_CONNECTED runs onConnected and refreshes the status. LEVEL_NOTCONNECTED runs
     * onDisconnected. Every other level, such as an attempt in progress, shows the disconnect
     * label and prompt.
     */
    private void applyConnectionStatus(ConnectionStatus level) {
        int branch;
        int temp;

        temp = sessionVarB + 17;
        sessionVarA = temp % 128;
        branch = temp % 2;

        if (branch != 0) {
            int bogus = 25 / 0;
            if (level == ConnectionStatus.LEVEL_CONNECTED) {
                onConnected();
                refreshStatus();
                return;
            }
        } else if (level == ConnectionStatus.LEVEL_CONNECTED) {
            onConnected();
            refreshStatus();
            return;
        }
        if (level != ConnectionStatus.LEVEL_NOTCONNECTED) {
            connect_button.setText(decodeString(2147, '\uf950', 10).intern());
            connect_status.setText(R.string.touch_to_disconnect);
        } else {
            onDisconnected();
            temp = sessionVarA + 3;
            sessionVarB = temp % 128;
            if (temp % 2 == 0) {
                return;
            }
        }
    }

    /**
     * prepareVPNService returns an intent only when the user must still grant VPN permission. A
     * null intent means consent is already held, so onActivityResult below is called directly with
     * RESULT_OK to take the same path a granted dialog would.
     */
    private void prepareVpn(int requestCode) throws RemoteException {
        Intent intent;
        boolean flag;
        int temp;
        temp = sessionVarA + 85;
        sessionVarB = temp % 128;
        flag = temp % 2 == 0;
        if (flag) {
            intent = vpnService.prepareVPNService();
            Object[] objArr = null;
            int length = objArr.length;
            if (intent != null) {
                startActivityForResult(intent, requestCode);
                return;
            }
        } else {
            intent = vpnService.prepareVPNService();
            boolean hasIntent = intent != null;
            if (hasIntent) {
                startActivityForResult(intent, requestCode);
                return;
            }
        }
        temp = sessionVarA + 51;
        sessionVarB = temp % 128;
        flag = temp % 2 != 0;

        if (flag) {
            onActivityResult(requestCode, Activity.RESULT_OK, null);
        } else {
            onActivityResult(requestCode, Activity.RESULT_OK, null);// Have to call onActivityResult manually :/
            ((MainFragment) null).hashCode();
        }
        temp = sessionVarA + 9;
        sessionVarB = temp % 128;
        temp = temp % 2;
        return;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean flag2;

        int temp = sessionVarA + 65;
        sessionVarB = temp % 128;
        temp = temp % 2;

        // Only RESULT_OK continues here: the config is loaded and the status callback is
        // registered. A refused permission leaves the VPN untouched.
        if (requestCode == REQUEST_CODE) {
            temp = sessionVarA + 97;
            sessionVarB = temp % 128;

            flag2 = (temp % 2 == 0);

            if (resultCode == Activity.RESULT_OK) {
                flag2 = true;
            } else {
                flag2 = false;
            }

            if (flag2) {
                loadAssetData();

                try {
                    vpnService.registerStatusCallback(statusCallback2);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == TIMER_CODE) {
            temp = sessionVarA + 91;
            sessionVarB = temp % 128;

            boolean part1 = (temp % 2 == 0);
            if (part1) {
                int bogus = 33 / 0;
            }
            if (statusCallback != null) {
                temp = sessionVarA + 95;
                sessionVarB = temp % 128;

                temp = temp % 2;

                // Result codes map to extra time in milliseconds: 1 is 10 min (600000), 2 is 30
                // min, 3 is 1 h, 4 is 6 h, 5 is 12 h (43200000), 6 is 24 h (86400000). Every value
                // fits in an int. Any other code adds nothing.
                switch (resultCode) {
                    case 1:
                        statusCallback.addTime(10 * 60 * 1000);
                        break;
                    case 2:
                        statusCallback.addTime(1800000);
                        break;
                    case 3:
                        statusCallback.addTime(3600000);
                        break;
                    case 4:
                        statusCallback.addTime(21600000);
                        break;
                    case 5:
                        statusCallback.addTime(12 * 60 * 60 * 1000);
                        break;
                    case 6:
                        statusCallback.addTime(24 * 60 * 60 * 1000);
                        break;
                    default:
                        break;
                }
            }

            // The toast appears for any nonzero result, including codes outside 1 to 6 and the
            // case where statusCallback is null and no time was added.
            if (resultCode != 0) {
                Toast.makeText(getContext(), decodeString(422, '\0', 13).intern(), Toast.LENGTH_SHORT).show();
                temp = sessionVarB + 87;
                sessionVarA = temp % 128;
                temp = temp % 2;
            }
        }
    }

    /**
     * Reads the bundled asset, decrypts it into a string, and passes that string to ConnectTask as
     * its single argument.
     */
    private void loadAssetData() {
        try {
            final AssetManager assetManager = getActivity().getAssets();
            final String assetName = decodeBytes((byte) 31, (byte) cipherBlobA[13], (short) (cipherBlobA[13] | 8101));
            final InputStream inputStream;
            try {
                inputStream = (InputStream) Class.forName(decodeBytes((byte) cipherBlobA[13], (byte) (cipherBlobA[13] | 29), (short) cipherBlobA[13]))
                        .getMethod(decodeBytes((byte) 33, (byte) cipherBlobA[33], (short) cipherBlobA[15]), String.class)
                        .invoke(assetManager, assetName);
            } catch (Throwable e) {
                // Reflection wraps whatever open throws, so the cause is rethrown to surface the
                // real exception. The outer catch then prints it, and the method returns without
                // starting a connection.
                final Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw e;
            }
            // The first 5 bytes of the asset are skipped before the rest is handed to the
            // decrypting stream.
            inputStream.skip(5);
            byte[] keyBytes = new byte[16];
            final InputStream asset_stream = openDecryptedStream(inputStream, keyBytes, 10, -511238536);
            final StringBuilder builder = new StringBuilder();

            int byt;

            while ((byt = asset_stream.read()) != -1) {
                int temp = sessionVarA + 67;
                sessionVarB = temp % 128;
                temp = temp % 2;
                // Each byte read becomes one char, so the text is rebuilt byte for byte. A
                // multi-byte UTF-8 character would turn into several chars.
                builder.append((char) byt);
            }

            asset_stream.close();

            // An AsyncTask can execute only once, so a finished task is dropped and replaced. A
            // task still running is kept, and execute below is skipped, so data read during a
            // running connect is discarded.
            if (connectTask != null ? true : false) {
                int temp = sessionVarA + 35;
                sessionVarB = temp % 128;
                temp = temp % 2;
                // a finished task cannot run again
                if (connectTask.getStatus() == AsyncTask.Status.FINISHED) {
                    connectTask = null;
                }
            }
            if (connectTask == null) {
                connectTask = new ConnectTask();
            }
            if (connectTask.getStatus() == AsyncTask.Status.PENDING ? true : false) {
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting on the default serial executor.
                connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.toString());
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        int temp = sessionVarA + 101;
        sessionVarB = temp % 128;
        temp = temp % 2;
        if (temp == 0) {
            int bogus = 96 / 0;
        }
    }

}
