/*
 * Adapts a view click into a static MainFragment call, passing the fragment captured at
 * construction together with the view that received the click.
 */
package app.ads;

import android.view.View;

import com.welnelin.opentun.MainFragment;

/**
 * Click callback that forwards the fragment and the clicked view to
 * MainFragment.forwardViewAction.
 */
public class TimeIncreaseTwoListener implements View.OnClickListener {
    private final MainFragment fragment;

    public TimeIncreaseTwoListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainFragment.forwardViewAction(fragment, view);
    }
}
