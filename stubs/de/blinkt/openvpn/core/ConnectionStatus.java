// Stand-in for ics-openvpn's ConnectionStatus (the library is not served here): the levels the app
// and the engine stand-in use.
package de.blinkt.openvpn.core;

/**
 * Only five levels, fewer than the library's enum.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED
}
