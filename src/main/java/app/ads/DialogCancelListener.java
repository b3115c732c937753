package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

/**
 * Holds no state, so one shared INSTANCE serves all dialogs. Clicks go to
 * MainFragment.forwardIgnoredClick.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainFragment.forwardIgnoredClick(dialog, which);
    }
}
