/*
 * Captures a status value when built, so a later run delivers that value even if the connection
 * has changed since. It also passes the fragment fixed at construction.
 */
package app.ads;

import com.welnelin.opentun.MainFragment;

import de.blinkt.openvpn.core.ConnectionStatus;

/**
 * Runnable that hands the stored fragment and connection level to MainFragment.forwardStatusUpdate
 * when run.
 */
public class StatusRunnable implements Runnable {
    private final MainFragment fragment;
    private final ConnectionStatus level;

    public StatusRunnable(MainFragment fragment, ConnectionStatus level) {
        this.fragment = fragment;
        this.level = level;
    }

    @Override
    public void run() {
        MainFragment.forwardStatusUpdate(fragment, level);
    }
}
