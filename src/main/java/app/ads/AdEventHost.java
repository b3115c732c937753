/*
 * The fragment implements these callbacks; the two update methods take long counts.
 */
package app.ads;

/**
 * Connection and traffic events the fragment shows on its screen.
 */
public interface AdEventHost {
    void onConnected();

    void onDisconnected();

    void updateRxText(long recv);

    void updateTxText(long sent);
}
