/*
 * Adapts a view click into a static MainFragment call. Besides the clicked view it carries a
 * fragment and a Button, both fixed at construction, which may differ from the view clicked.
 */
package app.ads;

import android.view.View;
import android.widget.Button;

import com.welnelin.opentun.MainFragment;

/**
 * Keeps the fragment and a button. On click it hands both, together with the clicked view, to
 * MainFragment.forwardButtonView.
 */
public class TimeIncreaseOneListener implements View.OnClickListener {
    private final MainFragment fragment;
    private final Button button;

    public TimeIncreaseOneListener(MainFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        MainFragment.forwardButtonView(fragment, button, view);
    }
}
