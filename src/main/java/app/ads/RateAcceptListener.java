/*
 * Adapts a dialog button click into a static MainFragment call, passing the captured fragment
 * along with the dialog and the button index it reports.
 */
package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

/**
 * Click callback that forwards the fragment, dialog and button index to
 * MainFragment.forwardDialogDefault.
 */
public class RateAcceptListener implements DialogInterface.OnClickListener {
    private final MainFragment fragment;

    public RateAcceptListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainFragment.forwardDialogDefault(fragment, dialog, which);
    }
}
