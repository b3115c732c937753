package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

/**
 * Click callback that forwards the fragment, dialog and button index to
 * MainFragment.forwardDisconnect.
 */
public class FragmentDismissListener implements DialogInterface.OnClickListener {
    private final MainFragment fragment;

    public FragmentDismissListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainFragment.forwardDisconnect(fragment, dialog, which);
    }
}
