/*
 * Negative-button handler for the video progress dialog: calling cancel rather than dismiss also
 * runs the dialog's cancel listener.
 */
package app.ads;

import android.content.DialogInterface;

/**
 * The held CardClickListener is not read in onClick.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final CardClickListener cardClickListener;

    CancelClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
