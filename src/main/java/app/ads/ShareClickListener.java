/*
 * Adapts a view click into a static MainFragment call, passing the fragment fixed at construction
 * and the view that was clicked.
 */
package app.ads;

import android.view.View;

import com.welnelin.opentun.MainFragment;

/**
 * Click callback that forwards the fragment and the clicked view to
 * MainFragment.forwardViewClick.
 */
public class ShareClickListener implements View.OnClickListener {
    private final MainFragment fragment;

    public ShareClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainFragment.forwardViewClick(fragment, view);
    }
}
