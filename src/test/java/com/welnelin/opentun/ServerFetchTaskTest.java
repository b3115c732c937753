package com.welnelin.opentun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.ProxyTunnel;
import app.ads.ServerTarget;
import de.blinkt.openvpn.api.ExternalOpenVPNService;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

/** The complete part of connecting: ServerFetchTask turns a template, the stealth settings and the server into one profile. */
@RunWith(RobolectricTestRunner.class)
public class ServerFetchTaskTest {
    /**
     * The bracketed line is where the connection blocks go; the lines before and after it must
     * survive unchanged.
     */
    private static final String TEMPLATE = "client\n[remote] [host] [port] [proto]\nverb 3\n";
    private ExternalOpenVPNService engine;
    private MainFragment fragment;
    private ServerTarget target;

    @After
    public void stop() {
        Host.stopAll();
    }

    @Before
    public void start() throws Exception {
        // Starts from a not-connected engine state, because VpnStatus is static and shared across
        // tests.
        VpnStatus.updateStateString("NOTCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        fragment = Host.start().get().mainFragment;
        engine = Host.engine;
        target = (ServerTarget) MainFragment.getReflectedTarget(fragment);
        // Every server name resolves to this machine, except the last one (the failure case).
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        for (int i = 0; i < fragment.serverAddresses.length - 1; i++) {
            hosts.append("127.0.0.1 ").append(fragment.serverAddresses[i]).append('.').append(ServerTarget.SERVER_DOMAIN).append('\n');
        }
        // jdk.net.hosts.file is a system property the test run has to set. The file is rewritten
        // before every test, so lookups go to it and not to real DNS.
        Files.writeString(Paths.get(System.getProperty("jdk.net.hosts.file")), hosts);
        fragment.serverIndex = 1;
        // The clear happens after launch, so settings loaded while starting do not count and each
        // test writes its own.
        fragment.preferences.edit().clear().commit();
    }

    /** Runs a new ServerFetchTask as loadAssetData does and returns the profile the engine got. */
    private String fetch() throws Exception {
        Constructor<?> c = Class.forName(MainFragment.class.getName() + "$ServerFetchTask").getDeclaredConstructor(MainFragment.class);
        c.setAccessible(true);
        AsyncTask<String, ?, ?> task = (AsyncTask<String, ?, ?>) c.newInstance(fragment);
        // get() blocks until the background work ends. The task's completion step is posted to the
        // main looper, so the idle below is needed before the engine holds the profile.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TEMPLATE).get();
        Host.idle();
        return engine.getLastConfig();
    }

    private static int count(String profile, String part) {
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
        // matches. For example, splitting "a<c>b<c>" on "<c>" gives "a", "b" and "", so the count
        // is 2. The part is treated as a regex.
        return profile.split(part, -1).length - 1;
    }

    private void assertStunnel(String profile, String header) {
        // A stunnel block connects to the stunnel port through the local ProxyTunnel and sends the
        // given custom header.
        assertTrue(profile, profile.contains("<connection>\nremote 127.0.0.1 " + target.ˊ("stunnel")[0] + " tcp\nhttp-proxy 127.0.0.1 "
                + ProxyTunnel.instance.getPort() + "\nhttp-proxy-option CUSTOM-HEADER " + header + "\n</connection>\n"));
    }

    @Test
    public void stealthOffTriesEveryProtocolWithTheTargetsHeaders() throws Exception {
        String profile = fetch();
        assertTrue(profile, profile.startsWith("client\n<connection>\nremote 127.0.0.1 " + target.ˊ("udp")[0] + " udp\n</connection>\n"
                + "<connection>\nremote 127.0.0.1 " + target.ˊ("tcp")[0] + " tcp\n</connection>\n"));
        assertEquals(1, target.ॱ("stunnel").length);
        assertStunnel(profile, (String) target.ॱ("stunnel")[0]);
        assertEquals(3, count(profile, "<connection>"));
        assertTrue(profile, profile.endsWith("route 127.0.0.1 255.0.0.0 net_gateway\nverb 3\n"));
        assertTrue(ShadowToast.showedToast("Fetch servers successful."));
    }

    @Test
    public void stealthSslWithCustomSniSendsItByMode() throws Exception {
        // With protocol 2 and SNI mode 1, only the stunnel block appears and it carries an sniHost
        // header. Mode 2 turns the same host into a reverseHttps header.
        fragment.preferences.edit().putBoolean("KEY_STEALTH_CHECKED", true).putInt("KEY_CONNECTION_PROTOCOL", 2)
                .putString("KEY_STUNNEL_CUSTOM_SNI", "front.test.example").putInt("KEY_STUNNEL_MODE", 1).commit();
        String profile = fetch();
        assertStunnel(profile, "sniHost front.test.example");
        assertEquals(1, count(profile, "<connection>"));
        fragment.preferences.edit().putInt("KEY_STUNNEL_MODE", 2).commit();
        assertStunnel(fetch(), "reverseHttps front.test.example");
    }

    @Test
    public void stealthUdpOnly() throws Exception {
        fragment.preferences.edit().putBoolean("KEY_STEALTH_CHECKED", true).putInt("KEY_CONNECTION_PROTOCOL", 0).commit();
        String profile = fetch();
        // Protocol 0 produces exactly one UDP block and no route line; the whole profile is
        // compared.
        assertEquals("client\n<connection>\nremote 127.0.0.1 " + target.ˊ("udp")[0] + " udp\n</connection>\nverb 3\n", profile);
    }

    @Test
    public void unresolvedServerToastsAndForgetsLookups() throws Exception {
        // One lookup is cached first so that ˎ() returns true. The chosen server is then the last
        // one, which the hosts file leaves unresolvable, so no profile is sent and the cache is
        // expected to be emptied.
        target.ˏ(fragment.serverAddresses[1]);
        assertTrue(target.ˎ());
        fragment.serverIndex = fragment.serverAddresses.length - 1;
        assertNull(fetch());
        assertFalse(target.ˎ());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed"));
    }
}
