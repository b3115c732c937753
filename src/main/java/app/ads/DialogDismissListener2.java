/*
 * Adapts a view click into a static MainFragment call for a dialog held from construction; no
 * fragment is kept, only that dialog.
 */
package app.ads;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welnelin.opentun.MainFragment;

/**
 * Keeps a dialog. On click it hands the dialog and the clicked view to
 * MainFragment.forwardDismissClick.
 */
public class DialogDismissListener2 implements View.OnClickListener {
    private final AlertDialog dialog;

    public DialogDismissListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainFragment.forwardDismissClick(dialog, view);
    }
}
