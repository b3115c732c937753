/*
 * Dialog click callback bound to one MainFragment; each click passes that fragment, the dialog and
 * the chosen index to MainFragment.forwardDialogChoice.
 */
package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

public class FragmentOkListener implements DialogInterface.OnClickListener {
    private final MainFragment fragment;

    public FragmentOkListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainFragment.forwardDialogChoice(fragment, dialog, which);
    }
}
