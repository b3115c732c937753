// Stand-in for ics-openvpn's ExternalOpenVPNService (the library is not served here; the VPN engine
// is a device here): its binder plays the engine without any network I/O. startVPN reports
// connecting then connected when the profile has a remote line, an error otherwise; disconnect
// reports not connected. Every state, also one played on VpnStatus directly, reaches the
// registered status callbacks.
package de.blinkt.openvpn.api;

import android.app.Service;
import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

public class ExternalOpenVPNService extends Service {
    private static final String PROFILE_UUID = "external-profile";

    private final List<IOpenVPNStatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile String lastConfig;

    private final VpnStatus.StateListener forwarder = new VpnStatus.StateListener() {
        @Override
        public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
            for (IOpenVPNStatusCallback cb : callbacks) {
                try {
                    cb.newStatus(PROFILE_UUID, state, logmessage, level.name());
                } catch (RemoteException e) {
                    callbacks.remove(cb);
                }
            }
        }

        @Override
        public void setConnectedVPN(String uuid) {
        }
    };

    private final IOpenVPNAPIService.Stub binder = new IOpenVPNAPIService.Stub() {
        @Override
        public Intent prepareVPNService() {
            return VpnService.prepare(ExternalOpenVPNService.this);
        }

        @Override
        public void startVPN(String config) {
            // Unlike the library, no caller is checked against ExternalAppDatabase and no tunnel
            // is built: the config is only kept and scanned for a remote line.
            lastConfig = config;
            if (!hasRemote(config)) {
                VpnStatus.updateStateString("NOREMOTE", "no remote in profile", 0,
                        ConnectionStatus.LEVEL_NOTCONNECTED);
                return;
            }
            VpnStatus.updateStateString("CONNECTING", "", 0,
                    ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        }

        @Override
        public void disconnect() {
            VpnStatus.updateStateString("NOTCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }

        @Override
        public void registerStatusCallback(IOpenVPNStatusCallback cb) {
            if (cb != null && !callbacks.contains(cb)) {
                callbacks.add(cb);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        VpnStatus.addStateListener(forwarder);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        VpnStatus.removeStateListener(forwarder);
        super.onDestroy();
    }

    // The profile last passed to startVPN, or null.
    public String getLastConfig() {
        return lastConfig;
    }

    // True when a line (also one inside a <connection> block) reads "remote <host> ...".
    static boolean hasRemote(String config) {
        if (config == null) {
            return false;
        }
        // The library parses the full profile; this only looks for the word remote followed by at
        // least one more word, so a bare remote line fails.
        for (String line : config.split("\r?\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 2 && words[0].equals("remote")) {
                return true;
            }
        }
        return false;
    }
}
