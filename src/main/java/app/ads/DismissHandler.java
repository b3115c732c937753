/*
 * Adapts a dialog dismissal into a static MainFragment call. The dialog argument is whichever was
 * dismissed, so one handler can serve several dialogs.
 */
package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

/**
 * Dismiss callback that forwards the fragment and the dismissed dialog to
 * MainFragment.forwardDialogDismiss.
 */
public class DismissHandler implements DialogInterface.OnDismissListener {
    private final MainFragment fragment;

    public DismissHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MainFragment.forwardDialogDismiss(fragment, dialog);
    }
}
