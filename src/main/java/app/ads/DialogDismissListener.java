/*
 * Stateless dialog click callback; the one shared INSTANCE passes each dialog and button index
 * straight to MainFragment.skipDialogClick.
 */
package app.ads;

import android.content.DialogInterface;

import com.welnelin.opentun.MainFragment;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainFragment.skipDialogClick(dialog, which);
    }
}
