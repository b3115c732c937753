/*
 * Adapts a dialog button click into a static MainFragment call, so the button index the dialog
 * reports reaches the fragment unchanged.
 */
package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

/**
 * Click callback that forwards the fragment, dialog and button index to
 * MainFragment.forwardDialogClick.
 */
public class ButtonClickListener implements DialogInterface.OnClickListener {
    private final MainFragment fragment;

    public ButtonClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is passed through as the dialog reported it.
        MainFragment.forwardDialogClick(fragment, dialog, which);
    }
}
