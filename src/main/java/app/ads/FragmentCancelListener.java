/*
 * Dialog click callback bound to one MainFragment; each click passes that fragment, the dialog and
 * the chosen index to MainFragment.forwardDialogOption.
 */
package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

public class FragmentCancelListener implements DialogInterface.OnClickListener {
    private final MainFragment fragment;

    public FragmentCancelListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainFragment.forwardDialogOption(fragment, dialog, which);
    }
}
