// Stand-in for ics-openvpn's ExternalAppDatabase (the library is not served here): the packages
// allowed to use the VPN API, kept in SharedPreferences.
package de.blinkt.openvpn.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class ExternalAppDatabase {
    private static final String PREFS = "openvpn_external_apps";
    private static final String KEY_ALLOWED = "allowed_apps";

    private final SharedPreferences prefs;

    public ExternalAppDatabase(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only adding is stubbed; the library's class also checks and removes allowed apps.
     */
    public void addApp(String packageName) {
        Set<String> allowed = new HashSet<>(prefs.getStringSet(KEY_ALLOWED, new HashSet<String>()));
        allowed.add(packageName);
        prefs.edit().putStringSet(KEY_ALLOWED, allowed).apply();
    }
}
