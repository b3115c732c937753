package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

/**
 * Dialog click callback passing the fragment, dialog and chosen index to
 * MainFragment.dispatchDialogClick.
 */
public class FragmentClickListener implements DialogInterface.OnClickListener {
    private final MainFragment fragment;

    public FragmentClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainFragment.dispatchDialogClick(fragment, dialog, which);
    }
}
