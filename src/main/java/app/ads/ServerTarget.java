/*
 * Holds settings and a lookup cache that a reflective caller drives through the odd-named methods,
 * then queries for addresses, ports and header lines. Only ˏ touches the network and fills the
 * cache, which ˋ() empties and ˎ() reports on. The boolean and String setters change only what ॱ
 * returns. Overloads share names, so the argument type picks the method.
 */
package app.ads;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server target MainFragment reaches by reflection. It resolves a server address to its IP
 * addresses, names the ports of each protocol and builds the stunnel proxy header lines from the
 * TLS, reverse and SNI settings.
 */
public class ServerTarget {
    /**
     * A server address is looked up as a label under this domain. No real server domain is known,
     * so it is a name under the reserved .example domain (RFC 2606); it resolves only where a hosts
     * file maps it.
     */
    public static final String SERVER_DOMAIN = "servers.vpn.example";

    /**
     * Keyed by the bare address label, not the full name. The concurrent map lets callers on
     * different threads share it.
     */
    private final Map<String, Object[]> lookups = new ConcurrentHashMap<>();
    private boolean tls;
    private boolean reverse;
    /**
     * Starts empty, so ॱ returns no lines until ˋ(String) sets a name.
     */
    private String sni = "";

    public ServerTarget() {
    }

    // Forgets the cached lookups.
    public void ˋ() {
        lookups.clear();
    }

    // Whether any lookup is cached.
    public boolean ˎ() {
        return !lookups.isEmpty();
    }

    // Turns TLS for stunnel on or off.
    public void ˋ(boolean tls) {
        this.tls = tls;
    }

    // Turns reverse mode on or off.
    public void ˎ(boolean reverse) {
        this.reverse = reverse;
    }

    // Sets the SNI name. It is only the TLS server name, never a connect target.
    public void ˋ(String sni) {
        // ॱ calls isEmpty on this value, so it must not be null.
        this.sni = sni;
    }

    /**
     * Returns the IP address strings of address + "." + SERVER_DOMAIN, cached per address. An
     * unknown name throws UnknownHostException.
     */
    public Object[] ˏ(String address) throws UnknownHostException {
        // A hit returns the same array stored at the first lookup, not a new one.
        Object[] cached = lookups.get(address);
        if (cached != null) return cached;
        // Example: address "de1" resolves "de1.servers.vpn.example". A failure throws before
        // anything is cached, so the next call tries again.
        InetAddress[] found = InetAddress.getAllByName(address + "." + SERVER_DOMAIN);
        String[] ips = new String[found.length];
        for (int i = 0; i < found.length; i++) {
            // getHostAddress gives the text form of each address, IPv4 or IPv6.
            ips[i] = found[i].getHostAddress();
        }
        lookups.put(address, ips);
        return ips;
    }

    // OpenVPN's own port for udp, 443 for tcp and for stunnel; an unknown protocol has none.
    public Object[] ˊ(String proto) {
        // Matching is exact and case-sensitive, so "UDP" gets no port; a null proto throws
        // NullPointerException.
        switch (proto) {
            case "udp":
                return new Object[] { 1194 };
            case "tcp":
            case "stunnel":
                return new Object[] { 443 };
            default:
                return new Object[0];
        }
    }

    /**
     * Returns the proxy header lines for the protocol: for stunnel with TLS on and an SNI name,
     * "sniHost <sni>", or "reverseHttps <sni>" in reverse mode. Otherwise there are none.
     */
    public Object[] ॱ(String proto) {
        // Example: with tls on, proto "stunnel" and sni "front.example", the single line is
        // "sniHost front.example", or "reverseHttps front.example" with reverse on. With tls off,
        // any other protocol or an empty sni, the array is empty.
        if (!tls || !proto.equals("stunnel") || sni.isEmpty()) return new Object[0];
        return new Object[] { (reverse ? "reverseHttps " : "sniHost ") + sni };
    }
}
