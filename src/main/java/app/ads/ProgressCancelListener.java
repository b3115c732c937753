/*
 * Relays a dialog cancel to the CardClickListener it was built with, passing along the dialog that
 * was cancelled.
 */
package app.ads;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final CardClickListener cardClickListener;

    ProgressCancelListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.cardClickListener.onProgressCancelled(dialog);
    }
}
