/*
 * Drives RewardAdActivity under Robolectric. Each test launches a fresh activity, clicks a card,
 * runs the main looper and checks the title, progress messages, rewardsEarned and result code.
 * Expected strings come from the activity's private decodeString through reflection, so no literal
 * text is repeated here. The ad listener is read out of the RewardedVideoAd by reflection so that
 * load failures can be injected.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.blinkt.openvpn.R;

/** The more-time screen's cards, each to the result it hands back. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdActivityTest {
    /**
     * Card n is CARDS[n - 1], and click relies on this order.
     */
    private static final int[] CARDS = { R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4, R.id.card_5, R.id.card_6 };

    private static String decode(int offset, int key, int length) throws Exception {
        // The private method takes its char argument in the middle; invoking with a null receiver
        // requires it to be static.
        Method m = RewardAdActivity.class.getDeclaredMethod("decodeString", int.class, char.class, int.class);
        m.setAccessible(true);
        return (String) m.invoke(null, offset, (char) key, length);
    }

    /** onVideoFinished's progress message, with its own decodeString arguments. */
    private static String progress(int video, int of) throws Exception {
        // Builds the message for video x of y from three decoded pieces placed around the two
        // numbers.
        return decode(98, 0, 14) + video + decode(112, 10603, 1) + of + decode(113, 54372, 78);
    }

    private static RewardAdActivity launch() {
        // setup runs create, start and resume; idle then drains whatever was posted to the main
        // looper.
        RewardAdActivity activity = Robolectric.buildActivity(RewardAdActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RewardAdActivity click(int card) {
        RewardAdActivity activity = launch();
        // performClick runs the card's listener at once; anything it posts waits for the next
        // idle.
        activity.findViewById(CARDS[card - 1]).performClick();
        return activity;
    }

    @Test
    public void cardsShowAdsAndFinishWithTheirResult() throws Exception {
        RewardAdActivity activity = click(1);
        // Card 1 sets the action bar title before any looper time passes.
        assertEquals(decode(0, 0, 23), activity.getSupportActionBar().getTitle().toString());
        // 2.5 s of looper time lets the delayed finish run, and result code 1 matches the card
        // number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());

        activity = click(3);
        // CardClickListener's plain message and onVideoFinished's decoded one are twins
        assertEquals(progress(1, 2), shadowOf(activity.progressDialog).getMessage());
        idle();
        assertEquals(progress(2, 2), shadowOf(activity.progressDialog).getMessage());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(3, shadowOf(activity).getResultCode());

        activity = click(4);
        idle();
        // Card 4 reaches 10 rewards within one idle and returns result 4.
        assertEquals(10, activity.rewardsEarned);
        assertEquals(4, shadowOf(activity).getResultCode());
    }

    @Test
    public void noFillCountsAsAWatchedVideoOnlyInASeries() throws Exception {
        RewardAdActivity activity = Robolectric.buildActivity(RewardAdActivity.class).setup().get();
        // Reads a private field named listener from RewardedVideoAd, so the test depends on that
        // class's layout.
        Field field = RewardedVideoAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        RewardedVideoAdListener listener = (RewardedVideoAdListener) field.get(activity.rewardedVideoAd);
        // Error code 3 at launch must not finish the activity, since no card has been chosen yet.
        listener.onRewardedVideoAdFailedToLoad(3); // the load made at start, before any card
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.card_2).performClick(); // one video: its load finds no fill
        listener.onRewardedVideoAdFailedToLoad(3);
        // The same failure after card 2 counts as its one video and finishes with result 2.
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelledSeriesOrBackGivesNoTime() {
        RewardAdActivity activity = click(3);
        // Runs one task at a time instead of idling, so the series can be stopped between videos.
        while (activity.rewardsEarned == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the first video plays and rewards
        }
        activity.progressDialog.cancel(); // before the second one loads (the stand-in's Cancel button takes one more hop)
        // The idle runs whatever the cancel posted before the dialog is checked.
        idle();
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing()); // the second video never plays
        // Result 0 with the activity still open: a series cut short grants nothing.
        assertEquals(0, shadowOf(activity).getResultCode());

        activity = launch();
        // Back on a fresh launch finishes with result 0.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }
}
