/*
 * Runnable that captures one MainFragment and one Button at construction, then on each run passes
 * both to MainFragment.forwardButtonClick.
 */
package app.ads;

import android.widget.Button;

import com.welnelin.opentun.MainFragment;

public class FragmentButtonTask implements Runnable {
    private final MainFragment fragment;
    private final Button button;

    public FragmentButtonTask(MainFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        MainFragment.forwardButtonClick(fragment, button);
    }
}
