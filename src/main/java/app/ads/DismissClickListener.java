/*
 * Negative-button handler for the interstitial loading dialog, which closes it with a plain
 * dismiss and so fires no cancel listener.
 */
package app.ads;

import android.content.DialogInterface;

/**
 * The held CardClickListener is not read in onClick.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final CardClickListener cardClickListener;

    DismissClickListener(CardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
