// Stand-in for ics-openvpn's VpnStatus (the library is not served here; the VPN engine is a device):
// keeps the last state and byte totals and tells the registered listeners of each update.
package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;

public final class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        /**
         * Nothing in this stub ever calls setConnectedVPN; the library's VpnStatus.setConnectedVPN
         * does.
         */
        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new ArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new ArrayList<>();
    private static String lastState = "NOTCONNECTED";
    private static String lastMessage = "";
    private static int lastResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long lastIn;
    private static long lastOut;

    private VpnStatus() {
    }

    // A new listener hears the current state at once.
    public static void addStateListener(StateListener listener) {
        String state;
        String message;
        int resId;
        ConnectionStatus level;
        synchronized (VpnStatus.class) {
            if (!stateListeners.contains(listener)) {
                stateListeners.add(listener);
            }
            state = lastState;
            message = lastMessage;
            resId = lastResId;
            level = lastLevel;
        }
        listener.updateState(state, message, resId, level);
    }

    public static synchronized void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Unlike the library, which sends the last counts to a new listener at once, this only
     * registers it.
     */
    public static synchronized void addByteCountListener(ByteCountListener listener) {
        if (!byteCountListeners.contains(listener)) {
            byteCountListeners.add(listener);
        }
    }

    public static synchronized void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED
                && lastLevel != ConnectionStatus.LEVEL_AUTH_FAILED
                && lastLevel != ConnectionStatus.LEVEL_NONETWORK;
    }

    public static void updateStateString(String state, String msg, int resId, ConnectionStatus level) {
        List<StateListener> listeners;
        synchronized (VpnStatus.class) {
            lastState = state;
            lastMessage = msg;
            lastResId = resId;
            lastLevel = level;
            if (level == ConnectionStatus.LEVEL_NOTCONNECTED) {
                // The next session's totals count from zero again.
                lastIn = 0;
                lastOut = 0;
            }
            listeners = new ArrayList<>(stateListeners);
        }
        for (StateListener listener : listeners) {
            listener.updateState(state, msg, resId, level);
        }
    }

    // in and out are the session's totals; the diffs are taken against the previous totals.
    public static void updateByteCount(long in, long out) {
        long diffIn;
        long diffOut;
        List<ByteCountListener> listeners;
        synchronized (VpnStatus.class) {
            diffIn = in - lastIn;
            diffOut = out - lastOut;
            lastIn = in;
            lastOut = out;
            listeners = new ArrayList<>(byteCountListeners);
        }
        for (ByteCountListener listener : listeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
