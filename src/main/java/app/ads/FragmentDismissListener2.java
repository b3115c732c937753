/*
 * Adapts a dialog dismissal into a static MainFragment call. It passes the fragment fixed at
 * construction and whichever dialog the system reports as dismissed.
 */
package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

/**
 * Dismiss callback that forwards the fragment and the dismissed dialog to
 * MainFragment.forwardDialogCallback.
 */
public class FragmentDismissListener2 implements DialogInterface.OnDismissListener {
    private final MainFragment fragment;

    public FragmentDismissListener2(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainFragment.forwardDialogCallback(fragment, dialog);
    }
}
