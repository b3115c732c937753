/*
 * Launches MainActivity through Host under Robolectric and reads its views by id. It prints the
 * text of key views and the toolbar title, reports each social button as shown or missing, and
 * lists the class of each view in the bottom banner. It then draws the whole decor view into a PNG
 * and prints its path and size.
 */
package com.welnelin.opentun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher screen (run: mvn -q test -Dtest=StartScreen), prints what it shows and
 * writes target/start-screen.png. Not a test of its own: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void show() throws Exception {
        MainActivity activity = Host.start().get();
        View root = activity.getWindow().getDecorView();

        // The cast throws if this id is on anything but the androidx Toolbar, and a title that was
        // never set prints as null.
        System.out.println("toolbar title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        print(activity, "server row", R.id.server_select_text);
        print(activity, "connect button", R.id.button_connect);
        print(activity, "status", R.id.connect_stat_text);
        print(activity, "stealth", R.id.stealth_stat_text);
        print(activity, "RX", R.id.rx_text);
        print(activity, "TX", R.id.tx_text);
        print(activity, "more time", R.id.more_time_title);
        int[] social = {R.id.btn_web, R.id.btn_social_facebook, R.id.btn_social_twitter, R.id.btn_social_youtube, R.id.btn_social_share};
        for (int id : social) {
            View view = activity.findViewById(id);
            // isShown is true only when the view and all its ancestors are visible and it is
            // attached to a window.
            System.out.println("social button " + activity.getResources().getResourceEntryName(id) + ": "
                    + (view != null && view.isShown() ? "shown" : "missing"));
        }
        // If the layout has no bottom_layout, this is null and the loop throws.
        ViewGroup banner = activity.findViewById(R.id.bottom_layout);
        for (int i = 0; i < banner.getChildCount(); i++) {
            System.out.println("banner ad view: " + banner.getChildAt(i).getClass().getName());
        }

        // createBitmap rejects a width or height of zero, so the decor view must already be laid
        // out when start() returns.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // target does not exist.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /**
     * A null view prints (missing); a view with this id that is not a TextView makes the
     * assignment throw.
     */
    private static void print(MainActivity activity, String label, int id) {
        TextView view = activity.findViewById(id);
        System.out.println(label + ": " + (view == null ? "(missing)" : view.getText()));
    }
}
