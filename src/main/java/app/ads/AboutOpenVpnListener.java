/*
 * Adapts a view click into a static MainFragment call, carrying the one fragment captured when the
 * listener was built.
 */
package app.ads;

import android.view.View;

import com.welnelin.opentun.MainFragment;

/**
 * Click callback that forwards the fragment and the clicked view to
 * MainFragment.forwardViewDefault.
 */
public class AboutOpenVpnListener implements View.OnClickListener {
    private final MainFragment fragment;

    public AboutOpenVpnListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment passed is the one fixed at construction, not found from the view.
        MainFragment.forwardViewDefault(fragment, view);
    }
}
