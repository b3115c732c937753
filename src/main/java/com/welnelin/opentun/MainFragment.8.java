package com.welnelin.opentun;

import android.content.SharedPreferences;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import app.ads.AdEventHost;
import app.ads.ActionCallbacks;
import de.blinkt.openvpn.core.VpnStatus;
import java.nio.ByteBuffer;

public class MainFragment extends Fragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener, Handler.Callback, AdEventHost, ActionCallbacks {
    private static long cipherMultiplier;
    private static char[] decodeChars;


    SharedPreferences preferences;


    // Loads the packed character table used to decode the class's strings.
    static void initStringTable() {
        try {
            cipherMultiplier = 2755199720284546088L;
            char[] nameString = new char[2157];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(nameString, 0, 2157);
            decodeChars = nameString;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

}
