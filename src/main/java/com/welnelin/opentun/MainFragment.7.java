package com.welnelin.opentun;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdView;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;
import java.io.InputStream;
import app.ads.ReflectiveLoader;
import app.ads.ActionCallbacks;
import support.KeyScrambler;
import support.RoundKeyGenerator;
import app.ads.AdEventHost;
import support.DecryptingInputStream;

public class MainFragment extends Fragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener, Handler.Callback, AdEventHost, ActionCallbacks {

    protected IOpenVPNAPIService vpnService;
    private static final boolean assertionsOff;

    private static int flowState;
    private NotificationManager notificationManager;
    private static final byte[] cipherBytesB;
    private NotificationCompat.Builder notificationBuilder;
    SharedPreferences sharedPreferences;
    static final String KEY_A = null;
    final int DEFAULT_TEXT;
    static final String KEY_B = null;
    static final String KEY_C = null;
    static final String KEY_ONE = null;
    static final String KEY_TWO = null;
    static final String KEY_SIX;
    static final String KEY_SEVEN;
    View rootView;
    AdView adView;
    private static int flowCounter;
    private static byte cipherShift;
    private static long cipherMultiplier;
    private static char[] decodeChars;
    private static long cipherKey;

    public void showNotification(String title, String message) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from the
        // notification outside any existing task.
        intent.addFlags(268435456);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so a repeat call reuses request code 0
        // and replaces the extras of the earlier intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 134217728);
        // The channel id is decoded from the same table arguments as the channel created below.
        // Both must yield the same id or the notification is posted to a channel that does not
        // exist.
        notificationBuilder = new NotificationCompat.Builder(getActivity(), decodeString(1547, '\0', 5).intern());
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        int smallIconRes = R.drawable.ic_notification;
        notificationBuilder.setSmallIcon(smallIconRes);
        notificationBuilder.setContentTitle(title).setContentText(message).setAutoCancel(false).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setContentIntent(pendingIntent);
        String serviceName = decodeString(1552, '\ub8cf', 12).intern();
        notificationManager = (NotificationManager) getActivity().getSystemService(serviceName);
        // Notification channels exist only from API 26, and NotificationChannel cannot be loaded
        // on older releases.
        boolean shouldCreateChannel = android.os.Build.VERSION.SDK_INT >= 26;
        if (shouldCreateChannel) {
            String channelId = decodeString(1547, '\0', 5).intern();
            String channelName = decodeString(1564, '\0', 25).intern();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.canShowBadge();
            channel.setShowBadge(true);
            boolean lights = true;
            channel.enableLights(lights);
            int lightColor = Color.RED;
            channel.setLightColor(lightColor);
            boolean vibration = true;
            channel.enableVibration(vibration);
            // Values alternate between wait and vibrate in milliseconds, starting with a wait: 100
            // off, 200 on, 300 off, 400 on, and so on.
            long[] pattern = new long[] {0x64L, 0xc8L, 0x12cL, 0x190L, 0x1f4L, 0x190L, 0x12cL, 0xc8L, 0x190L};
            channel.setVibrationPattern(pattern);
            // Only runs when assertions are enabled. A null manager then fails with AssertionError
            // instead of a NullPointerException at the call below.
            if (!assertionsOff) {
                flowState = (flowCounter + 27) % 128;
                if (notificationManager == null) {
                    throw new AssertionError();
                }
            }
            String channelIdFinal = decodeString(1547, '\0', 5).intern();
            notificationBuilder.setChannelId(channelIdFinal);
            notificationManager.createNotificationChannel(channel);
        }
        if (!assertionsOff) {
            flowCounter = (flowState + 97) % 128;
            if (notificationManager == null) {
                throw new AssertionError();
            }
        }
        // A fixed id of 0 means each call replaces the previous notification instead of stacking a
        // new one.
        int id = 0;
        notificationManager.notify(id, notificationBuilder.build());
    }

    // Disconnects the VPN unless all three reflective integrity checks pass.
    void disconnectVpn() {
        try {
            Context context = getContext();
            int firstResult;
            try {
                // Each reflective call unwraps the invocation wrapper, so the caller sees the
                // exception thrown by the target method itself.
                firstResult = (Integer) ((Class) ReflectiveLoader.resolveClass(89, 3, '\0'))
                        .getMethod("\u0971", Context.class, int.class).invoke(null, context, 24);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int secondResult;
            try {
                secondResult = (Integer) ((Class) ReflectiveLoader.resolveClass(47, 3, '\0'))
                        .getMethod("\u02cb", Context.class, int.class).invoke(null, context, 24);
            } catch (Throwable th2) {
                Throwable cause2 = th2.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw th2;
            }
            Object checker;
            try {
                checker = ((Class) ReflectiveLoader.resolveClass(61, 3, '\uddec'))
                        .getDeclaredConstructor(Context.class).newInstance(context);
            } catch (Throwable th3) {
                Throwable cause3 = th3.getCause();
                if (cause3 != null) {
                    throw cause3;
                }
                throw th3;
            }
            String key = decodeString(1589, '\0', 11).intern();
            int thirdResult;
            try {
                thirdResult = (Integer) ((Class) ReflectiveLoader.resolveClass(61, 3, '\uddec'))
                        .getMethod("\u02cb", String.class, int.class).invoke(checker, key, 24);
            } catch (Throwable th4) {
                Throwable cause4 = th4.getCause();
                if (cause4 != null) {
                    throw cause4;
                }
                throw th4;
            }
            // Passes only when the first and second results are 24. The third must then be 24 when
            // flowCounter + 43 is odd and 6 when it is even.
            boolean verified = false;
            if (firstResult == 24) {
                flowState = (flowCounter + 115) % 128;
                if (secondResult == 24) {
                    int step = flowCounter + 43;
                    flowState = step % 128;
                    verified = step % 2 != 0 ? thirdResult == 24 : thirdResult == 6;
                }
            }
            if (!verified) {
                try {
                    vpnService.disconnect();
                } catch (Exception e) {
                    // A failed disconnect is ignored.
                }
            }
            int next = flowCounter + 73;
            flowState = next % 128;
            if (next % 2 == 0) {
                ((MainFragment) null).superHashCode();
            }
        } catch (Throwable undeclared) {
            // Rethrows checked throwables from the reflective calls without declaring them, so the
            // method keeps a plain signature.
            throw sneakyThrow(undeclared);
        }
    }

    private InputStream openDecryptedStream(InputStream inputStream, byte[] cipherData, int version, int bufferSize) {
        // Scrambles a copy so the shared static cipher bytes stay the same for later calls.
        byte[] baseKey = cipherData.clone();
        KeyScrambler.scramble(baseKey, cipherShift, cipherKey);
        // Round keys depend only on bufferSize, while the base key depends on the fixed cipher
        // fields.
        byte[][] roundKeys = RoundKeyGenerator.generate(bufferSize);
        DecryptingInputStream decryptor = new DecryptingInputStream(inputStream, version, baseKey, roundKeys);
        int step = flowState + 17;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
            return decryptor;
        }
        return decryptor;
    }

    // Decodes a string from the encoded character table.
    private static String decodeString(int offset, char keyChar, int length) {
        // flowState and flowCounter are kept modulo 128. Their only role in this file is the
        // parity tests in the forwarding methods.
        flowState = (flowCounter + 61) % 128;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            flowState = (flowCounter + 63) % 128;
            // Each output char is table[offset + i] XOR (i * cipherMultiplier) XOR keyChar, cut to
            // 16 bits. offset + length must stay within decodeChars.
            decoded[i] = (char) (decodeChars[offset + i] ^ i * cipherMultiplier ^ keyChar);
        }
        return new String(decoded);
    }

    private static void ignoreDialogClick(DialogInterface dialog, int which) {
        flowCounter = (flowState + 69) % 128;
    }

    private static void ignoreDialogCancel(DialogInterface dialog, int which) {
        flowState = (flowCounter + 89) % 128;
    }

    /**
     * The forward* methods are static bridges that pass a dialog or view event to the instance
     * handler on target. Each also advances the shared counters.
     */
    public static void forwardDialogClick(MainFragment target, DialogInterface dialog, int which) {
        int step = flowState + 123;
        flowCounter = step % 128;
        target.onProtocolChosen(dialog, which);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
        flowState = (flowCounter + 55) % 128;
    }

    public static void closeDialog(DialogInterface dialog, int which) {
        flowState = (flowCounter + 85) % 128;
        onCloseDialogClicked(dialog, which);
        int next = flowState + 49;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void styleDialogView(AlertDialog dialog, View contentView) {
        int step = flowState + 63;
        flowCounter = step % 128;
        dismissDialog(dialog, contentView);
        if (step % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardDialogCancel(MainFragment target, DialogInterface dialog, int which) {
        flowCounter = (flowState + 77) % 128;
        target.onDisconnectClicked(dialog, which);
        int next = flowCounter + 53;
        flowState = next % 128;
        if (next % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardSettingsSave(MainFragment target, Spinner profileSpinner, EditText portInput, RadioButton modeTcp, RadioButton modeUdp, CompoundButton stealthToggle, boolean value) {
        flowCounter = (flowState + 117) % 128;
        target.setStealthEnabled(profileSpinner, portInput, modeTcp, modeUdp, stealthToggle, value);
        int next = flowCounter + 85;
        flowState = next % 128;
        if (next % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    private static String decodeChecksumString(int offset, int firstEncoded, byte checksum) {
        // Example: with checksum 2 the output is 16 - 8 = 8 bytes, and with offset 1 reading
        // starts after index 33.
        int initial = 83 - firstEncoded;
        byte[] data = cipherBytesB;
        int start = 48 - offset * 15;
        int length = 16 - checksum * 4;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            flowCounter = (flowState + 9) % 128;
            initial = last + -start - 16;
        }
        int i = 0;
        while (true) {
            start++;
            // Each byte is the previous value minus the next data byte minus 16, kept as a running
            // value.
            out[i] = (byte) initial;
            if (i == last) {
                // This String constructor sets the high byte of each char to 0, so every output
                // char lies in 0 to 255.
                return new String(out, 0);
            }
            byte deltaValue = data[start];
            i++;
            flowState = (flowCounter + 89) % 128;
            initial = initial + -deltaValue - 16;
        }
    }

    public static void forwardDialogDismiss(MainFragment target, DialogInterface dialog) {
        int step = flowCounter + 83;
        flowState = step % 128;
        target.onInterstitialDismissed(dialog);
        if (step % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardDialogChoice(MainFragment target, DialogInterface dialog, int which) {
        int step = flowCounter + 109;
        flowState = step % 128;
        target.onRateLaterClicked(dialog, which);
        if (step % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
        flowState = (flowCounter + 21) % 128;
    }

    public static void forwardViewClick(MainFragment target, View root) {
        flowState = (flowCounter + 45) % 128;
        target.shareApp(root);
        int next = flowState + 31;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardButtonClick(MainFragment target, Button waitButton) {
        flowCounter = (flowState + 41) % 128;
        target.startCountdown(waitButton);
        flowState = (flowCounter + 99) % 128;
    }

    public static void forwardButtonView(MainFragment target, Button unlockButton, View dialogView) {
        flowCounter = (flowState + 113) % 128;
        target.onWaitButtonClick(unlockButton, dialogView);
        flowState = (flowCounter + 53) % 128;
    }

    public static void forwardStatusUpdate(MainFragment target, ConnectionStatus state) {
        int step = flowState + 9;
        flowCounter = step % 128;
        target.applyConnectionStatus(state);
        if (step % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
        int next = flowCounter + 101;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
    }

    public static void forwardStringView(MainFragment target, String url, View button) {
        int step = flowState + 93;
        flowCounter = step % 128;
        target.onUrlClick(url, button);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
    }

    /**
     * Routes a dialog button to a handler that only advances the counters, so the click has no
     * other effect.
     */
    public static void confirmDialogAction(DialogInterface dialog, int which) {
        int step = flowCounter + 27;
        flowState = step % 128;
        ignoreDialogClick(dialog, which);
        if (step % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
        flowCounter = (flowState + 33) % 128;
    }

    public static void forwardDialogCallback(MainFragment target, DialogInterface dialog) {
        int step = flowState + 115;
        flowCounter = step % 128;
        target.updateStealthText(dialog);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
        flowCounter = (flowState + 25) % 128;
    }

    public static void forwardDialogOption(MainFragment target, DialogInterface dialog, int which) {
        int step = flowCounter + 115;
        flowState = step % 128;
        target.onServerChosen(dialog, which);
        if (step % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
        flowState = (flowCounter + 39) % 128;
    }

    public static void forwardViewAction(MainFragment target, View unlockButton) {
        flowState = (flowCounter + 99) % 128;
        target.onUnlockClick(unlockButton);
        flowCounter = (flowState + 19) % 128;
    }

    /**
     * Same as confirmDialogAction, but routed through the cancel variant.
     */
    public static void skipDialogClick(DialogInterface dialog, int which) {
        flowState = (flowCounter + 41) % 128;
        ignoreDialogCancel(dialog, which);
        flowCounter = (flowState + 57) % 128;
    }

    public static void forwardDialogDefault(MainFragment target, DialogInterface dialog, int which) {
        flowState = (flowCounter + 63) % 128;
        target.onRateCancelClicked(dialog, which);
        flowState = (flowCounter + 11) % 128;
    }

    public static void forwardViewDefault(MainFragment target, View plusButton) {
        int step = flowState + 15;
        flowCounter = step % 128;
        target.openServerList(plusButton);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
        flowCounter = (flowState + 1) % 128;
    }
}
