package com.welnelin.opentun;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdView;
import app.ads.ActionCallbacks;
import app.ads.AdEventHost;
import app.ads.ProxyTunnel;
import app.ads.ReflectiveLoader;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.core.VpnStatus;
import java.util.Locale;

/**
 * Fragment that turns a config template into a full OpenVPN profile and starts it through
 * mService. It also receives VPN state, byte-count, handler, ad and action callbacks.
 */
public class MainFragment extends Fragment
        implements VpnStatus.StateListener, VpnStatus.ByteCountListener, Handler.Callback, AdEventHost, ActionCallbacks {

    /**
     * flowState and flowCounter are only ever assigned a value taken % 128, so they stay within
     * 0..127 while their sums stay non-negative.
     */
    private static int flowState;
    private static long cipherKey;

    private static final byte[] cipherBytesA;
    private static byte cipherShift;

    private static int flowCounter;

    // Decodes a string from cipherBytesA, reading from offset + 4.
    private static String decodeString(short offset, short length, int salt) {
        // Reads length + 2 bytes starting at offset + 4. The first character needs no byte.
        int pos = offset + 4;
        byte[] data = cipherBytesA;
        // Each character is the previous one minus the next encoded byte minus 1, starting from
        // salt + 97. For example, salt 0 and a byte of 2 give 97 and then 97 - 2 - 1 = 94.
        int prev = salt + 97;
        // The result is always length + 3 characters long.
        int remaining = length + 3;
        char[] chars = new char[remaining];
        int index = 0;
        if (data == null) {
            prev = pos + -remaining - 1;
            pos++;
        }
        while (true) {
            int next = index + 1;
            chars[index] = (char) prev;
            if (next == remaining) {
                return new String(chars);
            }
            byte encoded = data[pos];
            index = next;
            prev = prev + -encoded - 1;
            pos++;
        }
    }

    static final String KEY_A = null;
    static final String KEY_B = null;
    static final String KEY_C = null;
    static final String KEY_SIX;
    static final String KEY_EIGHT;

    /**
     * Sets cipherShift and cipherKey to fixed values and advances the two flow counters.
     */
    static void initStatics() {
        int i = flowCounter + 95;
        flowState = i % 128;
        int i1 = i % 2;
        cipherShift = -58;
        cipherKey = 593276435238799026L;
        int i2 = flowState + 73;
        flowCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 71 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    SharedPreferences mPreferences;

    int mProgressDone;

    protected IOpenVPNAPIService mService;
    AlertDialog aboutDiag;
    AdView adView;

    final String[] hosts;

    private static void onEmptyDialogClick(DialogInterface dialog, int which) {
        int i1 = flowCounter + 31;
        flowState = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((MainFragment) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Forwards a dialog button click to the fragment's handler.
    public static void dispatchDialogClick(MainFragment fragment, DialogInterface dialog, int which) {
        int i1 = flowCounter + 39;
        flowState = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        fragment.onDialogChoice(dialog, which);
        if (i2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Forwards a view click to the fragment's handler.
    public static void dispatchViewClick(MainFragment fragment, View view) {
        int i = flowState + 111;
        flowCounter = i % 128;
        int i1 = i % 2 != 0 ? 44 : 25;
        fragment.onViewClicked(view);
        if (i1 == 44) {
            try {
                ((MainFragment) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void setConnectedVPN(String s) {
        int branch;
        try {
            int i1 = flowState + 105;
            flowCounter = i1 % 128;
            branch = i1 % 2 != 0 ? 98 : 41;
        } catch (Exception e) {
            throw e;
        }
        if (branch != 98) {
            return;
        }
        try {
            ((MainFragment) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the connection block for hosts[mProgressDone], starts the VPN and reports the outcome
     * with a toast. The single execute() argument is the config template.
     */
    class ServerFetchTask extends AsyncTask<String, Integer, String> {
        private ServerFetchTask() {}

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                // The progress dialog is built once and reused by later runs. It cannot be
                // cancelled or touched away, so it stays up until onPostExecute.
                if (aboutDiag == null) {
                    aboutDiag = new AlertDialog.Builder(getActivity()).create();
                    aboutDiag.setView(getLayoutInflater().inflate(R.layout.progresslayout, null));
                    aboutDiag.setCancelable(false);
                    aboutDiag.setCanceledOnTouchOutside(false);
                }
                Object target = getCipherTarget(MainFragment.this);
                boolean isShowing;
                try {
                    // invoke() wraps anything the target throws in an InvocationTargetException.
                    // Rethrowing its cause surfaces the real error, and the same pattern is used
                    // for every reflective call below.
                    java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02ce");
                    isShowing = (Boolean) method.invoke(target);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause; else throw e;
                }
                // The dialog is shown only when the query returns false. Otherwise an already
                // visible dialog is closed.
                if (!isShowing) {
                    aboutDiag.show();
                } else {
                    if (aboutDiag.isShowing()) {
                        aboutDiag.dismiss();
                    }
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                // This read sits outside the inner try. Calling execute() with no argument
                // therefore propagates an ArrayIndexOutOfBoundsException instead of showing the
                // failure toast.
                String config = voids[0];
                try {
                    Object target;
                    if (mPreferences.getBoolean("KEY_STEALTH_CHECKED", false)) {
                        int protocol = mPreferences.getInt("KEY_CONNECTION_PROTOCOL", 0);
                        String stunnelCustomSNI = mPreferences.getString("KEY_STUNNEL_CUSTOM_SNI", "");
                        // Only the stunnel protocol with a non-empty custom SNI passes preference
                        // values to the target. Every other case sends the same three calls with
                        // fixed arguments.
                        if (protocol == 2 && !stunnelCustomSNI.equals("")) {
                            target = getCipherTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cb", boolean.class);
                                method.invoke(target, true);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getCipherTarget(MainFragment.this);
                            // KEY_STUNNEL_MODE 2 means reverse. Any other stored mode, including
                            // the default 1, passes false.
                            boolean isReverse = mPreferences.getInt("KEY_STUNNEL_MODE", 1) == 2;
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02ce", boolean.class);
                                method.invoke(target, isReverse);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getCipherTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cb", String.class);
                                method.invoke(target, stunnelCustomSNI);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                        } else {
                            target = getCipherTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cb", boolean.class);
                                method.invoke(target, true);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getCipherTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02ce", boolean.class);
                                method.invoke(target, true);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getCipherTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cb", String.class);
                                method.invoke(target, "203.0.113.10");
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                        }
                    } else {
                        target = getCipherTarget(MainFragment.this);
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cb", boolean.class);
                            method.invoke(target, true);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                        target = getCipherTarget(MainFragment.this);
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02ce", boolean.class);
                            method.invoke(target, true);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                        target = getCipherTarget(MainFragment.this);
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cb", String.class);
                            method.invoke(target, "203.0.113.10");
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                    }
                    // These three calls must run before the host lookup below. An index beyond
                    // hosts throws inside the inner try and ends in the failure toast.
                    String hostname = hosts[mProgressDone];
                    target = getCipherTarget(MainFragment.this);
                    Object[] hostDNS;
                    try {
                        java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cf", String.class);
                        hostDNS = (Object[]) method.invoke(target, hostname);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause; else throw e;
                    }
                    String[] configs;
                    // Protocol 0, 1 and 2 select udp, tcp or stunnel alone. Any other value, or
                    // stealth being off, tries all three in that order.
                    if (mPreferences.getBoolean("KEY_STEALTH_CHECKED", false)) {
                        int checkedProtocol = mPreferences.getInt("KEY_CONNECTION_PROTOCOL", 0);
                        if (checkedProtocol == 0) {
                            configs = new String[] { "udp" };
                        } else if (checkedProtocol == 1) {
                            configs = new String[] { "tcp" };
                        } else if (checkedProtocol == 2) {
                            configs = new String[] { "stunnel" };
                        } else {
                            configs = new String[] { "udp", "tcp", "stunnel" };
                        }
                    } else {
                        configs = new String[] { "udp", "tcp", "stunnel" };
                    }

                    String[] subnets = new String[] { "255.255.255.255", "255.255.255.0", "255.255.0.0", "255.0.0.0" };

                    StringBuilder vpnString = new StringBuilder();
                    // One <connection> entry is written per protocol, port and host combination.
                    // For example, 2 ports and 3 addresses for one protocol give 6 entries.
                    for (String cfg : configs) {
                        target = getCipherTarget(MainFragment.this);
                        Object[] ports;
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02ca", String.class);
                            ports = (Object[]) method.invoke(target, cfg);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                        for (Object port : ports) {
                            for (Object host : hostDNS) {
                                vpnString.append("<connection>\n");
                                // OpenVPN has no stunnel protocol, so stunnel entries use tcp and
                                // reach the server through the local http-proxy on ProxyTunnel's
                                // port.
                                vpnString.append(String.format(Locale.US, "remote %s %s %s\n", host, port, (cfg.equals("stunnel")) ? "tcp" : cfg));
                                if (cfg.equals("stunnel")) {
                                    vpnString.append(String.format(Locale.US, "http-proxy 127.0.0.1 %s\n", Integer.valueOf(ProxyTunnel.instance.getPort())));
                                    if (mPreferences.getBoolean("KEY_STEALTH_CHECKED", false)) {
                                        String stunnelCustomSNI = mPreferences.getString("KEY_STUNNEL_CUSTOM_SNI", "");
                                        if (!stunnelCustomSNI.equals("")) {
                                            int checkedMode = mPreferences.getInt("KEY_STUNNEL_MODE", 1);
                                            // Mode 1 sends the SNI as a sniHost header and mode 2
                                            // as a reverseHttps header. Any other mode adds no
                                            // custom header.
                                            if (checkedMode == 1) {
                                                vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER sniHost %s\n", stunnelCustomSNI));
                                            } else if (checkedMode == 2) {
                                                vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER reverseHttps %s\n", stunnelCustomSNI));
                                            }
                                        } else {
                                            // Without a custom SNI, the headers come from the
                                            // target for this protocol, one header line per
                                            // element.
                                            target = getCipherTarget(MainFragment.this);
                                            Object[] headers;
                                            try {
                                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u0971", String.class);
                                                headers = (Object[]) method.invoke(target, cfg);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) throw cause; else throw e;
                                            }
                                            for (Object header : headers) {
                                                vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER %s\n", header));
                                            }
                                        }
                                    } else {
                                        target = getCipherTarget(MainFragment.this);
                                        Object[] headers;
                                        try {
                                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u0971", String.class);
                                            headers = (Object[]) method.invoke(target, cfg);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) throw cause; else throw e;
                                        }
                                        for (Object header : headers) {
                                            vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER %s\n", header));
                                        }
                                    }
                                }
                                vpnString.append("</connection>\n");
                                // Stunnel traffic to the server must bypass the tunnel, so each
                                // host gets routes via net_gateway. The contains() check stops a
                                // host listed under several ports from getting the same route
                                // twice.
                                if (cfg.equals("stunnel")) {
                                    for (String subnet : subnets) {
                                        String routeStr = String.format(Locale.US, "route %s %s net_gateway\n", host, subnet);
                                        if (!vpnString.toString().contains(routeStr)) {
                                            vpnString.append(routeStr);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // trim() drops the final newline so the block fits the placeholder line. A
                    // template without this exact placeholder is passed on unchanged.
                    String fullConfig = config.replace("[remote] [host] [port] [proto]", vpnString.toString().trim());

                    mService.startVPN(fullConfig);
                    publishProgress(0);
                    return "";
                } catch (Exception ex) {
                    Log.d(TAG, "NetworkTask Exception", ex);
                    Object target = getCipherTarget(MainFragment.this);
                    try {
                        java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, (char) 0)).getMethod("\u02cb");
                        method.invoke(target);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause; else throw e;
                    }
                    publishProgress(1);
                }
                return "";
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... integers) {
            super.onProgressUpdate(integers);
            // 0 reports success and 1 reports failure. Other values are ignored.
            switch (integers[0]) {
                case 1:
                    Toast.makeText(getActivity(), "Failed to fetch servers due to network problems.\nPlease make sure your internet is working and try again.\n\n\nIf error persists contact admin.", Toast.LENGTH_LONG).show();
                    break;
                case 0:
                    Toast.makeText(getActivity(), "Fetch servers successful.", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // aboutDiag was created in onPreExecute, so it is non-null whenever that step
            // completed.
            if (aboutDiag.isShowing()) {
                aboutDiag.dismiss();
            }
        }

        // Rethrows any throwable without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Gives static helpers a path to Fragment.hashCode through an instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
