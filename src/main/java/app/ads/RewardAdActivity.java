/*
 * Screen that offers six cards, each leading to ads, and finishes with a result code that tells
 * the caller which card's ads were watched through. Ad unit IDs and test-device IDs are built at
 * run time by decodeString, which reads slices of a static char table. An interstitial ends the
 * screen with RESULT_AD_WATCHED when it closes. Rewarded videos are chained through listener
 * callbacks, and onVideoFinished counts down remainingVideos and loads the next video until the
 * count hits zero. The counters and progressDialog are package-visible because CardClickListener
 * writes them directly.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import de.blinkt.openvpn.R;

import java.io.PrintStream;


public class RewardAdActivity extends AppCompatActivity {

    /**
     * Filled by initDecoder and only read by decodeString.
     */
    private static char[] encodedChars;
    private static long decodeKey;

    private static String bannerAdUnitId, interstitialAdUnitId, secondInterstitialAdUnitId, rewardedAdUnitId;
    /**
     * On a full session the result code equals the number of the card that was tapped: card 1
     * gives RESULT_AD_WATCHED, and card 4 (10 videos) gives RESULT_TEN_VIDEOS = 4.
     */
    static final int RESULT_FIFTEEN_VIDEOS = 5;
    static final int RESULT_TWENTY_VIDEOS = 6;
    static final int RESULT_TWO_VIDEOS = 3;
    static final int RESULT_ONE_VIDEO = 2;
    static final int RESULT_AD_WATCHED = 1;
    static final int RESULT_TEN_VIDEOS = 4;
    static final int RESULT_NONE = 0;

    private LinearLayout bannerContainer;
    private AdView bannerView;
    InterstitialAd interstitialAd;
    InterstitialAd secondInterstitialAd;
    RewardedVideoAd rewardedVideoAd;
    /**
     * Counts down once per finished video during a session. A value above zero is what lets a
     * loaded rewarded video be shown.
     */
    int remainingVideos = 0;
    int totalVideos = 0;
    /**
     * Raised by onRewarded and by a no-fill load failure. It is compared with totalVideos at the
     * end of a session.
     */
    int rewardsEarned = 0;

    /**
     * Replaced on each card tap, and closed by whichever ad callback ends the flow.
     */
    ProgressDialog progressDialog;




    static {
            // Must run first, because every decodeString call below reads encodedChars.
            initDecoder();
            String interstitialId;
            String rewardedId;

            // The three slices are adjacent: start offsets 191, 229 and 267 each step by the
            // length of 38.
            RewardAdActivity.bannerAdUnitId = decodeString(191, '\u3430', 38).intern();
            interstitialId = decodeString(229, '\u25bf', 38);
            RewardAdActivity.interstitialAdUnitId = interstitialId.intern();
            // Both interstitials use the same decoded unit ID.
            RewardAdActivity.secondInterstitialAdUnitId = interstitialId.intern();
            rewardedId = decodeString(267, '\0', 38);
            RewardAdActivity.rewardedAdUnitId = rewardedId.intern();
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decodeString(int i, char key, int length){
        char[] r = new char[length];
        int j = 0;
        while(j < length){
            // Each output char is table[i + j] XOR (j * decodeKey) XOR key, computed as a long and
            // kept to its low 16 bits. With j = 0 the middle term is zero, so the first char is
            // just table[i] ^ key. The caller must keep i + length within the table: i = 191 with
            // length 38 reads entries 191 to 228.
            r[j] = (char)(encodedChars[i+j] ^ j * decodeKey ^ key );
            j = j + 1;
        }

        return new String(r);
    }
    private static void initDecoder(){
        decodeKey = 4485931454571149333L;
        encodedChars = new char[]{
                87, 63604, 61534, 59484, 57404, 55369, 53288, 51450, 49356, 47320, 45245, 43156, 41168, 39217,
                37219, 35162, 33058, 30987, 29018, 27099, 25037, 22996, 20907, 15225, 50030, 52058, 54087,
                56158, 58210, 60273, 62446, 64467, 33718, 35759, 37787, 39810, 41578, 43610, 45634, 47711,
                17007, 18951, 21236, 23253, 25289, 27330, 29339, 31361, 257, 2387, 4412, 6450, 8476, 10507,
                12679, 4809, 60075, 58081, 64241, 62100, 51875, 49863, 55902, 53857, 43526, 41499, 47658,
                45633, 35759, 33768, 39815, 37776, 27557, 25521, 31559, 29464, 19319, 17271, 23390, 21304,
                10445, 8429, 14591, 12420, 2222, 188, 6193, 14746, 49587, 51589, 53652, 55789, 57798, 59796,
                61742, 63747, 33054, 35180, 76, 63610, 61515, 59483, 57405, 55303, 53273, 51379, 49374, 47316,
                45238, 43138, 41107, 39217, 10564, 54340, 11265, 9250, 15422, 13393, 3198, 1151, 7383, 5307,
                27832, 25823, 31991, 29878, 19803, 17772, 23893, 21822, 44357, 42353, 48517, 46567, 36265,
                34186, 40436, 38376, 60934, 58934, 65139, 63068, 52845, 50807, 57039, 54962, 11960, 9930,
                16094, 14079, 3917, 1802, 7973, 5955, 28506, 26483, 32656, 30603, 20473, 18306, 24541, 22513,
                43010, 40991, 47166, 45139, 34904, 32810, 39059, 37013, 59556, 57539, 63635, 61695, 51466,
                49436, 55656, 53584, 10513, 8556, 14718, 12752, 2472, 418, 6595, 4585, 27127, 25106, 31270,
                29244, 18971, 13395, 52292, 50231, 56430, 54292, 60457, 58467, 64723, 62701, 36079, 33999,
                40164, 38133, 44309, 42278, 48441, 46421, 19811, 17786, 23942, 21933, 28080, 26058, 32225,
                30205, 3593, 1574, 7720, 5706, 11874, 9846, 16011, 13993, 52914, 50882, 57054, 55029, 61192,
                9692, 56779, 54712, 52705, 50587, 64934, 62956, 60764, 58722, 40288, 38208, 36203, 34170,
                48282, 46249, 44214, 42202, 23788, 21749, 19465, 17442, 31807, 29765, 27758, 25714, 8070, 6057,
                4007, 1986, 16366, 14330, 12039, 10030, 57149, 55110, 53079, 51066, 65156, 99, 63604, 61447,
                59486, 57380, 55321, 53331, 51427, 49373, 47327, 45311, 43220, 41157, 39205, 37142, 35081,
                33125, 31059, 29002, 27062, 24989, 22912, 20986, 18897, 16845, 14905, 12822, 10776, 8825, 6739,
                4676, 2751, 659, 64128, 62206, 60134, 58053, 56126
        };

    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.layout_time);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {

            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // Offset, key and length are computed from resource text and targetSdkVersion, so
            // editing those resources or changing the target SDK changes which slice is decoded.
            supportActionBar.setTitle(decodeString(getResources().getString(R.string.session_ipv6string).substring(0, 4).codePointAt(1) - 49, (char)(getApplicationInfo().targetSdkVersion - 28), getResources().getString(R.string.unhandled_exception_context).substring(0, 4).codePointAt(1) - 28).intern());
        }
        this.bannerContainer = findViewById(R.id.banner_container);

        // Array order fixes each card's mode: card_1 gets mode 1 and card_6 gets mode 6, through
        // the i + 1 in the loop.
        View[] views = {findViewById(R.id.card_1), findViewById(R.id.card_2), findViewById(R.id.card_3), findViewById(R.id.card_4), findViewById(R.id.card_5), findViewById(R.id.card_6)};

        int i = 0;
        while (i < views.length){
            views[i].setOnClickListener(this.createCardClickListener(i+1));
            i = i+1;
        }
        // Must follow the banner_container lookup because the banner view is added to it. It also
        // creates the ad objects that onResume then loads.
        this.setUpAds();
    }
    public void onResume() {
        super.onResume();
        this.loadBannerAd(this.bannerView);
        this.loadInterstitialAd(this.interstitialAd);
    }

    synchronized void loadBannerAd(AdView adView) {
        // As with the title, both test-device strings depend on resource text and the package
        // name, so renaming the package changes what is decoded.
        adView.loadAd(new AdRequest.Builder().addTestDevice(decodeString(getResources().getString(R.string.vpn_tethering_title).substring(0, 3).codePointAt(1) -57, (char)(15154+getPackageName().length()), getPackageName().codePointAt(7) - 79).intern()).addTestDevice(decodeString(53+getResources().getString(R.string.tor_orbot).substring(3, 5).length(), (char)(4816+getResources().getString(R.string.tor_orbot).substring(3, 5).codePointAt(1)), 27+getResources().getString(R.string.kbits_per_second).substring(0, 5).length()).intern()).build());
    }

    synchronized void loadInterstitialAd(InterstitialAd interstitialAd) {
        AdRequest build = new AdRequest.Builder().addTestDevice(decodeString(getResources().getString(R.string.ipv4).substring(0, 4).codePointAt(1)-57, (char)(getPackageName().codePointAt(19)+15067), 4+getApplicationInfo().targetSdkVersion).intern()).addTestDevice(decodeString(32+getPackageName().length(), (char)(4852+getResources().getString(R.string.notifcation_title).substring(0, 4).length()), getPackageName().codePointAt(15) - 14).intern()).build();
        // Skipping a load that is already in flight lets onResume and onAdClosed both call this
        // without stacking requests. The banner load has no such check.
        if (!interstitialAd.isLoading()) {
            interstitialAd.loadAd(build);
        }
    }

    synchronized void loadRewardedAd(RewardedVideoAd rewardedVideoAd) {
        // The rewarded ad takes its unit ID with each load call instead of through a setter.
        rewardedVideoAd.loadAd(rewardedAdUnitId, new AdRequest.Builder().addTestDevice(decodeString(getResources().getString(R.string.tls_remote_deprecated).substring(3, 4).codePointAt(0) -22, (char)(15149+getApplicationInfo().targetSdkVersion), 27+getResources().getString(R.string.gbits_per_second).substring(0, 5).length()).intern()).addTestDevice(decodeString(18+getResources().getString(R.string.version_upto).substring(0, 2).codePointAt(0), (char)(4828+getApplicationInfo().targetSdkVersion), 28 + getResources().getString(R.string.prompt).substring(0, 4).length()).intern()).build());
    }

    private void setUpAds() {
        this.bannerView = new AdView(this);
        this.bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.bannerView.setAdUnitId(bannerAdUnitId);
        this.bannerContainer.addView(this.bannerView);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(interstitialAdUnitId);
        // When the primary interstitial closes, the listener clears any loading dialog, starts the
        // next load and ends the screen with RESULT_AD_WATCHED.
        this.interstitialAd.setAdListener(new AdListener() {
            public final void onAdClosed() {
                super.onAdClosed();
                if (RewardAdActivity.this.progressDialog != null && RewardAdActivity.this.progressDialog.isShowing()) {
                    RewardAdActivity.this.progressDialog.dismiss();
                }
                RewardAdActivity.this.loadInterstitialAd(RewardAdActivity.this.interstitialAd);
                RewardAdActivity.this.finishWithResult(RESULT_AD_WATCHED);
            }
        });
        this.secondInterstitialAd = new InterstitialAd(this);
        this.secondInterstitialAd.setAdUnitId(secondInterstitialAdUnitId);
        this.secondInterstitialAd.setAdListener(new AdListener() {
            // The second interstitial is only loaded on the fallback path in CardClickListener, so
            // it is shown as soon as it is ready.
            public final void onAdLoaded() {
                RewardAdActivity.this.showInterstitialAd(RewardAdActivity.this.secondInterstitialAd);
            }

            public final void onAdClosed() {
                super.onAdClosed();
                if (RewardAdActivity.this.progressDialog != null && RewardAdActivity.this.progressDialog.isShowing()) {
                    RewardAdActivity.this.progressDialog.dismiss();
                }
                RewardAdActivity.this.finishWithResult(RESULT_AD_WATCHED);
            }
        });
        this.rewardedVideoAd = createRewardedVideoAd();
        // This first load happens while remainingVideos is 0, so onRewardedVideoAdLoaded keeps the
        // video ready but does not show it until a card starts a session.
        loadRewardedAd(this.rewardedVideoAd);
    }

    public void onBackPressed() {
        // Both the back key and the action bar's up button end the screen with RESULT_NONE.
        this.finishWithResult(RESULT_NONE);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private View.OnClickListener createCardClickListener(int mode) {
        return new CardClickListener(this, mode);
    }

    void showInterstitialAd(InterstitialAd interstitialAd) {
        // Gives a fixed 2500 ms pause before the ad appears.
        showInterstitialWithDelay(interstitialAd, 2500);
    }

    private synchronized void showInterstitialWithDelay(final InterstitialAd interstitialAd, int delayMillis) {
        try {
            // This dialog is local and separate from the progressDialog field, so closing it does
            // not affect the field's dialog.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            // Like the other decodeString calls, the arguments here come from the package name,
            // targetSdkVersion and resource text.
            progressDialog.setMessage(decodeString(59+getApplicationInfo().targetSdkVersion, (char)(14748+getPackageName().codePointAt(12)), getResources().getString(R.string.mobile_info).substring(0, 1).codePointAt(0) - 26).intern());
            progressDialog.show();
            // A Handler built with no arguments posts to the calling thread's looper, which here
            // is the UI thread, so dismiss and show run there.
            new Handler().postDelayed(new Runnable() {
                public final void run() {
                    try {
                        progressDialog.dismiss();
                        interstitialAd.show();
                    } catch (Exception e) {
                        // Errors from dismiss or show are printed to standard output. Errors while
                        // building the dialog are caught by the outer block and ignored.
                        e.printStackTrace(new PrintStream(System.out));
                    }
                }
            }, delayMillis);
        } catch (Exception e) {
        }
    }

    private RewardedVideoAd createRewardedVideoAd() {
        RewardedVideoAd rewardedVideoAdInstance = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAdInstance.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            public final void onRewarded(RewardItem rewardItem) {
                RewardAdActivity.this.rewardsEarned = RewardAdActivity.this.rewardsEarned + 1;
            }

            public final void onRewardedVideoAdLeftApplication() {
            }

            public final void onRewardedVideoAdFailedToLoad(int i) {
                // Code 3 is the Mobile Ads SDK's no-fill error. During a session it is counted as
                // earned and the chain moves to the next video, so one video with no fill can
                // still finish as a full session.
                if (i == 3 && RewardAdActivity.this.remainingVideos > 0) {
                    RewardAdActivity.this.rewardsEarned = RewardAdActivity.this.rewardsEarned + 1;
                    RewardAdActivity.this.onVideoFinished(rewardedVideoAdInstance);
                    return;
                }
                // Any other failure, or any failure outside a session, ends the session: the count
                // is zeroed, the dialog is closed and a toast is shown.
                RewardAdActivity.this.remainingVideos = 0;
                if (RewardAdActivity.this.progressDialog != null) {
                    RewardAdActivity.this.progressDialog.dismiss();
                }
                Toast.makeText(RewardAdActivity.this, "Error occurred, try again...", Toast.LENGTH_SHORT).show();
            }

            public final void onRewardedVideoAdLoaded() {
                // This guard stops the preload in setUpAds from popping up a video with no session
                // running.
                if (RewardAdActivity.this.remainingVideos > 0) {
                    rewardedVideoAdInstance.show();
                }
            }

            public final void onRewardedVideoAdClosed() {
                // Closing a video advances the chain whether or not onRewarded fired, so a video
                // skipped early costs a reward but not a step.
                RewardAdActivity.this.onVideoFinished(rewardedVideoAdInstance);
            }

            public final void onRewardedVideoAdOpened() {
            }

            public final void onRewardedVideoStarted() {
            }

            public final void onRewardedVideoCompleted() {
            }
        });
        return rewardedVideoAdInstance;
    }

    private void onVideoFinished(RewardedVideoAd rewardedVideoAd) {
        // After the decrement, total 10 and remaining 9 make the dialog numbers 2 and 10. The
        // decoded pieces wrap those numbers.
        this.remainingVideos = this.remainingVideos - 1;
        if (this.remainingVideos > 0) {
            this.progressDialog.setMessage(decodeString(getResources().getString(R.string.vpn_tethering_title).substring(0, 3).codePointAt(1) + 18, (char)(getResources().getString(R.string.ipv6).substring(0, 4).length() - 4), getPackageName().codePointAt(11) - 96).intern() + (((this.totalVideos - this.remainingVideos) + 1)) + decodeString(getResources().getString(R.string.inline_file_data).substring(0, 1).codePointAt(0) + 21, (char)(getPackageName().length() + 10583), getApplicationInfo().targetSdkVersion - 27).intern() + this.totalVideos + decodeString(getApplicationInfo().targetSdkVersion + 85, (char)(getResources().getString(R.string.lastdumpdate).substring(0, 1).length() + 54371), getResources().getString(R.string.volume_kbyte).substring(0, 5).length() + 73).intern());
            // The reload's onRewardedVideoAdLoaded callback shows the next video, because
            // remainingVideos is still above zero.
            loadRewardedAd(rewardedVideoAd);
            return;
        }
        // A session counts only if every video earned a reward. For example, 10 of 10 gives
        // RESULT_TEN_VIDEOS, while 9 of 10, or a count not in the table, gives RESULT_NONE.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // Result code depends on how many rewarded videos were fully watched.
        finishWithResult(this.rewardsEarned == this.totalVideos ? this.rewardsEarned == 1 ? RESULT_ONE_VIDEO : this.rewardsEarned == 2 ? RESULT_TWO_VIDEOS : this.rewardsEarned == 10 ? RESULT_TEN_VIDEOS : this.rewardsEarned == 15 ? RESULT_FIFTEEN_VIDEOS : this.rewardsEarned == 20 ? RESULT_TWENTY_VIDEOS : RESULT_NONE : RESULT_NONE);
    }

    private void finishWithResult(int resultCode) {
        // The empty Intent carries no extras, so the result code alone tells the caller the
        // outcome.
        setResult(resultCode, new Intent());
        finish();
    }

    void applyBackground(int theme) {
        // Theme 0 selects the dark background; any other value selects the light one.
        int color = theme == 0 ? R.color.bgDark : R.color.bgLight;
        findViewById(R.id.mainlayout).setBackgroundColor(ContextCompat.getColor(this, color));
    }


}
