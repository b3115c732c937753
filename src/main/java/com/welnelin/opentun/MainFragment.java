package com.welnelin.opentun;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ads.AboutOpenVpnListener;
import app.ads.ActionCallbacks;
import app.ads.AdEventHost;
import app.ads.ButtonClickListener;
import app.ads.DialogCancelListener;
import app.ads.DialogDismissListener;
import app.ads.DialogDismissListener2;
import app.ads.DismissHandler;
import app.ads.FragmentButtonTask;
import app.ads.FragmentCancelListener;
import app.ads.FragmentClickListener;
import app.ads.FragmentDismissListener;
import app.ads.FragmentDismissListener2;
import app.ads.FragmentOkListener;
import app.ads.ProxyCheckedChangeListener;
import app.ads.ProxyTunnel;
import app.ads.RateAcceptListener;
import app.ads.ReflectiveLoader;
import app.ads.RewardAdActivity;
import app.ads.ServerListActivity;
import app.ads.ShareClickListener;
import app.ads.StatusRunnable;
import app.ads.TimeIncreaseOneListener;
import app.ads.TimeIncreaseThreeListener;
import app.ads.TimeIncreaseTwoListener;
import app.ads.TimerService;
import app.ads.UrlClickListener;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import de.blinkt.openvpn.api.ExternalAppDatabase;
import de.blinkt.openvpn.api.ExternalOpenVPNService;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import support.DecryptingInputStream;
import support.KeyScrambler;
import support.RoundKeyGenerator;

/**
 * Shows connection state and traffic totals, and offers buttons that extend the session timer in
 * exchange for ads. Listens to VpnStatus state and byte counts.
 *
 * Fragment that turns a config template into a full OpenVPN profile and starts it through
 * vpnService. It also receives VPN state, byte-count, handler, ad and action callbacks.
 */
public class MainFragment extends Fragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener,
		Handler.Callback, AdEventHost, ActionCallbacks {

	static final String KEY_ONE = null;
	static final String KEY_TWO = null;
	static final String KEY_A = null;
	static final String KEY_B = null;
	static final String KEY_C = null;
	static final String KEY_SIX = null;
	public static final String KEY_SEVEN = null;
	static final String KEY_EIGHT = null;
	static final String KEY_NINE = null;

	private static final String nullTagA = null;
	private static final String nullTagB = null;
	private static final String nullTagC = null;
	private static final String nullTagD = null;

	private static final int REQUEST_CODE = 2;
	private static final int TIMER_CODE = 11012;
	static final String KEY = null;
	static final String NAME = null;
	static final String VALUE = null;
	static final String PREF_KEY = null;
	public static final String keyB = null;
	static final String EXTRA_KEY = null;
	static final String KEY_STEALTH_CHECKED = null;
	static final String KEY_CONNECTION_PROTOCOL = null;
	static final String KEY_STUNNEL_CUSTOM_SNI = null;
	static final String KEY_STUNNEL_MODE = null;
	static final String EMPTY_TAG = null;
	static final String EMPTY_LABEL = null;
	static final String EMPTY_VALUE = null;
	static final String INIT_TEXT = null;
	static final String NULL_TEXT = null;
	static final String NULL_LABEL = null;
	static final String NULL_NAME = null;
	static final String NULL_KEY = null;
	static final String NULL_VALUE = null;
	static final String FIXED_TEXT = null;
	static final String FIXED_LABEL = null;
	static final String FIXED_KEY = null;

	private static final int stateEight = 8, stateSeven = 7, stateThree = 3, stateFive = 5, stateZero = 0,
			stateTwo = 2;
	private static final byte[] cipherBytesA;
	private static char[] decodeChars;
	private static long cipherKey;
	private static int cipherOffset;
	private static long cipherMultiplier;
	private static final byte[] cipherBytesB;
	private static byte cipherShift;
	/**
	 * flowState and flowCounter are only ever assigned a value taken % 128, so they stay within
	 * 0..127 while their sums stay non-negative.
	 */
	// Branch counters; the parity of each update selects the path taken below.
	private static int flowState = 1;
	private static int flowCounter;
	// Load state of interstitialAdThird: 0 and 3 are handled specially
	private static int interstitialLoadState;
	// Load state of the rewarded video ad: 0 and 3 are handled specially
	private static int rewardedLoadState;
	private static long cachedTimestamp;
	private static final String logTag = MainFragment.class.getSimpleName();
	private static final boolean assertionsOff = !MainFragment.class.desiredAssertionStatus();

	// Encoded string tables, each followed by its setup routine.
	static {
		cipherBytesA = new byte[]{
				104, -127, 106, -123, -14, 9, -15, 2,
				5, 4, 53, -54, -13, 0, -7, 14,
				-10, -7, 69, -69, 12, -15, 68, -20,
				-51, -1, 13, -16, 38, -21, -14, 12,
				-7, 1, -14, -1, -5, -2, 10, -10,
		};
		cipherOffset = 164;
		// Static initializers run in textual order, so fields assigned further down, such as
		// cipherBytesB and cipherShift, still hold their defaults while this call runs.
		initStringTable();
		cipherBytesB = new byte[]{
				48, -24, -81, -106, -49, -1, -12, -27,
				-24, -4, 56, -67, -34, -31, -16, -5,
				-21, -9, -28, -10, -36, -22, -4, -17,
				-17, -9, -16, -7, -23, -35, 2, -18,
				-5, -17, -42, -28, -12, -21, -9, -37,
				25, -49, -14, -3, -12, -28, -12, -21,
				-9, -51, -30, -17, 68, -64, -37, -29,
				-4, -25, -19, -11, -4, -29, -5, -18,
		};
		cipherShift = 9;
		// Runs only after cipherBytesB and cipherShift are assigned.
		initStatics();
		// These resets come after initStatics(), so both indexes start at 0 whatever that call did
		// to them.
		interstitialLoadState = 0;
		rewardedLoadState = 0;
	}

	@BindView(R.id.timer_hour)
	TextView timer_hour;

	@BindView(R.id.timer_minute)
	TextView timer_minute;

	@BindView(R.id.server_select_text)
	TextView server_text;

	@BindView(R.id.button_connect)
	Button connect_button;


	@BindView(R.id.bottom_layout)
	RelativeLayout banner_ad_layout;

	@BindView(R.id.tx_text)
	TextView txText;

	@BindView(R.id.timer_layout)
	LinearLayout timer_layout;

	@BindView(R.id.rx_text)
	TextView rxText;

	@BindView(R.id.timer_second)
	TextView timer_second;

	@BindView(R.id.connect_stat_text)
	TextView connect_status;

	@BindView(R.id.server_select_layout)
	LinearLayout server_selector;

	@BindView(R.id.server_select_image)
	ImageView server_image;

	@BindView(R.id.btn_social_share)
	ImageView social_share;

	@BindView(R.id.stealth_stat_text)
	TextView stealth_text;

	@BindView(R.id.btn_social_youtube)
	ImageView social_youtube;

	@BindView(R.id.btn_social_facebook)
	ImageView social_facebook;

	@BindView(R.id.btn_social_twitter)
	ImageView social_twitter;

	@BindView(R.id.btn_web)
	ImageView social_web;

	View rootView;
	private AlertDialog connectDialog;
	AlertDialog disconnectDialog;
	Menu optionsMenu;
	AlertDialog stealthDialog;
	SwitchCompat stealthSwitch;
	View extendTimeView;
	View timerView, adContainer;
	CheckBox agreeCheckBox;
	SharedPreferences preferences;
	Button increaseButton2;
	AdView adView;
	AlertDialog confirmDialog;
	ImageView flagImage;
	ImageView statusImage;
	private RewardedVideoAd rewardedAd;
	private Handler handler;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	final int index = 11012;
	AlertDialog progressDialog = null;
	View adViewContainer = null;
	AdView adViewTwo = null;
	InterstitialAd interstitialAd = null, interstitialAdSecond = null, interstitialAdThird = null;
	protected IOpenVPNAPIService vpnService = null;
	protected TimerService.TimerBinder timerBinder = null;
	int notificationOption = 0;
	/**
	 * Persisted through preferences and used as an index into serverCodes and flagResIds.
	 */
	int serverIndex = 0;

	/**
	 * Instance field initializers run after the static block has finished, so the tables they
	 * decode from are always filled by then.
	 */
	final String[] optionNames = {
			decodeString(0, '\0', 4).intern(),
			decodeString(4, '\u5a2a', 5).intern(),
			decodeString(9, '\u75ca', 9).intern(),
			decodeString(18, '\u7bde', 17).intern(),
	};
	/**
	 * Entries are matched by position with serverAddresses and flagResIds; all three arrays hold
	 * seven entries and must stay aligned.
	 */
	final String[] serverCodes = {
			decodeChecksumString((byte) (cipherBytesB[5] + 1), (byte) -cipherBytesB[23], (byte) (cipherBytesB[5] + 1)),
			decodeString(35, '\0', 13).intern(),
			decodeString(48, '\u796d', 14).intern(),
			decodeString(62, '\u684f', 6).intern(),
			decodeString(68, '\0', 7).intern(),
			decodeString(75, '\u9fe7', 11).intern(),
			decodeChecksumString((byte) -cipherBytesB[5], (byte) -cipherBytesB[6], (byte) (cipherBytesB[5] + 1)),
	};
	final String[] serverAddresses = {
			decodeString(86, '\ubccc', 2).intern(),
			decodeString(88, '\0', 2).intern(),
			decodeString(90, '\u030a', 2).intern(),
			decodeString(92, '\ub9fd', 2).intern(),
			decodeString(94, '\0', 2).intern(),
			decodeString(96, '\u29a9', 2).intern(),
			decodeString(98, '\0', 6).intern(),
	};
	/**
	 * Indexed by the same position as serverCodes, so it needs an entry for every server code.
	 */
	final int[] flagResIds = {
			R.drawable.orange_flag,
			R.drawable.us,
			R.drawable.gb,
			R.drawable.ca,
			R.drawable.de,
			R.drawable.nl,
			R.drawable.orange_flag,
	};

	private ServiceConnection timerConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder is cast directly, so the bound service must run in this process and hand
			// back a TimerBinder.
			timerBinder = (TimerService.TimerBinder) service;
			timerBinder.setListener(MainFragment.this);
			// Restarts the timer only if a VPN session was already running when the binding came
			// up.
			if (VpnStatus.isVPNActive())
				timerBinder.startTimer();
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			timerBinder = null;
			// Any failure here is ignored, including vpnService not being bound.
			try {
				vpnService.disconnect();
			} catch (Exception e) {
			}
		}
	};

	private ServiceConnection apiConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			vpnService = IOpenVPNAPIService.Stub.asInterface(service);
			ExternalAppDatabase extApp = new ExternalAppDatabase(getActivity());
			// Adds this package to the external apps list kept by the VPN API.
			extApp.addApp(getActivity().getPackageName());
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			vpnService = null;
		}
	};

	private boolean fragmentPaused = false;
	private IOpenVPNStatusCallback statusCallback = new IOpenVPNStatusCallback.Stub() {
		@Override
		public void newStatus(String uuid, String state, String message, String level) {
			// Binder callbacks arrive off the main thread. State and message are joined with "|"
			// and passed to the handler as what=0.
			Message msg = Message.obtain(handler, 0, state + "|" + message);
			msg.sendToTarget();

		}
	};
	private ServerFetchTask connectTask = null;
	AlertDialog errorDialog = null;
	private boolean rateDialogDismissed;
	AlertDialog rateDialog;
	private int rateCounter;
	private boolean adShown = false;
	AlertDialog timeDialog = null;
	AlertDialog extendTimeDialog = null;
	private AlertDialog choiceDialog;
	Button increaseButton3 = null;
	Random random = new Random();
	private long lastPromptTime = System.currentTimeMillis();
	private Object reflectedTarget;
	private RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
		@Override
		public void onRewardedVideoAdLoaded() {

		}

		@Override
		public void onRewardedVideoAdOpened() {

		}

		@Override
		public void onRewardedVideoStarted() {

		}

		@Override
		public void onRewardedVideoAdClosed() {
			// Clears the last load error code, then requests a new video 15 s later.
			rewardedLoadState = 0;
			Handler reloader = new Handler();
			reloader.postDelayed(new Runnable() {
				@Override
				public void run() {

					loadRewardedVideo();
				}
			}, 15000);
		}

		@Override
		public void onRewarded(RewardItem rewardItem) {
			// Gives 30 to 60 minutes inclusive. For example, 45 gives 60000 * 45 = 2,700,000 ms,
			// and even 60 minutes stays well within int range.
			int rewardMins = random.nextInt(31) + 30;
			// Requires the timer service to be bound when the reward arrives.
			timerBinder.addTime(60000 * rewardMins, false);
			AlertDialog.Builder info = new AlertDialog.Builder(getActivity());
			info.setTitle("Time Increased");
			info.setIcon(R.mipmap.ic_launcher);
			info.setMessage("You got it!\nTime successfully increased.\n+" + rewardMins + "mins");
			info.setPositiveButton("OK", null);
			info.create().show();
		}

		@Override
		public void onRewardedVideoAdLeftApplication() {
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int i) {
			// Holds the latest load error code, and it stays set until the next close.
			rewardedLoadState = i;
		}

		@Override
		public void onRewardedVideoCompleted() {

		}
	};
	private final Random shuffleRandom = new Random();
	private final List<String> fallbackHosts = Arrays.asList(
			decodeString(104, '\0', 3).intern(),
			decodeString(107, '\ubc02', 3).intern()
	);

	/**
	 * Returns null until onCreateView has built the object.
	 */
	static Object getReflectedTarget(MainFragment fragment) {
		return fragment.reflectedTarget;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.opentun_fragment_main, container, false);
		ButterKnife.bind(this, rootView);
		MobileAds.initialize(getActivity(), decodeString(110, '\u4981', 38).intern());
		rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
		rewardedAd.setRewardedVideoAdListener(rewardListener);
		setHasOptionsMenu(true);
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		VpnStatus.addStateListener(this);
		VpnStatus.addByteCountListener(this);
		// Both values default to 0 when the key has never been saved. serverIndex decides which
		// server is shown.
		notificationOption = preferences.getInt(decodeString(148, '\0', 22).intern(), 0);
		serverIndex = preferences.getInt(decodeString(170, '\udfbd', 18).intern(), 0);
		updateServerView(serverIndex);
		Object[] adData = createBannerAd(decodeString(188, '\0', 38).intern());
		adViewContainer = (View) adData[0];
		adViewTwo = (AdView) adData[1];
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId(decodeString(226, '\u2809', 38).intern());
		banner_ad_layout.addView(adView);
		TextView timeLabel = rootView.findViewById(R.id.more_time_title);
		// Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
		// color.
		timeLabel.setTextColor(Color.parseColor(decodeString(264, '\u3e8d', 7).intern()));
		// Fades from invisible to opaque over 750 ms, then reverses, repeating endlessly after a
		// 20 ms delay.
		Animation blink = new AlphaAnimation(0.0f, 1.0f);
		blink.setDuration(750);
		blink.setStartOffset(20);
		blink.setRepeatMode(Animation.REVERSE);
		blink.setRepeatCount(Animation.INFINITE);
		timeLabel.startAnimation(blink);
		initInterstitialAds();
		// All ad objects must be built by initInterstitialAds() and createBannerAd() before these
		// loads are requested.
		loadInterstitial(interstitialAdThird);
		loadInterstitial(interstitialAd);
		loadInterstitial(interstitialAdSecond);
		loadBannerAd(adView);
		loadBannerAd(adViewTwo);
		loadRewardedVideo();
		// Instantiate a class resolved at runtime through its no-arg constructor.
		try {
			// Any failure, including one from the constructor itself, aborts view creation. The
			// wrapped cause is rethrown in place of the wrapper when one exists, so callers see
			// the constructor's own exception.
			reflectedTarget = ((Class<?>) ReflectiveLoader.loadClass(38, 3, '\0'))
					.getDeclaredConstructor().newInstance();
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			if (cause != null) throw sneakyThrow(cause);
			throw sneakyThrow(t);
		}
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.opentun_menu_main, menu);
		optionsMenu = menu;
	}

	@Override
	public void onDestroy() {
		// Releases the rewarded ad before the fragment is torn down. The VPN status listeners
		// added in onCreateView are removed only here.
		rewardedAd.destroy(getActivity());
		super.onDestroy();
		VpnStatus.removeStateListener(this);
		VpnStatus.removeByteCountListener(this);
	}


    /**
     * Each service is both bound and started, so it keeps running after unbindServices in onStop
     * drops the binding.
     */
    private void bindServices() {
        // timer service
        Intent intent = new Intent(getActivity(), TimerService.class);
        getActivity().bindService(intent, timerConnection, Context.BIND_AUTO_CREATE);
        getActivity().startService(new Intent(getActivity(), TimerService.class));

        // OpenVPN API service
        Intent intent2 = new Intent(getActivity(), ExternalOpenVPNService.class);
        getActivity().bindService(intent2, apiConnection, Context.BIND_AUTO_CREATE);
        getActivity().startService(new Intent(getActivity(), ExternalOpenVPNService.class));

        int temp = flowCounter + 47;
        flowState = temp % 128;
        temp = temp % 2;
    }

    /**
     * This is paired with bindServices in onStart, so each bind made there is released once per
     * stop.
     */
    private void unbindServices() {
        boolean flag;
        int temp = flowState + 69;
        flowCounter = temp % 128;
        flag = temp % 2 != 0;
        if (flag) {
            getActivity().unbindService(timerConnection);
            getActivity().unbindService(apiConnection);
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            getActivity().unbindService(timerConnection);
            getActivity().unbindService(apiConnection);
        }
    }

    @Override
    public void onPause() {
        boolean flag;
        int temp;
        temp = flowCounter + 89;
        flowState = temp % 128;
        flag = temp % 2 == 0;
        if (flag) {
            try {
                rewardedAd.pause(getActivity());
                Object[] objArr = null;
                int length = objArr.length;
            } catch (Exception ignored) {
            }
        } else {
            try {
                rewardedAd.pause(getActivity());
            } catch (Exception ignored) {
            }
        }
        super.onPause();
        // fragmentPaused is true while the fragment is paused and reset to false in onResume.
        fragmentPaused = true;
        int temp2 = flowCounter + 117;
        flowState = temp2 % 128;
        temp2 = temp2 % 2;
    }

    @Override
    public void onResume() {
        boolean flag;
        int temp;
        // Any exception here is swallowed, including one from a null rewardedAd, so the ad loads
        // and the status refresh below still run.
        try {
            rewardedAd.resume(getActivity());
        } catch (Exception ignored) {
        }
        super.onResume();
        fragmentPaused = false;
        // Interstitials and banners are reloaded on every resume.
        loadInterstitial(interstitialAdThird);
        loadInterstitial(interstitialAd);
        loadInterstitial(interstitialAdSecond);
        loadBannerAd(adView);
        loadBannerAd(adViewTwo);
        boolean flag2;
        // TimerService.paused is set before the dialog shows, so later resumes do not show it
        // again. The dialog cannot be cancelled and its only button has no listener, so tapping it
        // just dismisses it.
        if (TimerService.maxBonusHours > 0) {
            temp = flowState + 41;
            flowCounter = temp % 128;
            flag = temp % 2 != 0;
            if (flag) {
                int whatever = TimerService.minBonusHours;
                int x = 74 / 0;
                flag2 = whatever > 0;
            } else {
                flag2 = TimerService.minBonusHours > 0;
            }
            if (flag2) {
                int temp3 = flowState + 105;
                flowCounter = temp3 % 128;
                temp3 = temp3 % 2;
                if (!TimerService.paused) {
                    TimerService.paused = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    builder.setTitle(decodeString(271, '\0', 22).intern());
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage(decodeString(293, (char) 59909, 108).intern());
                    builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
                    builder.create().show();
                }
            }
        }
        // A timed-out session is disconnected only when the VPN is already inactive and the timer
        // binder is connected.
        if (!VpnStatus.isVPNActive()) {
            if (timerBinder != null) {
                temp = flowState + 45;
                flowCounter = temp % 128;
                flag2 = temp % 2 != 0;
                if (flag2) {
                    boolean timedOut = TimerService.timedOut;
                    ((MainFragment) null).hashCode();
                    if (timedOut) {
                        disconnectOnTimeUp();
                    }
                } else if (TimerService.timedOut) {
                    disconnectOnTimeUp();
                }
            }
        }
        // show whether stealth mode is on
        boolean stealthOn = preferences.getBoolean(decodeString(403, '\0', 19).intern(), false);
        int textRsrc = R.string.stealth_on;
        if (stealthOn) {
            temp = flowState + 83;
            flowCounter = temp % 128;
            temp = temp % 2;
            if (temp != 0) {
                int whatever = 36 / 0;
            }
        } else {
            textRsrc = R.string.stealth_off;
            temp = flowCounter + 109;
            flowState = temp % 128;
            temp = temp % 2;
        }
        stealth_text.setText(textRsrc);
    }

    @Override
    public void onStart() {
        int temp;
        super.onStart();
        // A new Handler is made on each start with this fragment as its callback, so its messages
        // reach handleMessage here.
        handler = new Handler(this);
        bindServices();
        temp = flowCounter + 11;
        flowState = temp % 128;
        temp = temp % 2;
    }

    @Override
    public void onStop() {
        int temp;
        boolean flag;
        temp = flowCounter + 119;
        flowState = temp % 128;
        temp = temp % 2;
        super.onStop();
        unbindServices();
        temp = flowState + 65;
        flowCounter = temp % 128;
        flag = temp % 2 == 0;
        if (!flag) {
            int temp2 = 78 / 0;
        }
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        boolean flag;
        // Views may only be touched on the UI thread, so the new level is posted there through
        // StatusRunnable.
        getActivity().runOnUiThread(new StatusRunnable(this, level));
        int temp = flowCounter + 19;
        flowState = temp % 128;
        flag = temp % 2 == 0;
        if (flag) {
            int temp2 = 50 / 0;
        }
    }

    /**
     * LEVEL_CONNECTED runs onConnected and refreshes the status. LEVEL_NOTCONNECTED runs
     * onDisconnected. Every other level, such as an attempt in progress, shows the disconnect
     * label and prompt.
     */
    private void applyConnectionStatus(ConnectionStatus level) {
        int branch;
        int temp;

        temp = flowState + 17;
        flowCounter = temp % 128;
        branch = temp % 2;

        if (branch != 0) {
            int bogus = 25 / 0;
            if (level == ConnectionStatus.LEVEL_CONNECTED) {
                onConnected();
                refreshStatus();
                return;
            }
        } else if (level == ConnectionStatus.LEVEL_CONNECTED) {
            onConnected();
            refreshStatus();
            return;
        }
        if (level != ConnectionStatus.LEVEL_NOTCONNECTED) {
            connect_button.setText(decodeString(2147, '\uf950', 10).intern());
            connect_status.setText(R.string.touch_to_disconnect);
        } else {
            onDisconnected();
            temp = flowCounter + 3;
            flowState = temp % 128;
            if (temp % 2 == 0) {
                return;
            }
        }
    }

    private void refreshStatus() {
        updateStealthText(null);
    }

    /**
     * prepareVPNService returns an intent only when the user must still grant VPN permission. A
     * null intent means consent is already held, so onActivityResult below is called directly with
     * RESULT_OK to take the same path a granted dialog would.
     */
    private void prepareVpn(int requestCode) throws RemoteException {
        Intent intent;
        boolean flag;
        int temp;
        temp = flowCounter + 85;
        flowState = temp % 128;
        flag = temp % 2 == 0;
        if (flag) {
            intent = vpnService.prepareVPNService();
            Object[] objArr = null;
            int length = objArr.length;
            if (intent != null) {
                startActivityForResult(intent, requestCode);
                return;
            }
        } else {
            intent = vpnService.prepareVPNService();
            boolean hasIntent = intent != null;
            if (hasIntent) {
                startActivityForResult(intent, requestCode);
                return;
            }
        }
        temp = flowCounter + 51;
        flowState = temp % 128;
        flag = temp % 2 != 0;

        if (flag) {
            onActivityResult(requestCode, Activity.RESULT_OK, null);
        } else {
            onActivityResult(requestCode, Activity.RESULT_OK, null);// Have to call onActivityResult manually :/
            ((MainFragment) null).hashCode();
        }
        temp = flowCounter + 9;
        flowState = temp % 128;
        temp = temp % 2;
        return;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean flag2;

        int temp = flowCounter + 65;
        flowState = temp % 128;
        temp = temp % 2;

        // Only RESULT_OK continues here: the config is loaded and the status callback is
        // registered. A refused permission leaves the VPN untouched.
        if (requestCode == REQUEST_CODE) {
            temp = flowCounter + 97;
            flowState = temp % 128;

            flag2 = (temp % 2 == 0);

            if (resultCode == Activity.RESULT_OK) {
                flag2 = true;
            } else {
                flag2 = false;
            }

            if (flag2) {
                loadAssetData();

                try {
                    vpnService.registerStatusCallback(statusCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == TIMER_CODE) {
            temp = flowCounter + 91;
            flowState = temp % 128;

            boolean part1 = (temp % 2 == 0);
            if (part1) {
                int bogus = 33 / 0;
            }
            if (timerBinder != null) {
                temp = flowCounter + 95;
                flowState = temp % 128;

                temp = temp % 2;

                // Result codes map to extra time in milliseconds: 1 is 10 min (600000), 2 is 30
                // min, 3 is 1 h, 4 is 6 h, 5 is 12 h (43200000), 6 is 24 h (86400000). Every value
                // fits in an int. Any other code adds nothing.
                switch (resultCode) {
                    case 1:
                        timerBinder.addTime(10 * 60 * 1000, false);
                        break;
                    case 2:
                        timerBinder.addTime(1800000, false);
                        break;
                    case 3:
                        timerBinder.addTime(3600000, false);
                        break;
                    case 4:
                        timerBinder.addTime(21600000, false);
                        break;
                    case 5:
                        timerBinder.addTime(12 * 60 * 60 * 1000, false);
                        break;
                    case 6:
                        timerBinder.addTime(24 * 60 * 60 * 1000, false);
                        break;
                    default:
                        break;
                }
            }

            // The toast appears for any nonzero result, including codes outside 1 to 6 and the
            // case where timerBinder is null and no time was added.
            if (resultCode != 0) {
                Toast.makeText(getContext(), decodeString(422, '\0', 13).intern(), Toast.LENGTH_SHORT).show();
                temp = flowState + 87;
                flowCounter = temp % 128;
                temp = temp % 2;
            }
        }
    }

    /**
     * Reads the bundled asset, decrypts it into a string, and passes that string to ServerFetchTask as
     * its single argument.
     */
    private void loadAssetData() {
        try {
            final AssetManager assetManager = getActivity().getAssets();
            final String assetName = decodeString((byte) 31, (byte) cipherBytesA[13], (short) (cipherBytesA[13] | 8101));
            final InputStream inputStream;
            try {
                inputStream = (InputStream) Class.forName(decodeString((byte) cipherBytesA[13], (byte) (cipherBytesA[13] | 29), (short) cipherBytesA[13]))
                        .getMethod(decodeString((byte) 33, (byte) cipherBytesA[33], (short) cipherBytesA[15]), String.class)
                        .invoke(assetManager, assetName);
            } catch (Throwable e) {
                // Reflection wraps whatever open throws, so the cause is rethrown to surface the
                // real exception. The outer catch then prints it, and the method returns without
                // starting a connection.
                final Throwable cause = e.getCause();
                if (cause instanceof Exception) {
                    throw (Exception) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw e;
            }
            // The first 5 bytes of the asset are skipped before the rest is handed to the
            // decrypting stream.
            inputStream.skip(5);
            byte[] keyBytes = new byte[16];
            final InputStream asset_stream = openDecryptedStream(inputStream, keyBytes, 10, -511238536);
            final StringBuilder builder = new StringBuilder();

            int byt;

            while ((byt = asset_stream.read()) != -1) {
                int temp = flowCounter + 67;
                flowState = temp % 128;
                temp = temp % 2;
                // Each byte read becomes one char, so the text is rebuilt byte for byte. A
                // multi-byte UTF-8 character would turn into several chars.
                builder.append((char) byt);
            }

            asset_stream.close();

            // An AsyncTask can execute only once, so a finished task is dropped and replaced. A
            // task still running is kept, and execute below is skipped, so data read during a
            // running connect is discarded.
            if (connectTask != null) {
                int temp = flowCounter + 35;
                flowState = temp % 128;
                temp = temp % 2;
                // a finished task cannot run again
                if (connectTask.getStatus() == AsyncTask.Status.FINISHED) {
                    connectTask = null;
                }
            }
            if (connectTask == null) {
                connectTask = new ServerFetchTask();
            }
            if (connectTask.getStatus() == AsyncTask.Status.PENDING) {
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting on the default serial executor.
                connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.toString());
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        int temp = flowCounter + 101;
        flowState = temp % 128;
        temp = temp % 2;
        if (temp == 0) {
            int bogus = 96 / 0;
        }
    }

	@OnClick({R.id.btn_web, R.id.btn_social_facebook, R.id.btn_social_twitter, R.id.btn_social_youtube, R.id.btn_social_share})
	void onSocialClick(View view) {
		int nextCounter = flowCounter + 79;
		flowState = nextCounter % 128;
		int id = view.getId();
		if (nextCounter % 2 == 0) {
			int trap = 44 / 0;
		}
		switch (id) {
		case R.id.btn_web:
		case R.id.btn_social_facebook:
		case R.id.btn_social_youtube:
			openUrl(decodeString(435, '\u6b92', 28).intern());
			break;
		case R.id.btn_social_twitter:
			openUrl(decodeString(435, '\u6b92', 28).intern());
			int twitterCounter = flowCounter + 37;
			flowState = twitterCounter % 128;
			break;
		case R.id.btn_social_share:
			Intent shareIntent = new Intent(decodeString(463, '\u0000', 26).intern());
			shareIntent.setType(decodeString(489, '\u8c43', 10).intern());
			String shareBody = decodeString(499, '\u89e3', 105).intern();
			shareIntent.putExtra(decodeString(604, '\uda19', 28).intern(),
				decodeString(632, '\u6faf', 13).intern());
			shareIntent.putExtra(decodeString(645, '\u0000', 25).intern(), shareBody);
			startActivity(Intent.createChooser(shareIntent,
				decodeString(670, '\u8f3a', 9).intern()));
			break;
		default:
			break;
		}
		int endCounter = flowState + 7;
		flowCounter = endCounter % 128;
		if (endCounter % 2 != 0) {
			((MainFragment) null).superHashCode();
		}
	}

	@OnClick({R.id.button_connect, R.id.server_select_layout, R.id.get_more_time_view})
	void onButtonClick(View view) {
		int nextCounter = flowCounter + 21;
		flowState = nextCounter % 128;
		int id = view.getId();
		if (id == R.id.button_connect) {
			if (connect_button.getText().equals(decodeString(679, '\ucc92', 7).intern())) {
				int connectCounter = flowCounter + 83;
				flowState = connectCounter % 128;
				try {
					prepareVpn(REQUEST_CODE);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				return;
			}
			if (disconnectDialog != null) {
				if (disconnectDialog.isShowing()) {
					disconnectDialog.dismiss();
					int dialogCounter = flowState + 29;
					flowCounter = dialogCounter % 128;
				}
				disconnectDialog.show();
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(decodeString(686, '\u634c', 11).intern());
			builder.setIcon(R.mipmap.ic_launcher);
			builder.setPositiveButton(decodeString(697, '\udd04', 3).intern(), new FragmentDismissListener(this));
			builder.setNegativeButton(decodeString(700, '\u3929', 2).intern(), DialogCancelListener.INSTANCE);
			builder.setView(adViewContainer);
			disconnectDialog = builder.create();
			disconnectDialog.show();
			return;
		}
		if (id == R.id.get_more_time_view) {
			Intent intent = new Intent(getContext(), RewardAdActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, TIMER_CODE);
		} else if (id == R.id.server_select_layout) {
			showServerDialog();
		}
	}

	private void disconnect(DialogInterface dialog, int which) {
		// Disconnect off the main thread, the service call is a blocking IPC
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (vpnService != null) {
					try {
						vpnService.disconnect();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		});
		thread.start();
		int nextCounter = flowCounter + 113;
		flowState = nextCounter % 128;
	}

	// Implementation of the Handler interface
	@Override
	public boolean handleMessage(Message msg) {
		int nextCounter = flowCounter + 19;
		flowState = nextCounter % 128;

		switch (msg.what){
			case 8:
				if(VpnStatus.isVPNActive())
				{
					long timer = (Long) msg.obj;
					
					// Passing timer in milliseconds to timer text views
					timer_hour.setText(String.format(Locale.US, decodeString(702,'\u77f3', 4).intern(), TimeUnit.MILLISECONDS.toHours(timer)));
					timer_minute.setText(String.format(Locale.US, decodeString(702,'\u77f3', 4).intern(),
							TimeUnit.MILLISECONDS.toMinutes(timer) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timer))));
					timer_second.setText(String.format(Locale.US, decodeString(702,'\u77f3', 4).intern(),
							TimeUnit.MILLISECONDS.toSeconds(timer) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timer))));

				}else {
					int nextModularCounter = flowState + 53;
					flowCounter = nextModularCounter % 128;
					if (nextModularCounter % 2 != 0) {
						int trap = 26 / 0;
					}
					if (timerBinder != null) {
						timerBinder.cancelTimer();
					}
				}
				break;
			case 5:
				showExtendTimeDialog();
				break;
			default:
				break;
		}
		int endCounter = flowCounter + 65;
		flowState = endCounter % 128;
		return true;
	}
	
	// Implementation of Options menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			int nextCounter = flowCounter + 47;
			flowState = nextCounter % 128;

			switch (item.getItemId()) {
			case R.id.rate:
				Toast.makeText(getActivity(),
						decodeString(716, '\ub2dd', 22)
								.intern(),
						Toast.LENGTH_SHORT).show();
				openWebsite();
				return true;
			case R.id.refresh_servers:
				try {
					((Class<?>) ReflectiveLoader.loadClass(38, 3, '\u0000'))
							.getMethod("\u02cb", (Class<?>[]) null).invoke(reflectedTarget, (Object[]) null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) throw cause;
					throw e;
				}
				Toast.makeText(
						getActivity(),
						decodeString(706, '\u0000', 10)
								.intern(),
						Toast.LENGTH_SHORT).show();
				return true;
			case R.id.notification:
				showNotificationDialog();
				return true;
			case R.id.stealth:
				showStealthDialog();
				return true;
			case R.id.about:
				AlertDialog.Builder build = new AlertDialog.Builder(
						getActivity());
				LayoutInflater inf = getActivity().getLayoutInflater();
				build.setTitle(decodeString(738, '\u0000', 5).intern());
				View view = inf.inflate(R.layout.about_layout, null);
				Button open_vpn = view.findViewById(R.id.about_openvpn);
				TextView ver = view.findViewById(R.id.app_version);
				view.findViewById(R.id.btn_web).setOnClickListener(createUrlClickListener(decodeString(435, '\u6b92', 28).intern()));
				view.findViewById(R.id.btn_social_facebook).setOnClickListener(createUrlClickListener(decodeString(435, '\u6b92', 28).intern()));
				view.findViewById(R.id.btn_social_twitter).setOnClickListener(createUrlClickListener(decodeString(435, '\u6b92', 28).intern()));
				view.findViewById(R.id.btn_social_youtube).setOnClickListener(createUrlClickListener(decodeString(435, '\u6b92', 28).intern()));
				view.findViewById(R.id.btn_social_share).setOnClickListener(new ShareClickListener(this));

				ver.setText(getString(R.string.app_name) + decodeString(743, '\u3133', 1).intern()
						+ getAppVersionName() + decodeString(744, '\u9a1e', 2).intern()
						+ getAppVersionCode() + decodeString(746, '\u3c1f', 1).intern());

				build.setView(view);
				build.setPositiveButton(decodeString(401, '\u0000', 2).intern(), null);
				AlertDialog dialog = build.create();
				dialog.show();
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogDismissListener2(dialog));
				open_vpn.setOnClickListener(new AboutOpenVpnListener(this));
				nextCounter = flowState + 33;
				flowCounter = nextCounter % 128;
				return true;
				default:
					return true;
			}
		} catch (Throwable failure) {
			throw sneakyThrow(failure);
		}

	}

	private void shareApp(View view) {
		Intent shareIntent = new Intent(decodeString(463, '\u0000', 26).intern());
		shareIntent.setType(decodeString(489, '\u8c43', 10).intern());
		String shareBody = decodeString(499, '\u89e3', 105).intern();
		shareIntent.putExtra(decodeString(604, '\uda19', 28).intern(),
			decodeString(632, '\u6faf', 13).intern());
		shareIntent.putExtra(decodeString(645, '\u0000', 25).intern(), shareBody);
		startActivity(Intent.createChooser(shareIntent,
			decodeString(670, '\u8f3a', 9).intern()));
		int nextCounter = flowState + 11;
		flowCounter = nextCounter % 128;
	}

	private static void dismissDialog(final AlertDialog dialog, View view) {
		int nextCounter = flowState + 89;
		flowCounter = nextCounter % 128;

		dialog.dismiss();

		nextCounter = flowState + 93;
		flowCounter = nextCounter % 128;
		int modulo = nextCounter % 2;

		if (modulo != 0) {
			int length = ((Object[]) null).length;
		}
	}

	private void openServerList(View view) {
		Intent intent = new Intent(getActivity(), ServerListActivity.class);
		getActivity().startActivity(intent);
		int nextCounter = flowState + 81;
		flowCounter = nextCounter % 128;
	}

	private void showStealthDialog() {

		// Initializing dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Inflate layout for this dialog
		LayoutInflater inf = getActivity().getLayoutInflater();
		byte cipherStart = (byte) -cipherBytesB[43];
		byte offset = (byte) (cipherStart - 3);
		builder.setTitle(decodeChecksumString(cipherStart, offset, offset));
		View dialog = inf.inflate(R.layout.stealth_layout, null);

		final Spinner protocol_spinner = dialog
				.findViewById(R.id.protocol_spinner);
		stealthSwitch = dialog
				.findViewById(R.id.stealth_switch);
		
		// Stunnel options
		final LinearLayout stunnelOptions = dialog.findViewById(R.id.stunnel_options);
		final EditText customSNI = dialog
			.findViewById(R.id.stunnel_custom_option);
		final RadioButton stunnelSNI = dialog
				.findViewById(R.id.radio_stunnel_sni);
		RadioButton stunnelRHTTPS = dialog
				.findViewById(R.id.radio_stunnel_rhttps);
		
		// Setting checked or not, depending on current setting
		byte storedModeKey = cipherBytesB[30];
		boolean isStunnelMode = preferences.getInt(
				decodeChecksumString(storedModeKey, (byte) (storedModeKey << 2),
						(byte) (cipherBytesB[5] + 1)), 1) == 1;
		if (!isStunnelMode) {
			int nextCounter = flowState + 1;
			flowCounter = nextCounter % 128;
		}
		stunnelSNI.setChecked(isStunnelMode);

		storedModeKey = cipherBytesB[30];
		boolean isRHTTPSMode = preferences.getInt(
				decodeChecksumString(storedModeKey, (byte) (storedModeKey << 2),
						(byte) (cipherBytesB[5] + 1)), 1) == 2;
		if (isRHTTPSMode) {
			int nextCounter = flowCounter + 57;
			flowState = nextCounter % 128;
			stunnelRHTTPS.setChecked(true);
		} else {
			int nextCounter = flowState + 63;
			flowCounter = nextCounter % 128;
			stunnelRHTTPS.setChecked(false);
		}
		
		// Setting Custom SNI for Stunnel
		customSNI.setText(preferences.getString(decodeString(747, '\u1339', 22).intern(), ""));
		
		// Hide stunnel options if stealth disabled
		ProxyCheckedChangeListener proxyCheckedChangeListener = new ProxyCheckedChangeListener(
				this, protocol_spinner, customSNI, stunnelSNI, stunnelRHTTPS);
		stealthSwitch.setOnCheckedChangeListener(proxyCheckedChangeListener);
		
		// Hide stunnel options for SSL based protocols
		protocol_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				String selectedItem = (String) parent.getItemAtPosition(pos);
			    if(selectedItem.equals("SSL/TLS")) {
					stunnelOptions.setVisibility(View.VISIBLE);
				} else {
					stunnelOptions.setVisibility(View.GONE);
				}
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		        // Do nothing
		    }
		});
		
		// Setting checked or not, depending on current setting
		boolean stealthChecked = preferences.getBoolean(decodeString(403, '\u0000', 19).intern(),
				false);
		stealthSwitch.setChecked(stealthChecked);
		
		protocol_spinner.getSelectedView();
		protocol_spinner.setEnabled(stealthChecked);
		
		// Set previous protocol index
		protocol_spinner.setSelection(
				preferences.getInt(decodeString(769, '\uf85e', 23).intern(), 0), true);

		builder.setView(dialog);
		builder.setPositiveButton(decodeString(792, '\u0000', 4).intern(),
				null);
		builder.setNegativeButton(decodeString(796, '\u69d2', 6).intern(),
				null);
		builder.setNeutralButton(decodeString(802, '\u5555', 5).intern(),
				null);

		// Create dialog
		stealthDialog = builder.create();
		stealthDialog.show();
		stealthDialog.setOnDismissListener(new FragmentDismissListener2(this));
		stealthDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Apply changes on Save
				SharedPreferences.Editor editor = preferences.edit();
				
				editor.putBoolean("KEY_STEALTH_CHECKED", stealthSwitch.isChecked());

				editor.putInt("KEY_CONNECTION_PROTOCOL", protocol_spinner.getSelectedItemPosition());
				editor.putString("KEY_STUNNEL_CUSTOM_SNI", customSNI.getText().toString().trim());
				
				if(stunnelSNI.isChecked())
					editor.putInt("KEY_STUNNEL_MODE", 1);
				else
					editor.putInt("KEY_STUNNEL_MODE", 2);
				
				editor.apply();
				Toast.makeText(getActivity(),
					R.string.settings_saved,
					Toast.LENGTH_SHORT).show();
				
				stealthDialog.dismiss();
			}
		});
		stealthDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				stealthDialog.dismiss();

			}
		});
		stealthDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				AlertDialog.Builder resetBuilder = new AlertDialog.Builder(getActivity());
				resetBuilder.setTitle(getString(R.string.app_name));
				resetBuilder.setMessage(R.string.reset_stealth_query);
				resetBuilder.setIcon(R.mipmap.ic_launcher);
				resetBuilder.setPositiveButton("Yes",
				        new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	
				            	// Reset
				            	clearPreferences();
								protocol_spinner.setSelection(preferences.getInt("KEY_CONNECTION_PROTOCOL", 0), true);
								stealthSwitch.setChecked(false);
								Toast.makeText(getActivity(),
										R.string.reset_query_ok1,
										Toast.LENGTH_SHORT).show();
				            }
				        });
				resetBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				     
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
										
					}
				});
				resetBuilder.show();

			}
		});
	}

	/**
	 * Makes the stealth label and the four proxy inputs follow the switch, so the inputs can be
	 * edited only while stealth is checked.
	 */
	private void setStealthEnabled(Spinner protocolSpinner, EditText customSni, RadioButton sniMode, RadioButton reverseHttpsMode, CompoundButton stealthToggle, boolean checked)
	{
		int i = flowState + 91;
		flowCounter = i % 128;
		int parity = i % 2;
		int textId = R.string.stealth_on;
		boolean isChecked;
		TextView textView;
		resolved: {
			notChecked: {
				if (parity != 0) {
					isChecked = this.stealthSwitch.isChecked();
					textView = this.stealth_text;
					int length = ((Object[]) null).length;
					if (!isChecked) {
						break notChecked;
					}
				} else {
					isChecked = this.stealthSwitch.isChecked();
					textView = this.stealth_text;
					if (!isChecked) {
						break notChecked;
					}
				}
				int i2 = flowCounter + 21;
				flowState = i2 % 128;
				if (i2 % 2 == 0) {
					int i3 = 95 / 0;
				}
				break resolved;
			}
			// Reached only when the switch is unchecked; otherwise textId keeps stealth_on.
			textId = R.string.stealth_off;
			int i2 = flowState + 39;
			flowCounter = i2 % 128;
		}
		textView.setText(textId);
		protocolSpinner.getSelectedView();
		protocolSpinner.setEnabled(isChecked);
		customSni.setEnabled(isChecked);
		sniMode.setEnabled(isChecked);
		reverseHttpsMode.setEnabled(isChecked);
	}

	/**
	 * The stored flag defaults to false, so a missing key shows the stealth-off text.
	 */
	private  void updateStealthText(DialogInterface dialogInterface)
	{
		int i = flowState + 85;
		flowCounter = i % 128;
		TextView textView;
		if (i % 2 == 0) {
			boolean stealthOn = this.preferences.getBoolean(decodeString(403, '\0', 19).intern(), false);
			textView = this.stealth_text;
			if (stealthOn) {
				textView.setText(R.string.stealth_on);
				return;
			}
		} else {
			boolean stealthOn = this.preferences.getBoolean(decodeString(27813, '\0', 114).intern(), false);
			textView = this.stealth_text;
			if (stealthOn) {
				textView.setText(R.string.stealth_on);
				return;
			}
		}
		int i2 = flowState + 111;
		flowCounter = i2 % 128;
		textView.setText(R.string.stealth_off);
	}

	/**
	 * Removes four stored keys; apply() writes them in the background, so a read right after this
	 * still sees the removed values gone from this SharedPreferences instance.
	 */
	void clearPreferences()
	{
		int i = flowState + 97;
		flowCounter = i % 128;
		SharedPreferences.Editor edit = this.preferences.edit();
		edit.remove(decodeString(403, '\0', 19).intern());
		edit.remove(decodeString(769, '\uf85e', 23).intern());
		edit.remove(decodeString(747, '\u1339', 22).intern());
		byte b = cipherBytesB[30];
		byte b1 = cipherBytesB[5];
		// Unlike the other three, this key name is built from two entries of cipherBytes.
		edit.remove(decodeChecksumString(b, (byte) (b << 2), (byte) (b1 + 1)));
		edit.apply();
		int i2 = flowState + 73;
		flowCounter = i2 % 128;
		if (i2 % 2 != 0) {
			int i3 = 66 / 0;
		}
	}

	private void openWebsite() {
		decodeString(807, '\ua977', 23).intern();

		// If no app handles the first URI, the second is tried; that second call is not caught, so
		// ActivityNotFoundException escapes when neither resolves.
		try {
			startActivity(new Intent(decodeString(830, '\0', 26).intern(), Uri.parse(decodeString(856, '\ucf22', 43).intern())));
		} catch (ActivityNotFoundException unused) {
			startActivity(new Intent(decodeString(830, '\0', 26).intern(), Uri.parse(decodeString(899, '\ubfbd', 69).intern())));
			return;
		}
		int i = flowState + 79;
		flowCounter = i % 128;
	}

	@Override
	public void onConnected() {
		int i = flowState + 83;
		flowCounter = i % 128;
		showConnectedState(true);
		int i2 = flowState + 69;
		flowCounter = i2 % 128;
	}

	@Override
	public void onDisconnected() {
		int i = flowState + 45;
		flowCounter = i % 128;
		resetConnectView(true);
		int i2 = flowState + 113;
		flowCounter = i2 % 128;
		if (i2 % 2 == 0)
			return;
		int i3 = 91 / 0;
	}

	/**
	 * Passing true also runs maybeShowPrompt; the rest runs on every connect.
	 */
	public void showConnectedState(boolean showPrompt) {
		int i = flowCounter + 105;
		flowState = i % 128;
		this.connect_button.setText(decodeString(968, '\uc0f2', 10).intern());
		this.connect_status.setText(R.string.touch_to_disconnect);
		this.connect_button.getBackground()
				.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
		// optionsMenu stays null until the menu has been created, so the stealth item can only be
		// disabled after that.
		if (this.optionsMenu != null) {
			int i2 = flowCounter + 47;
			flowState = i2 % 128;
			this.optionsMenu.findItem( R.id.stealth).setEnabled(false);
		}
		if (showPrompt) {
			maybeShowPrompt();
		}
		loadInterstitial(this.interstitialAdThird);
		loadInterstitial(this.interstitialAd);
		loadInterstitial(this.interstitialAdSecond);
		loadBannerAd(this.adView);
		loadBannerAd(this.adViewTwo);
		this.timer_layout.setVisibility(View.VISIBLE);
		// The timer starts only once the service binder is set.
		if (this.timerBinder != null) {
			this.timerBinder.startTimer();
		}
		if (this.interstitialAd != null) {
			int i2 = flowCounter + 57;
			flowState = i2 % 128;
			// The interstitial is shown only if it has already finished loading and fragmentPaused
			// is false.
			if (!this.fragmentPaused && this.interstitialAd.isLoaded()) {
				this.interstitialAd.show();
			}
		}
		// 1,800,000 ms is 30 minutes, so this fires at 30 minutes or less left.
		if (TimerService.remainingMillis < 1800001L) {
			AlertDialog create = new AlertDialog.Builder(getContext()).create();
			create.setTitle(decodeString(978, '\u71e4', 15).intern());
			// Not cancelable, so the user has to pick one of the two buttons.
			create.setCancelable(false);
			create.setCanceledOnTouchOutside(false);
			create.setMessage(decodeString(993, '\u53ce', 40).intern());
			create.setButton(AlertDialog.BUTTON_NEGATIVE, decodeString(1033, '\u3d95', 13).intern(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent intent = new Intent(MainFragment.this.getContext(), RewardAdActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainFragment.this.startActivityForResult(intent, TIMER_CODE);
				}
			});
			create.setButton(AlertDialog.BUTTON_NEUTRAL, decodeString(1046, '\u1f73', 5).intern(), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialogInterface, int i)
				{
					dialogInterface.dismiss();
					final AlertDialog create = new AlertDialog.Builder(MainFragment.this.getContext()).create();
					create.setTitle("Get More Time");
					create.setCancelable(false);
					create.setCanceledOnTouchOutside(false);
					create.setMessage("To get more time later, click on 'GET MORE TIME' button.");
					create.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialogInterface, int i)
						{
							create.dismiss();
						}
					});
					create.show();
				}
			});

			create.show();
		}
		maybeShowRateDialog();
	}

	/**
	 * Shows the time dialog when 30 minutes or less remain and the stored "don't show again" value
	 * is 0. In every other case it tries the interstitial instead.
	 */
	private  void maybeShowTimeDialog() {
		int i = flowCounter + 3;
		flowState = i % 128;
		int parity = i % 2;
		shortTime: {
			if (parity == 0) {
				long remaining = timerBinder.getRemainingTime();
				int length = ((Object[]) null).length;
				if (remaining > 1800000L) {
					break shortTime;
				}
			} else if (timerBinder.getRemainingTime() > 1800000L) {
				break shortTime;
			}
			if (preferences.getInt(decodeString(1051, '\0', 26).intern(), 0) == 0) {
				int i2 = flowCounter + 63;
				flowState = i2 % 128;
				createDialog: {
					if (i2 % 2 == 0) {
						AlertDialog dialog = this.timeDialog;
						int length = ((Object[]) null).length;
						if (dialog == null) {
							break createDialog;
						}
					} else if (this.timeDialog == null) {
						break createDialog;
					}
					// The dialog is created once and reused; a dialog already on screen is not
					// shown again.
					if (!this.timeDialog.isShowing()) {
						int i3 = flowCounter + 79;
						flowState = i3 % 128;
						this.timeDialog.show();
					}
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(decodeString(1077, '\0', 6).intern());
				builder.setCancelable(false);
				builder.setOnDismissListener(new DismissHandler(this));
				builder.setIcon(R.mipmap.ic_launcher);
				builder.setPositiveButton(decodeString(401, '\0', 2).intern(), DialogDismissListener.INSTANCE);
				// Type 1 also assigns agreeCheckBox, which onInterstitialDismissed reads later.
				builder.setView(getTimerView(1));
				this.timeDialog = builder.create();
				this.timeDialog.show();
				int i3 = flowState + 107;
				flowCounter = i3 % 128;
				return;
			}
		}
		if (interstitialAd != null) {
			int i2 = flowState + 27;
			flowCounter = i2 % 128;
			if (i2 % 2 != 0) {
				boolean loadedFlag = fragmentPaused;
				((MainFragment) null).superHashCode();
				if (loadedFlag) {
					return;
				}
			} else if (fragmentPaused) {
				return;
			}
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}

	/**
	 * Shows the interstitial if it is ready, otherwise starts loading it for next time.
	 */
	private  void onInterstitialDismissed(DialogInterface dialogInterface) {
		try {
			if (!this.interstitialAd.isLoaded()) {
				loadInterstitial(this.interstitialAd);
			} else {
				int i = flowCounter + 41;
				flowState = i % 128;
				if (i % 2 == 0) {
					this.interstitialAd.show();
					((MainFragment) null).superHashCode();
				} else {
					this.interstitialAd.show();
				}
			}
			// Storing 1 under this key stops maybeShowTimeDialog from showing the time dialog
			// again.
			if (this.agreeCheckBox.isChecked()) {
				int i = flowCounter + 39;
				flowState = i % 128;
				SharedPreferences.Editor edit = this.preferences.edit();
				edit.putInt(decodeString(1051, '\0', 26).intern(), 1);
				edit.apply();
				int i2 = flowCounter + 11;
				flowState = i2 % 128;
			}
			int i3 = flowState + 73;
			flowCounter = i3 % 128;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Builds the extend-time dialog on first use; after that it only re-shows it if it is hidden.
	 */
	private  void showExtendTimeDialog() {
		try {
			int i = flowCounter + 27;
			flowState = i % 128;
			shown: {
				createDialog: {
					if (i % 2 == 0) {
						AlertDialog dialog = extendTimeDialog;
						int i2 = 11 / 0;
						if (dialog == null) {
							break createDialog;
						}
					} else if (extendTimeDialog == null) {
						break createDialog;
					}
					if (extendTimeDialog.isShowing()) {
						break shown;
					}
					int i2 = flowCounter + 29;
					flowState = i2 % 128;
					if (i2 % 2 == 0) {
						extendTimeDialog.show();
						int length = ((Object[]) null).length;
						break shown;
					}
					extendTimeDialog.show();
					break shown;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(decodeString(1083, '\0', 13).intern());
				builder.setCancelable(false);
				builder.setIcon(R.mipmap.ic_launcher);
				builder.setPositiveButton(decodeString(1096, '\0', 6).intern(), DialogCancelListener.INSTANCE);

				// This must run before increaseButton3 is touched, because getTimerView(2) assigns
				// that field on first inflate.
				builder.setView(getTimerView(2));

				// Counts appear on the button only when both are above zero; otherwise it shows
				// fixed text. The text is set only when the dialog is built, not each time it is
				// re-shown.
				if (TimerService.minBonusHours <= 0 || TimerService.maxBonusHours <= 0) {
					this.increaseButton3.setText(decodeString(1110, '\0', 11).intern());
				} else {
					this.increaseButton3.setText(decodeString(1102, '\u8617', 1).intern() + TimerService.minBonusHours + decodeString(1103, '\ua20b', 5).intern() + TimerService.maxBonusHours + decodeString(1108, '\u2bbb', 2).intern());
				}
				this.extendTimeDialog = builder.create();
				this.extendTimeDialog.show();
			}
			int i3 = flowState + 93;
			flowCounter = i3 % 128;
			if (i3 % 2 != 0) {
				((MainFragment) null).superHashCode();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Inflates each layout once and caches it in a field; 1, 2 and 3 choose the layout, and any
	 * other value returns null.
	 */
	private View getTimerView(int layout)
	{
		try {
			if (layout != 1) {
				if (layout != 2) {
					if (layout != 3) {
						return null;
					}
					if (adContainer == null) {
						adContainer = getLayoutInflater().inflate(R.layout.timerview3, null);
					}
					return adContainer;
				}
				// Only on first inflate are the three increase buttons looked up and given their
				// listeners.
				if (extendTimeView == null) {
					this.extendTimeView = getLayoutInflater().inflate( R.layout.timerview2, null);
					Button button = extendTimeView.findViewById(R.id.btn_increase_1);
					increaseButton2 = extendTimeView.findViewById(R.id.btn_increase_2);
					increaseButton3 = extendTimeView.findViewById(R.id.btn_increase_3);
					button.setOnClickListener(new TimeIncreaseOneListener(this, button));
					increaseButton2.setOnClickListener(new TimeIncreaseTwoListener(this));
					increaseButton3.setOnClickListener(new TimeIncreaseThreeListener(this));
					int i2 = flowCounter + 121;
					flowState = i2 % 128;
				}
				return extendTimeView;
			}
			if (timerView == null) {
				timerView = getLayoutInflater().inflate( R.layout.timerview1, null);
				this.agreeCheckBox = timerView.findViewById( R.id.dont_show_again);
				int i2 = flowCounter + 95;
				flowState = i2 % 128;
			}
			View view = timerView;
			int i2 = flowState + 69;
			flowCounter = i2 % 128;
			if (i2 % 2 != 0) {
				int length = ((Object[]) null).length;
			}
			return view;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

    private void onExtendTimeClick(Button button, View view) {
        int i = flowCounter + 63;
        flowState = i % 128;
        adCheck:
        {
            if (i % 2 != 0) {
                if (interstitialAdThird.isLoaded()) {
                    break adCheck;
                }
            } else {
                boolean loaded = interstitialAdThird.isLoaded();
                int junk = 25 / 0;
                if (loaded) {
                    break adCheck;
                }
            }
            int i1 = flowState + 21;
            flowCounter = i1 % 128;
            // With the ad not loaded, state 0 only shows a message and adds no time. States other
            // than 0 and 3 request a new ad and also return. Only state 3 falls through to grant
            // time without an ad.
            int state = interstitialLoadState;
            if (state != 3) {
                if (state == 0) {
                    int i3 = flowState + 47;
                    flowCounter = i3 % 128;
                    String message;
                    if (i3 % 2 != 0) {
                        message = decodeString(2331, '\uebd4', 1);
                    } else {
                        message = decodeString(1853, '\uebd4', 38);
                    }
                    Toast.makeText(getActivity(), message.intern(), Toast.LENGTH_LONG).show();
                    return;
                }
                loadInterstitial(interstitialAdThird);
                Toast.makeText(getActivity(), decodeString(1891, '\0', 191).intern(), Toast.LENGTH_LONG).show();
                int i2 = flowCounter + 115;
                flowState = i2 % 128;
                return;
            }
        }
        if (interstitialAdThird.isLoaded()) {
            interstitialAdThird.show();
        } else {
            loadInterstitial(interstitialAdThird);
        }
        // Adds 25 to 45 minutes
        int minutes = random.nextInt(21) + 25;
        // 60,000 ms per minute, so 30 minutes is 1,800,000 ms. The boolean result picks the
        // confirmation dialog or the toast.
        if (timerBinder.addTime(60000 * minutes, true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(decodeString(1794, '\0', 14).intern());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(decodeString(1808, '\0', 42).intern() + minutes + decodeString(2082, '\u3c7c', 4).intern());
            builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
            builder.create().show();
        } else {
            Toast.makeText(getActivity(), decodeString(2086, '\0', 61).intern(), Toast.LENGTH_LONG).show();
        }
        // Disabled at once so a second tap can't add time again before the posted task runs.
        button.setEnabled(false);
        new Handler().post(new FragmentButtonTask(this, button));
    }

    private void startCooldown(Button button) {
        try {
            new CountDownTimer(45000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows only the seconds within the current minute. With a 45-second total the
                    // minutes part is always 0; e.g. 44,500 ms shows "wait 44s".
                    button.setText(String.format(Locale.US, "wait %02ds",
                            Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                }

                @Override
                public void onFinish() {
                    button.setText("+25 ~ 45min");
                    button.setEnabled(true);
                }
            }.start();
        } catch (Exception e) {
            // If the timer can't be started, the button keeps whatever state it had.
            return;
        }
        int i = flowState + 83;
        flowCounter = i % 128;
    }

    private void onRewardedAdClick(View view) {
        if (!rewardedAd.isLoaded()) {
            // Same state rules as onExtendTimeClick. In state 3 with no ad loaded, the check below
            // requests a load and shows a message instead of the ad.
            int state = rewardedLoadState;
            if (state != 3) {
                if (state == 0) {
                    int i3 = flowState + 75;
                    flowCounter = i3 % 128;
                    String message;
                    if (i3 % 2 != 0) {
                        message = decodeString(31418, '\uebd4', 36);
                    } else {
                        message = decodeString(1853, '\uebd4', 38);
                    }
                    Toast.makeText(getActivity(), message.intern(), Toast.LENGTH_LONG).show();
                    return;
                }
                loadRewardedVideo();
                Toast.makeText(getActivity(), decodeString(1891, '\0', 191).intern(), Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (!rewardedAd.isLoaded()) {
            loadRewardedVideo();
            Toast.makeText(getActivity(), decodeString(1853, '\uebd4', 38).intern(), Toast.LENGTH_LONG).show();
        } else {
            int i2 = flowState + 117;
            flowCounter = i2 % 128;
            rewardedAd.show();
        }
    }

    private void onBonusClick(View view) {
        if (increaseButton3.getText().toString().toLowerCase().equals(decodeString(1110, '\0', 11).intern())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(decodeString(1634, '\0', 13).intern());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(decodeString(1647, '\0', 147).intern());
            builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
            builder.create().show();
        } else {
            if (interstitialAdThird.isLoaded()) {
                int i = flowState + 15;
                flowCounter = i % 128;
                interstitialAdThird.show();
                int i2 = flowCounter + 23;
                flowState = i2 % 128;
            }
            // Picks uniformly from minBonusHours to maxBonusHours inclusive; min 1 and max 3 gives
            // nextInt(3) + 1, i.e. 1 to 3. max must be at least min, or nextInt throws.
            int hours = random.nextInt(TimerService.maxBonusHours - TimerService.minBonusHours + 1) + TimerService.minBonusHours;
            // hours * 3,600,000 is int arithmetic and overflows above 596 hours.
            timerBinder.addTime(hours * 60 * 60000, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(decodeString(1794, '\0', 14).intern());
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(decodeString(1808, '\0', 42).intern() + hours + decodeString(1850, '\ufc70', 3).intern());
            builder.setPositiveButton(decodeString(401, '\0', 2).intern(), null);
            builder.create().show();
            // Zeroing both bounds means a later grant without new bounds adds 0 hours.
            TimerService.minBonusHours = 0;
            TimerService.maxBonusHours = 0;
            // Writing back the same text the check above compares against makes the next tap show
            // the info dialog instead of granting again.
            increaseButton3.setText(decodeString(1110, '\0', 11).intern());
            int i1 = flowCounter + 61;
            flowState = i1 % 128;
        }
    }

    private void maybeShowRateDialog() {
        // The counter stops at 2, so the dialog is offered on the second call and on every later
        // one until it is answered or postponed.
        if (rateCounter < 2) {
            rateCounter = rateCounter + 1;
        }
        // Shown once the counter reaches 2, unless postponed or already answered
        if (rateCounter == 2 && !rateDialogDismissed && preferences.getInt(decodeString(1121, '\0', 12).intern(), 0) == 0) {
            int i2 = flowCounter + 103;
            flowState = i2 % 128;
            // Created once and reused. The showing check keeps a visible dialog from having its
            // view and buttons replaced.
            if (rateDialog == null) {
                rateDialog = new AlertDialog.Builder(getActivity()).create();
            }
            if (rateDialog.isShowing()) {
                return;
            }
            rateDialog.setTitle(decodeString(1133, '\ud71b', 8).intern());
            rateDialog.setView(getLayoutInflater().inflate(R.layout.rate_us, null));
            rateDialog.setButton(DialogInterface.BUTTON_NEUTRAL, decodeString(700, '\u3929', 2).intern(), new FragmentClickListener(this));
            rateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, decodeString(697, '\udd04', 3).intern(), new FragmentOkListener(this));
            rateDialog.setButton(DialogInterface.BUTTON_POSITIVE, decodeString(1046, '\u1f73', 5).intern(), new RateAcceptListener(this));
            rateDialog.show();
            int i4 = flowCounter + 63;
            flowState = i4 % 128;
        }
        int i2 = flowState + 97;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void disableRatePrompt(DialogInterface di, int which) {
        int i1 = flowState + 27;
        flowCounter = i1 % 128;
        // Storing 1 under the key read in maybeShowRateDialog stops the prompt on later calls.
        // apply() writes asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        if (i1 % 2 == 0) {
            editor.putInt(decodeString(1121, '\0', 12).intern(), 1);
        } else {
            editor.putInt(decodeString(16628, '\0', 110).intern(), 1);
        }
        editor.apply();
        int i5 = flowState + 99;
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    private void acceptRate(DialogInterface di, int which) {
        int i2 = flowState + 101;
        flowCounter = i2 % 128;
        if (i2 % 2 == 0) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(decodeString(1121, '\0', 12).intern(), 1);
            editor.apply();
            openWebsite();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(decodeString(14770, '\0', 40).intern(), 0);
            editor.apply();
            openWebsite();
        }
        int i3 = flowCounter + 55;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * rateDialogDismissed is an instance field, not a preference, so postponing lasts only for
     * this fragment instance.
     */
    private void postponeRateDialog(DialogInterface di, int which) {
        int i1 = flowState + 83;
        flowCounter = i1 % 128;
        if (i1 % 2 != 0) {
            rateDialogDismissed = false;
            di.dismiss();
        } else {
            rateDialogDismissed = true;
            di.dismiss();
        }
        int i4 = flowCounter + 53;
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    public void resetConnectView(boolean showPrompt) {
        connect_button.setText(MainFragment.decodeString(679, '\ucc92', 7).intern());
        connect_status.setText(R.string.touch_to_connect);
        connect_button.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        if (optionsMenu != null) {
            int i1 = flowState + 95;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                optionsMenu.findItem(R.id.stealth).setEnabled(false);
            } else {
                optionsMenu.findItem(R.id.stealth).setEnabled(true);
            }
        }

        // The interstitial is shown only when it exists, is loaded and fragmentPaused is false.
        if (interstitialAdSecond != null && !fragmentPaused && interstitialAdSecond.isLoaded()) {
            int i = flowState + 31;
            flowCounter = i % 128;
            if ((i % 2 != 0 ? 'E' : '?') != 'E') {
                interstitialAdSecond.show();
            } else {
                interstitialAdSecond.show();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        if (showPrompt) {
            maybeShowPrompt();
            int i2 = flowCounter + 87;
            flowState = i2 % 128;
            int i3 = i2 % 2;
        }

        timer_layout.setVisibility(View.INVISIBLE);
        // timerBinder may be null here; the timer is cancelled only when it is set.
        if ((timerBinder == null ? '\'' : 'I') != '\'') {
            timerBinder.cancelTimer();
            int i4 = flowState + 33;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    @Override
    public synchronized void updateRxText(long recv) {
        // The totals are static, so they accumulate across fragment instances. The increment is
        // read-modify-write, hence synchronized.
        TimerService.totalReceived += recv;
        rxText.setText(MainFragment.decodeString(1141, (char) 6047, 3).intern() + formatBytes(TimerService.totalReceived));
        int i = flowCounter + 69;
        flowState = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int junk = 43 / 0;
    }

    @Override
    public synchronized void updateTxText(long sent) {
        TimerService.totalSent += sent;
        txText.setText(MainFragment.decodeString(1144, '\0', 3).intern() + formatBytes(TimerService.totalSent));
        int i = flowCounter + 101;
        flowState = i % 128;
        if (i % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    static String formatBytes(long bytes) {
        try {
            int i = flowCounter + 35;
            flowState = i % 128;
            int i2 = i % 2;
        } catch (Exception e) {
            throw e;
        }
        // Values up to and including 1024 are printed raw, so exactly 1024 never becomes a scaled
        // unit. Zero and negative counts also take this path.
        if (bytes <= 1024) {
            String arg = bytes + MainFragment.decodeString(1147, '\u8d12', 2).intern();
            int unitIndex = flowCounter + 53;
            flowState = unitIndex % 128;
            if (unitIndex % 2 != 0) {
                return arg;
            }
            int length = ((Object[]) null).length;
            return arg;
        }
        double scaledBytes = bytes;
        // Holds the base-1024 exponent, rounded down. For 5,000,000 bytes, log base 1024 is about
        // 2.22, so 2; 5,000,000 / 1,048,576 gives 4.77 with the unit at index 1.
        int log10 = (int) (Math.log(scaledBytes) / Math.log(1024.0d));
        // Any positive long gives an exponent from 1 to 6, so index log10 - 1 stays within 0..5 of
        // the six-character unit string.
        String sizePrefix = "" + MainFragment.decodeString(1149, '\u441d', 6).intern().charAt(log10 - 1);
        return String.format(Locale.getDefault(), MainFragment.decodeString(1155, '\ue532', 8).intern(),
                scaledBytes / Math.pow(1024.0d, log10), sizePrefix);
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // Views may only be touched on the UI thread. Only the per-update differences are passed;
        // the running totals live in TimerService.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateRxText(diffIn);
                updateTxText(diffOut);
            }
        });
        int i = flowCounter + 3;
        flowState = i % 128;
        int i2 = i % 2;
    }

    synchronized void maybeShowPrompt() {
        int preference;
        int i2 = flowState + 121;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            preference = preferences.getInt(decodeString(24006, '\0', 75).intern(), 0);
            if ((System.currentTimeMillis() & lastPromptTime) - 1000 <= 0) {
                lastPromptTime = System.currentTimeMillis();
                return;
            }
        } else {
            preference = preferences.getInt(decodeString(148, '\0', 22).intern(), 0);
            // Integer division makes this a two-second throttle: 1,999 ms gives 1 and returns,
            // 2,000 ms gives 2 and goes on. The time is stored even when returning, so calls less
            // than two seconds apart keep pushing the next prompt back.
            if ((System.currentTimeMillis() - lastPromptTime) / 1000 <= 1) {
                lastPromptTime = System.currentTimeMillis();
                return;
            }
        }
        // 1 plays the default sound, 2 vibrates, 3 does both, and any other value does nothing.
        if (preference == 1) {
            playDefaultSound();
            int i3 = flowState + 39;
            flowCounter = i3 % 128;
        } else if (preference == 2) {
            vibrate2();
        } else if (preference == 3) {
            playDefaultSound();
            vibrate2();
        }
        lastPromptTime = System.currentTimeMillis();
    }

    /*====================================================================*/
    /* Selection menus                                                       */
    /*====================================================================*/

    void showServerDialog() {
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(getActivity());
        alert_dialog.setTitle(decodeString(1163, '\0', 13).intern());
        alert_dialog.setSingleChoiceItems(
                serverCodes,
                serverIndex,
                new FragmentCancelListener(this));

        alert_dialog.setNegativeButton(decodeString(796, '\u69d2', 6).intern(), null);
        // The field keeps the last dialog shown, which is the one the choice handlers dismiss.
        choiceDialog = alert_dialog.create();
        choiceDialog.show();
        int next = flowCounter + 63;
        flowState = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Picking the entry that is already selected skips saving and redrawing, but the dialog is
     * still dismissed.
     */
    private void onServerChosen(DialogInterface dialog, int which) {
        if (which != serverIndex) {
            int next = flowCounter + 115;
            flowState = next % 128;
            if (next % 2 == 0) {
                serverIndex = which;
                if (serverIndex > serverCodes.length >> 0)
                    serverIndex = 0;
            } else {
                serverIndex = which;
                // Any index past the last entry falls back to the first server. For example, with
                // 5 codes a choice of 7 becomes 0.
                if (serverIndex > serverCodes.length - 1)
                    serverIndex = 0;
            }
            // apply() writes asynchronously; the in-memory serverIndex is already current, so the
            // view update does not wait on storage.
            preferences.edit().putInt(decodeString(170, '\udfbd', 18).intern(), serverIndex).apply();
            updateServerView(serverIndex);
        }
        choiceDialog.dismiss();
        // The new server is only saved here, so a toast is shown when a tunnel is already active.
        if (VpnStatus.isVPNActive()) {
            int next = flowCounter + 31;
            flowState = next % 128;
            Toast.makeText(getActivity(), decodeString(1600, '\0', 34).intern(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * position must be valid in both flagResIds and serverCodes, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private void updateServerView(int position) {
        int next = flowCounter + 99;
        flowState = next % 128;
        server_image.setImageResource(flagResIds[position]);
        server_text.setText(serverCodes[position]);
        int after = flowState + 59;
        flowCounter = after % 128;
    }

    private void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(decodeString(1176, '\0', 19).intern());
        builder.setSingleChoiceItems(
                optionNames,
                notificationOption,
                new ButtonClickListener(this));
        builder.setNegativeButton(decodeString(796, '\u69d2', 6).intern(), null);
        choiceDialog = builder.create();
        choiceDialog.show();
        int next = flowCounter + 89;
        flowState = next % 128;
    }

    /**
     * Same rules as the server choice: re-selecting changes nothing, and an index past the end
     * falls back to 0.
     */
    private void onNotificationChosen(DialogInterface dialog, int which) {
        int next = flowCounter + 59;
        flowState = next % 128;
        boolean changed;
        if (next % 2 == 0) {
            int current = notificationOption;
            int guard = 39 / 0;
            changed = which != current;
        } else {
            changed = which != notificationOption;
        }
        if (changed) {
            notificationOption = which;
            if (notificationOption > optionNames.length - 1) {
                int step = flowCounter + 107;
                flowState = step % 128;
                notificationOption = 0;
            }
            preferences.edit().putInt(decodeString(148, '\0', 22).intern(), notificationOption).apply();
            int step = flowCounter + 87;
            flowState = step % 128;
        }
        choiceDialog.dismiss();
    }

    /*====================================================================*/
    /* Alerts & notification                                                */
    /*====================================================================*/

    void playDefaultSound() {
        int next = flowState + 13;
        flowCounter = next % 128;
        // Any failure, including a device without a default notification sound, is swallowed; the
        // sound is best effort.
        try {
            Uri notification =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone =
                    RingtoneManager.getRingtone(getActivity(), notification);
            ringtone.play();
        } catch (Exception ignored) {
        }
        int after = flowCounter + 55;
        flowState = after % 128;
        if (after % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
    }

    void vibrate2() {
        int next = flowState + 17;
        flowCounter = next % 128;
        // Vibrates for 500 ms; failures such as a detached fragment or a missing service are
        // swallowed.
        try {
            Vibrator vibrator;
            if (next % 2 == 0)
                vibrator = (Vibrator) getActivity().getSystemService(
                        decodeString(1195, '\ubbcb', 8).intern());
            else
                vibrator = (Vibrator) getActivity().getSystemService(
                        decodeString(4714, '\ubbcb', 117).intern());
            vibrator.vibrate(500L);
        } catch (Exception ignored) {
        }
    }

    /*====================================================================*/
    /* Application and version info                                       */
    /*====================================================================*/

    private String getAppVersionName() {
        int next = flowState + 11;
        flowCounter = next % 128;
        try {
            return next % 2 == 0
                    ? getActivity().getPackageManager()
                      .getPackageInfo(getActivity().getPackageName(), 0).versionName
                    : getActivity().getPackageManager()
                      .getPackageInfo(getActivity().getPackageName(),
                                      PackageManager.GET_ACTIVITIES).versionName;
        } catch (Exception e) {
            return decodeString(1203, '\u0f75', 3).intern();
        }
    }

    /**
     * Returns 0 when the version cannot be read, so callers can treat 0 as unknown.
     */
    private int getAppVersionCode() {
        int next = flowCounter + 49;
        flowState = next % 128;
        int versionCode;
        try {
            versionCode = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
        int after = flowCounter + 57;
        flowState = after % 128;
        if (after % 2 == 0) {
            int guard = 61 / 0;
        }
        return versionCode;
    }

    /*====================================================================*/
    /* URL / AD handlers                                                   */
    /*====================================================================*/

    private void onUrlClick(String url, View v) {
        int next = flowState + 99;
        flowCounter = next % 128;
        openUrl(url);
        int after = flowCounter + 45;
        flowState = after % 128;
    }

    private View.OnClickListener createUrlClickListener(final String url) {
        UrlClickListener listener = new UrlClickListener(this, url);
        int next = flowCounter + 9;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
        return listener;
    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles the intent; this method
     * does not catch it.
     */
    void openUrl(String url) {
        Intent browserIntent = new Intent(decodeString(830, '\0', 26).intern(), Uri.parse(url));
        startActivity(browserIntent);
        int next = flowState + 17;
        flowCounter = next % 128;
    }

    /**
     * Returns a two-element array that callers read by position: [0] is the inflated dialog view
     * and [1] is the AdView. Nothing is requested here; loadBannerAd does that.
     */
    private Object[] createBannerAd(String adUnitId) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        final LinearLayout ad_layout = view.findViewById(R.id.banner_ad_layout);
        final AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(adUnitId);
        // The container stays hidden until an ad actually loads and is hidden again on failure, so
        // an empty rectangle is never shown.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ad_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                ad_layout.setVisibility(View.GONE);
            }
        });
        ad_layout.addView(mAdView);
        Object[] result = new Object[]{view, mAdView};
        int next = flowCounter + 29;
        flowState = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * A null view is ignored, so callers may pass an ad that was never created.
     */
    void loadBannerAd(AdView mAdView) {
        int next = flowState + 97;
        flowCounter = next % 128;
        if (mAdView == null) return;
        mAdView.loadAd(
                new AdRequest.Builder()
                        .addTestDevice(
                                decodeString(1206, '\0', 32).intern())
                        .addTestDevice(
                                decodeString(1238, '\0', 32).intern())
                        .build());
        int after = flowCounter + 67;
        flowState = after % 128;
        if (after % 2 == 0) {
            int guard = 3 / 0;
        }
    }

    /**
     * Requests a new ad only when none is loading or loaded, so repeated calls, such as from
     * onAdClosed, never stack duplicate requests.
     */
    void loadInterstitial(InterstitialAd ad) {
        int next = flowCounter + 71;
        flowState = next % 128;
        if (ad == null) return;
        if (ad.isLoading()) return;
        int step = flowCounter + 117;
        flowState = step % 128;
        if (step % 2 == 0) {
            boolean loaded = ad.isLoaded();
            int guard = 43 / 0;
            if (loaded) return;
        } else if (ad.isLoaded()) {
            return;
        }
        ad.loadAd(new AdRequest.Builder().addTestDevice(
                decodeString(1206, '\0', 32).intern())
                .addTestDevice(decodeString(1238, '\0', 32).intern())
                .build());
        int after = flowCounter + 115;
        flowState = after % 128;
    }

    @Override
    public void updateRemainingTime(final long remainingMillis) {
        int next = flowState + 29;
        flowCounter = next % 128;
        if (next % 2 != 0)
            Message.obtain(handler, 127, Long.valueOf(remainingMillis)).sendToTarget();
        else
            Message.obtain(handler, 8, Long.valueOf(remainingMillis)).sendToTarget();
    }

    @Override
    public void showTimeUpNotification() {
        int next = flowState + 25;
        flowCounter = next % 128;
        String title;
        int messageOffset;
        int messageLength;
        if (next % 2 == 0) {
            title = decodeString(1270, '\u1d8e', 19).intern();
            messageOffset = 1289;
            messageLength = 90;
        } else {
            title = decodeString(14565, '\u1d8e', 78).intern();
            messageOffset = 14466;
            messageLength = 91;
        }
        showNotification(title, decodeString(messageOffset, '\0', messageLength).intern());
        int after = flowCounter + 39;
        flowState = after % 128;
        if (after % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Exactly one message 5 reaches the handler on every path: after a successful disconnect, or
     * from the catch when disconnect throws.
     */
    @Override
    public void disconnectOnTimeUp() {
        int next = flowState + 55;
        flowCounter = next % 128;
        try {
            vpnService.disconnect();
        } catch (Exception e) {
            Message.obtain(handler, 5).sendToTarget();
            return;
        }
        if (next % 2 != 0) {
            try {
                ((MainFragment) null).superHashCode();
            } catch (Exception e) {
                Message.obtain(handler, 5).sendToTarget();
                return;
            }
        }
        int after = flowCounter + 101;
        flowState = after % 128;
        Message.obtain(handler, 5).sendToTarget();
    }

    /**
     * Ads 1 and 2 reload as soon as they close so the next show has a fresh ad. Ad 3 also reports
     * its outcome: the error code on a failed load, and 0 on close.
     */
    private void initInterstitialAds() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(decodeString(1379, '\ue320', 38).intern());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitial(interstitialAd);
            }
        });

        interstitialAdSecond = new InterstitialAd(getActivity());
        interstitialAdSecond.setAdUnitId(decodeString(1417, '\ua201', 38).intern());
        interstitialAdSecond.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitial(interstitialAdSecond);
            }
        });

        interstitialAdThird = new InterstitialAd(getActivity());
        interstitialAdThird.setAdUnitId(decodeString(1455, '\0', 38).intern());
        interstitialAdThird.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                recordAdResult(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                recordAdResult(0);
                loadInterstitial(interstitialAdThird);
            }
        });

        int next = flowCounter + 3;
        flowState = next % 128;
    }

    private void recordAdResult(int result) {
        interstitialLoadState = result;
    }

    /**
     * rewardedAd must be assigned before this is called; there is no null check.
     */
    private void loadRewardedVideo() {
        rewardedAd.loadAd(
                decodeString(1493, '\0', 38).intern(),
                new AdRequest.Builder().build());
        int next = flowCounter + 43;
        flowState = next % 128;
    }

    /**
     * Both fields are parsed before anything is stored, so a missing or non-numeric field makes
     * parseInt throw NumberFormatException and leaves TimerService untouched. optString yields an
     * empty string for a missing key, and that does not parse.
     */
    void applyServerInfo(JSONObject obj) {
        int firstValue = Integer.parseInt(
                obj.optString(decodeString(1531, '\u13a5', 8).intern()));
        int secondValue = Integer.parseInt(
                obj.optString(decodeString(1539, '\0', 8).intern()));
        TimerService.minBonusHours = firstValue;
        TimerService.maxBonusHours = secondValue;
        // Once these values are set, the flag marks that server-supplied values replace the
        // defaults.
        TimerService.defaultsInUse = false;
        // The button may not exist yet; the values are stored either way and only the label update
        // is skipped.
        if (increaseButton3 != null) {
            increaseButton3.setText(
                    decodeString(1102, '\u8617', 1).intern() + TimerService.minBonusHours
                            + decodeString(1103, '\ua20b', 5).intern() + TimerService.maxBonusHours
                            + decodeString(1108, '\u2bbb', 2).intern());
            int next = flowState + 61;
            flowCounter = next % 128;
        }
        int after = flowState + 79;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            int guard = 0 / 0;
        }
    }

    public void showNotification(String title, String message) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // A new task lets the activity start from the notification outside any existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A repeat call reuses request code 0 and replaces the extras of the earlier intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id is decoded from the same table arguments as the channel created below.
        // Both must yield the same id or the notification is posted to a channel that does not
        // exist.
        notificationBuilder = new NotificationCompat.Builder(getActivity(), decodeString(1547, '\0', 5).intern());
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(title).setContentText(message).setAutoCancel(false).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setContentIntent(pendingIntent);
        notificationManager = (NotificationManager) getActivity().getSystemService(decodeString(1552, '\ub8cf', 12).intern());
        // Notification channels exist only from API 26, and NotificationChannel cannot be loaded
        // on older releases.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            String channelId = decodeString(1547, '\0', 5).intern();
            String channelName = decodeString(1564, '\0', 25).intern();
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.canShowBadge();
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Values alternate between wait and vibrate in milliseconds, starting with a wait: 100
            // off, 200 on, 300 off, 400 on, and so on.
            channel.setVibrationPattern(new long[] {100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
            // Only runs when assertions are enabled. A null manager then fails with AssertionError
            // instead of a NullPointerException at the call below.
            if (!assertionsOff) {
                flowState = (flowCounter + 27) % 128;
                if (notificationManager == null) {
                    throw new AssertionError();
                }
            }
            notificationBuilder.setChannelId(decodeString(1547, '\0', 5).intern());
            notificationManager.createNotificationChannel(channel);
        }
        if (!assertionsOff) {
            flowCounter = (flowState + 97) % 128;
            if (notificationManager == null) {
                throw new AssertionError();
            }
        }
        // A fixed id of 0 means each call replaces the previous notification instead of stacking a
        // new one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    // Disconnects the VPN unless all three reflective integrity checks pass.
    void disconnectVpn() {
        try {
            Context context = getContext();
            int firstResult;
            try {
                // Each reflective call unwraps the invocation wrapper, so the caller sees the
                // exception thrown by the target method itself.
                firstResult = (Integer) ((Class) ReflectiveLoader.loadClass(89, 3, '\0'))
                        .getMethod("\u0971", Context.class, int.class).invoke(null, context, 24);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int secondResult;
            try {
                secondResult = (Integer) ((Class) ReflectiveLoader.loadClass(47, 3, '\0'))
                        .getMethod("\u02cb", Context.class, int.class).invoke(null, context, 24);
            } catch (Throwable th2) {
                Throwable cause2 = th2.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw th2;
            }
            Object checker;
            try {
                checker = ((Class) ReflectiveLoader.loadClass(61, 3, '\uddec'))
                        .getDeclaredConstructor(Context.class).newInstance(context);
            } catch (Throwable th3) {
                Throwable cause3 = th3.getCause();
                if (cause3 != null) {
                    throw cause3;
                }
                throw th3;
            }
            String key = decodeString(1589, '\0', 11).intern();
            int thirdResult;
            try {
                thirdResult = (Integer) ((Class) ReflectiveLoader.loadClass(61, 3, '\uddec'))
                        .getMethod("\u02cb", String.class, int.class).invoke(checker, key, 24);
            } catch (Throwable th4) {
                Throwable cause4 = th4.getCause();
                if (cause4 != null) {
                    throw cause4;
                }
                throw th4;
            }
            // Passes only when the first and second results are 24. The third must then be 24 when
            // flowCounter + 43 is odd and 6 when it is even.
            boolean verified = false;
            if (firstResult == 24) {
                flowState = (flowCounter + 115) % 128;
                if (secondResult == 24) {
                    int step = flowCounter + 43;
                    flowState = step % 128;
                    verified = step % 2 != 0 ? thirdResult == 24 : thirdResult == 6;
                }
            }
            if (!verified) {
                try {
                    vpnService.disconnect();
                } catch (Exception e) {
                    // A failed disconnect is ignored.
                }
            }
            int next = flowCounter + 73;
            flowState = next % 128;
            if (next % 2 == 0) {
                ((MainFragment) null).superHashCode();
            }
        } catch (Throwable undeclared) {
            // Rethrows checked throwables from the reflective calls without declaring them, so the
            // method keeps a plain signature.
            throw sneakyThrow(undeclared);
        }
    }

    private InputStream openDecryptedStream(InputStream inputStream, byte[] cipherData, int version, int bufferSize) {
        // Scrambles a copy so the shared static cipher bytes stay the same for later calls.
        byte[] baseKey = cipherData.clone();
        KeyScrambler.scramble(baseKey, cipherShift, cipherKey);
        // Round keys depend only on bufferSize, while the base key depends on the fixed cipher
        // fields.
        byte[][] roundKeys = RoundKeyGenerator.generate(bufferSize);
        DecryptingInputStream decryptor = new DecryptingInputStream(inputStream, version, baseKey, roundKeys);
        int step = flowState + 17;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
            return decryptor;
        }
        return decryptor;
    }

    // Decodes a string from the encoded character table.
    private static String decodeString(int offset, char keyChar, int length) {
        // flowState and flowCounter are kept modulo 128. Their only role in this file is the
        // parity tests in the forwarding methods.
        flowState = (flowCounter + 61) % 128;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            flowState = (flowCounter + 63) % 128;
            // Each output char is table[offset + i] XOR (i * cipherMultiplier) XOR keyChar, cut to
            // 16 bits. offset + length must stay within decodeChars.
            decoded[i] = (char) (decodeChars[offset + i] ^ i * cipherMultiplier ^ keyChar);
        }
        return new String(decoded);
    }

    private static void ignoreDialogClick(DialogInterface dialog, int which) {
        flowCounter = (flowState + 69) % 128;
    }

    private static void ignoreDialogCancel(DialogInterface dialog, int which) {
        flowState = (flowCounter + 89) % 128;
    }

    /**
     * The forward* methods are static bridges that pass a dialog or view event to the instance
     * handler on target. Each also advances the shared counters.
     */
    public static void forwardDialogClick(MainFragment target, DialogInterface dialog, int which) {
        int step = flowState + 123;
        flowCounter = step % 128;
        target.onNotificationChosen(dialog, which);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
        flowState = (flowCounter + 55) % 128;
    }

    public static void closeDialog(DialogInterface dialog, int which) {
        flowState = (flowCounter + 85) % 128;
        onEmptyDialogClick(dialog, which);
        int next = flowState + 49;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardDismissClick(AlertDialog dialog, View contentView) {
        int step = flowState + 63;
        flowCounter = step % 128;
        dismissDialog(dialog, contentView);
        if (step % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardDisconnect(MainFragment target, DialogInterface dialog, int which) {
        flowCounter = (flowState + 77) % 128;
        target.disconnect(dialog, which);
        int next = flowCounter + 53;
        flowState = next % 128;
        if (next % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardStealthToggle(MainFragment target, Spinner protocolSpinner, EditText customSni, RadioButton sniMode, RadioButton reverseHttpsMode, CompoundButton stealthToggle, boolean checked) {
        flowCounter = (flowState + 117) % 128;
        target.setStealthEnabled(protocolSpinner, customSni, sniMode, reverseHttpsMode, stealthToggle, checked);
        int next = flowCounter + 85;
        flowState = next % 128;
        if (next % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    private static String decodeChecksumString(int offset, int firstEncoded, byte checksum) {
        // Example: with checksum 2 the output is 16 - 8 = 8 bytes, and with offset 1 reading
        // starts after index 33.
        int initial = 83 - firstEncoded;
        byte[] data = cipherBytesB;
        int start = 48 - offset * 15;
        int length = 16 - checksum * 4;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            flowCounter = (flowState + 9) % 128;
            initial = last + -start - 16;
        }
        int i = 0;
        while (true) {
            start++;
            // Each byte is the previous value minus the next data byte minus 16, kept as a running
            // value.
            out[i] = (byte) initial;
            if (i == last) {
                // This String constructor sets the high byte of each char to 0, so every output
                // char lies in 0 to 255.
                return new String(out, 0);
            }
            byte deltaValue = data[start];
            i++;
            flowState = (flowCounter + 89) % 128;
            initial = initial + -deltaValue - 16;
        }
    }

    public static void forwardDialogDismiss(MainFragment target, DialogInterface dialog) {
        int step = flowCounter + 83;
        flowState = step % 128;
        target.onInterstitialDismissed(dialog);
        if (step % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardDialogChoice(MainFragment target, DialogInterface dialog, int which) {
        int step = flowCounter + 109;
        flowState = step % 128;
        target.acceptRate(dialog, which);
        if (step % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
        flowState = (flowCounter + 21) % 128;
    }

    public static void forwardViewClick(MainFragment target, View root) {
        flowState = (flowCounter + 45) % 128;
        target.shareApp(root);
        int next = flowState + 31;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
    }

    public static void forwardButtonClick(MainFragment target, Button waitButton) {
        flowCounter = (flowState + 41) % 128;
        target.startCooldown(waitButton);
        flowState = (flowCounter + 99) % 128;
    }

    public static void forwardButtonView(MainFragment target, Button unlockButton, View dialogView) {
        flowCounter = (flowState + 113) % 128;
        target.onExtendTimeClick(unlockButton, dialogView);
        flowState = (flowCounter + 53) % 128;
    }

    public static void forwardStatusUpdate(MainFragment target, ConnectionStatus state) {
        int step = flowState + 9;
        flowCounter = step % 128;
        target.applyConnectionStatus(state);
        if (step % 2 != 0) {
            int[] empty = null;
            int length = empty.length;
        }
        int next = flowCounter + 101;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
    }

    public static void forwardStringView(MainFragment target, String url, View button) {
        int step = flowState + 93;
        flowCounter = step % 128;
        target.onUrlClick(url, button);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
    }

    /**
     * Routes a dialog button to a handler that only advances the counters, so the click has no
     * other effect.
     */
    public static void forwardIgnoredClick(DialogInterface dialog, int which) {
        int step = flowCounter + 27;
        flowState = step % 128;
        ignoreDialogClick(dialog, which);
        if (step % 2 == 0) {
            int[] empty = null;
            int length = empty.length;
        }
        flowCounter = (flowState + 33) % 128;
    }

    public static void forwardDialogCallback(MainFragment target, DialogInterface dialog) {
        int step = flowState + 115;
        flowCounter = step % 128;
        target.updateStealthText(dialog);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
        flowCounter = (flowState + 25) % 128;
    }

    public static void forwardDialogOption(MainFragment target, DialogInterface dialog, int which) {
        int step = flowCounter + 115;
        flowState = step % 128;
        target.onServerChosen(dialog, which);
        if (step % 2 == 0) {
            ((MainFragment) null).superHashCode();
        }
        flowState = (flowCounter + 39) % 128;
    }

    public static void forwardViewAction(MainFragment target, View unlockButton) {
        flowState = (flowCounter + 99) % 128;
        target.onRewardedAdClick(unlockButton);
        flowCounter = (flowState + 19) % 128;
    }

    /**
     * Same as forwardIgnoredClick, but routed through the cancel variant.
     */
    public static void skipDialogClick(DialogInterface dialog, int which) {
        flowState = (flowCounter + 41) % 128;
        ignoreDialogCancel(dialog, which);
        flowCounter = (flowState + 57) % 128;
    }

    public static void forwardDialogDefault(MainFragment target, DialogInterface dialog, int which) {
        flowState = (flowCounter + 63) % 128;
        target.postponeRateDialog(dialog, which);
        flowState = (flowCounter + 11) % 128;
    }

    public static void forwardViewDefault(MainFragment target, View plusButton) {
        int step = flowState + 15;
        flowCounter = step % 128;
        target.openServerList(plusButton);
        if (step % 2 != 0) {
            ((MainFragment) null).superHashCode();
        }
        flowCounter = (flowState + 1) % 128;
    }

    // Loads the packed character table used to decode the class's strings.
    static void initStringTable() {
        try {
            cipherMultiplier = 2755199720284546088L;
            char[] nameString = new char[2157];
            ByteBuffer.wrap(("\000N\344G\310>\254\035Zy\276m\222\017\366<\312\356u\234\221\213\275\370\331\300\345\013"
                    + "\001v-SH\275T\344{\215\237\231\263\373\327\310\353\032\0176#\010F\346Z\310~\337\222,\266"
                    + "\024\312_\355\242\001\207%\35190\000U\344F\3109\254\014\220\305t\254X\320=K!4\005\011"
                    + "\351\344\315\335\261\223y8\235+\261T\325a\351\250\015\301!\275D>XD|k\220\232\264\261\310"
                    + "\342\357\010h\014\214\006\240q\304V\370\213\034\346\000G\344M\310\"\254\025\220\301t\246"
                    + "X\211\237\251{\252W\3033\367\017\"\353]\307{\242\236\276\311\232\353v\004\274\251X\221"
                    + "\000u\344[\003m\347@\271\236]\264\000d\344M)\307\315\355\000b\344I\3103\254\023\220\325t"
                    + "\270\000u\344[\310a\274lXFtcI\342\255\310\201\374\345\230\331Q=9\021\\t\351h\264L\213"
                    + "\240<\204\012\370X\337\2753\201\027\353\0134o\037Ca\247@\232\230\376\360\322\3056+*t\016"
                    + "]e\245Y\307\275\322\221:\365\005\351n\314\264 \230\004\340x\316\\\020\260z\000K\344m\310"
                    + "\011\254'\220\356t\207X\244=Q!\006\005!\351\323\315\371\261\264\226Az\177^\026B\337&\341"
                    + "\012\236\356\274\323e\267\020\337\366;\320\027\264s\232O^\253 \207\037\342\367\376\270"
                    + "\332\2336y\022Zn\016I\360\245\337\201\263\235x\371G\000c\344I\310}\254\031\220\320t\270X"
                    + "\335=h!5\005\012\351\275\315\213\261\331\226<z\000^jB\265&\236\012\340\356\301\323\031"
                    + "\267q\233D\177\252c\365G\334,$\020\027\364V\330\273\274\200\240\350\2059i\037Mh1I\025"
                    + "\221\371\371(j\314@\340t\204\020\270\331\\\261p\324\025a\011<-\003\301\264\345\202\231"
                    + "\320\2765R\011vcj\274\016\227\"\351\306\310\373\020\237x\263MW\243K\374o\325\004-8\036"
                    + "\334_\360\262\224\211\210\341\2550A\026ea\031@=\230\321\360>\256\332\341\366\356\222\307"
                    + "\256kJwf;\000S\344X\3105\254\033\220\311t\251X\234=8!\017\005\016\351\366\315\335\261"
                    + "\222\226(ze^6B\354&\307\012\263\356\223\323E\267,\352G\016B\";F\010z\326\236\355\262\201"
                    + "\327t\313(\357\010\003\265'\324[\226|-\220Z\2643\250\245\314\302\340\263\004\2339@]?qU"
                    + "\225\351\211\252\255\211\306t\372D\036D2\255V\341J\274ou\203\015\247\022\3338\377\361"
                    + "\023\3557\270(RL\027`(\204\265\270\351\334\254\361@\025p\011}-\344A\303e\261\231\335\262"
                    + "P\326>\312\020\356\275\002\261&\205[p\177\035\223\007\267\342\253\333\317\250\340v\004"
                    + "\01587\\\010p\321\224\271\210\232\255s\301e\345\031\031\372=\235Q\204JinQ\202}\246\340"
                    + "\332\325\376\241\022\2177D+mO\035c\362\207\260\273\237\334f\360\035\024\021\010\342,\225"
                    + "@\244ej\231X\275'\321]\365\326\351\250\015\206&nZ,~\002\222\373\266\223\000O\344c\000K"
                    + "\344m\310\011\254'\220\363t\234X\265=Y!\014\005<\351\330\315\347\261\243\226@zu^\033B"
                    + "\313&\355\012\224\000T\344A\310=\254\035\220\200t\255X\210=l!%\005\006\351\364\315\335"
                    + "\261\204k\372\217\316\243\266\307\232\373A\037`3MV\245J\245n\215\202u\246\004\332\004"
                    + "\375\352\021\3145\347)sMJa2\205D\270\327\334\242\360\203\024g\010\",\026G\347{\205\000a"
                    + "\344F\3104\254\012\220\317t\241X\224=6!)\005\006\351\344\315\335\261\216\226|z\036^9B"
                    + "\343&\334\012\271\356\227\323N\267f\233#\177\335c\216G\254\2147h\016Dk O\034\314\370\373"
                    + "\324\337\261:\255j\211E\211\267m\271A\312%\273\031\025\375{\321]\264\333\250\340\214\347"
                    + "`\032D>8m\037\237\363\377\327\233\313\002\257k\203UgiZ\246>\316\022\263\366\032\352M\316"
                    + "o\245\323\231\250}\346Q\0105&)I\014\206\340\353\304\345\270\313\234\015p\021T3K\223/\327"
                    + "\003\377\347\003\333(\2779\222\304v\374j\313N\017\"*\006J\3725\321\244\265\304\251\374"
                    + "\215\034aOEn8\335\034\270\360\354\324\006\310|\254H\203\227g\244[\301?\376\023l\367J\353"
                    + "c\316\213\242\320\206\244z\027^>2w)\212\015\272\341\327\305\020\271t\235Zq\177T\376H\310"
                    + ",\374\000\026\344\015\330|\277\226\223\267w\355k\016O?#R\006\215\372\345\336\334\262\353"
                    + "\226&\212EngE\2169\315\332x>_\022-v\023J\326\256\270\202\215\347/\3730\337\0373\375\027"
                    + "\304k\227Le\240\007\204$\230\341\374\305\320\2734\200\011\027m\002A<\245\303\271\223\235"
                    + "\264\366J\312uo\373\213\365\247\206\303\367\377{\033\01776R\304N\317j\221\206o\242Y\336n"
                    + "\000a\344F\3104\254\012\220\317t\241X\224=6!)\005\006\351\344\315\335\261\216\226|z\036^"
                    + "=B\370&\334\012\242\356\231\323\016\267\034\2335\177\300c\224\217ikzG\013#0\037\377\373"
                    + "\322\327\274\262K\256\033\314\321(\365\004\214`\244\\w\270\031\2246c\010\207\015\253o"
                    + "\317W\363\203\027\352;\322^1BofP\212\343\335]9I\025'9g\335nw\326\223\353\277\221\333\357"
                    + "\000R\344M\3106\254\012\220\305t\273X\230=}!$\005I\262\215V\231z\350\036\304\"\016\306p"
                    + "\352\015\217\267\223\374\267\301[(\177E\003\\$\273\310\211\354\245\360/\224\020\270{\\La"
                    + "\230\005\342\000A\344J\310?\254\015\220\3241\023\232>~\036<6\023r\367T\3330\277\036\203"
                    + "\312g\245K\234.o27\026\024\372\345\336\336\242\232\205diZM5Q\3665\334\031\266\375\222"
                    + "\300W\2448\370\025\03430WTyh\275\214\331\240\340\305\010\331[\375u\021\2325\257I\361n"
                    + "\030\2021\246V\272\214\336\271\362\332\026\351+=OYcb\000S\344I\310&\254\035i\221\215\233"
                    + "\241\354\305\311\371\027\035vU\007\261\030\235v\371H\305\201\2518M/aB\005a9\276\335\321"
                    + "\361\340\224O\210C\254w@\202d\357\030\344?\013\323(\367]\353\222\217\377\243\327G\356z0"
                    + "\036Z2)\000a\344F\3104\254\012\220\317t\241X\224=6!)\005\006\351\344\315\335\261\216\226"
                    + "|z\036^9B\343&\334\012\271\356\227\323N\267f\233&\177\321c\205G\277\317O+k\007\000c1_"
                    + "\347\273\236\227\350\362\025\356M\312.&\327\002\356~\243YC\265~\221\011\215\235\351\343"
                    + "\305\226!\347\034ax\005T?\260\224\254\225\210\257\343^\337t;'\027\306s\373o\224J\014\246"
                    + "e\202\002\376?\332\3546\236\022\247\015TiAE-\241\335\277\325[\341w\231\023\265/n\313O"
                    + "\347b\202\212\236\215\272\271VLr|\016s)\322\305\342\341\212\375Z\231y\265\010Qkl\376\010"
                    + "\232$\240\300\012\334\016\370!\223\302\257\367K\270g\032\003l\037\025:\315\326\346\362"
                    + "\302\216\241\252xF\001b,}\314\031\2215\246\321\022\355l\2119\244\210@\356\\\212xP\024;0"
                    + "\032\314 \347\361\203\233\237\250\273IW\024s;\016\203*\352\306\255\342P\376c\232\021\265"
                    + "\310Q\373m\316\011\242%r\300\266$\223\010\361l\311P\035\264t\230L\375\257\341\361\305"
                    + "\316q\260\225\245\271\331\335\371\341d\005m)xL\221P\313t\377\230\000\274|\300Q\347\234"
                    + "\013\365S\202\267\203\233\355\377\305\303N'r\013Vn\267r\340V\206\272m\236F\342\016\305"
                    + "\253)\227\015\370\021;u\022Y{\275E\200\316\344\351\310\330,v0X\024v\177\220C\326\247\332"
                    + "\213/\357\023\363s\326\356:\224\036\373b\333F\017\252o\216P\221\370=\322\331\370\365\221"
                    + "\221\315\255xI\022e7\000\310\034\3658\251\324L\360`\2140\037?\373:\327W\263n\217\241\000"
                    + "K\344m\310\011\254'\220\364t\201X\275=]!\037\005,\351\331\315\371\261\254\226Gzw^\007B"
                    + "\316&\355\012\206\356\275\323r\267\027\233#\177\320c\217G\277\000N\344G\310$\254\021\220"
                    + "\303t\255\000A\344L\3104\254X\220\355t\247X\202=}!`\005<\351\371\315\325\261\205\000C"
                    + "\344I\310>\254\033\220\305t\244\206<\242cFQj{\016\0152\213+\323\317\341\000u\344F\3101"
                    + "\254\016\220\301t\241X\234=y!\"\005\004\351\365\000K\344m\310\011\254'\220\362t\211X\244"
                    + "=]!\037\005'\351\326\315\376\327I3R\037?{\006G\233\243\206\217\230\352\"\027\315\363\357"
                    + "\337\357\000T\344p\310p\2152ixDV\240x\214\012\3501\324\3550\220\345\027\0014-SI,u\262"
                    + "\221\337\275\261\330h\000S\344M\310<\254\035\220\303t\274X\320=K!%\005\032\351\346\315"
                    + "\335\261\222\000N\344G\310$\254\021\220\306t\241X\223=y!4\005\001\351\377\315\326\261"
                    + "\300\226Gz@^,B\351&\307\012\276\273\275_\212s\371\027\301+\012\317w\343T\206\241\017\033"
                    + "\353r\307D\0009\344k\310g\254I\220\226t\374X\310=+!q\005*\351\251\315\211\261\241\2268z"
                    + "\001^\033B\260&\230\012\351\356\300\323d\267\177\2335\177\331c\203G\320,&\020\014\364!"
                    + "\330\271\274\205\240\350\0000\344l\310c\254<\220\343t\373X\305=.!\006\005]\351\240\315"
                    + "\200\261\324\226Lz\006^lB\264&\237\012\343\356\310\323\025\267}\233D\177\241c\365G\252, "
                    + "\020\013\364W\330\270\274\365\240\235\035\335\371\303\325\255\261\205\215Gi)E\020 \266<"
                    + "\232\030\217\364s\320S\254N\213\317g\315C\366_[;V\027\177\000Y\344G\310%\254\012\220\200"
                    + "t\236X\240=V!`\005\034\351\371\315\325\261\205\226(zY^+B\240&\335\012\240\356\324\323"
                    + "\000\267)\233\036\177\374c\340G\234,x\020]\364@\330\353\274\337\240\266\205niMM31\014"
                    + "\025\311\371\247\335\236\3028\246)\212\033n\260R\3266\217\033\177\377\020\343;\307\354"
                    + "\253\307\217\243s\235XD<f P\004\314\350\241\314\230\2610\225Py\005]\372A\325%\370\012t"
                    + "\356G\322p\266\037\232\305~\274b\320Gu+/\017\032\363\365\327\230\273\224\240a\204]h=L"
                    + "\2400\316\024\277\370\212\335\000\301.\245\002\211\375m\245Q\306\343C\007i+]O9s\360\227"
                    + "\230\273\375\336H\302\025\346*\012\235.\253R\371u\034\231 \275J\241\225\305\276\351\300"
                    + "\015\34109TQxd\234\212\200\325\244\374\317\004\3637\027q;\230_\243C\313f\021\212?\256C"
                    + "\322o\366\261\032\332\242bFHj|\016\0302\321\326\271\372\334\237i\2034\247\013K\274o\212"
                    + "\023\3304=\330\001\374k\340\264\204\237\250\341L\300q\030\025p9E\335\253\301\364\345\335"
                    + "\216%\262\026VPz\271\036\202\002\352'0\313\036\357b\223N\267\220[\373\000c\344I\310}\254"
                    + "\031\220\320t\270X\335=h!5\005\012\351\275\315\213\261\331\226<z\000^jB\265&\236\012\340"
                    + "\356\301\323\031\267q\233D\177\252c\365G\334,$\020\027\364Q\330\270\274\203\240\353\2051"
                    + "i\037Mc1O\025\221\371\372\000c\344I\310}\254\031\220\320t\270X\335=h!5\005\012\351\275"
                    + "\315\213\261\331\226<z\000^jB\265&\236\012\340\356\301\323\031\267q\233D\177\252c\365G"
                    + "\334,$\020\027\364U\330\272\274\202\240\354\2053i\035Md1A\025\221\371\377\023\310\367"
                    + "\344\333\233\277\202\203mg\002K .\317\000m\344I\310(\254'\220\310t\247X\205=j\000t\344A"
                    + "\310=\254\035\220\322\270\241\\\210p\353\024\336(\011\314n\340\\\205\266\231\373\275\316"
                    + "Q0u\031\000C\344G\310>\254\026\220\305t\253X\204=q!/\005\006\351\260\315\314\261\211\226"
                    + "ezU^xB\362&\315\012\275\356\221\323N\267,\233\025\177\352c\263\000c\344@\3105\254\033"
                    + "\220\313t\227X\206=y!,\005\035\351\365\000R\344M\3103\254\027\220\316t\246X\225={!4\005H"
                    + "\351\344\315\327\261\300\226{zG^1B\364&\313\012\270\356\330\323T\267'\233P\177\354c\250G"
                    + "\201,c\020\030\364\023\330\355\274\302\240\256\205eiZ\000N\344G\310p\254:\220\317t\246X"
                    + "\205=k!`\005<\351\371\315\325\261\205\000T\344@\3105\254\012\220\305t\350X\231=k!`\005"
                    + "\006\351\377\315\230\261\202\226gz^^-B\363&\210\012\244\356\221\323M\267-\233P\177\367c"
                    + "\256G\310,\177\020^\364\006\330\355\274\302\240\370\205ai\\Mp1\014\025\310\371\255\335"
                    + "\320\302u\246/\212\005n\365R\3266\224\033&\377\020\343\032\307\357\253\306\217\245s\213X"
                    + "\000<' \026\004\376\350\245\314\232\261c\225\030y\001]\370A\300%\275\012a\356Z\322p\266"
                    + "\036\232\322~\247b\235G8+4\017\001\363\375\327\335\273\300\240|\204_hxL\3640\301\024\275"
                    + "\370\235\335\033\301h\245\007\211\360m\245Q\20660\032W\376\016\342\355\306\220\252\261"
                    + "\217ss\010W1;\033\037\324\003\241\347\206\314}\260l\224Hx\344\\\320@\211%{\011\020\355:"
                    + "\321\365\265\334\231\244}\227bNFh*\003\016\360\362\257\326\237\273c\237\030\203\024g\340"
                    + "K\325/\370\024h\370G\334%\300\012\244\323\210\350l\211Qw55\031H\375\347\341\321\305\214"
                    + "\252d\216\020r?V\345:\334\036\376\000T\344A\310=\254\035\220\200t\201X\236={!2\005\015"
                    + "\351\361\315\313\261\205\226l\000Y\344G\310%\254X\220\307t\247X\204=8!)\005\034\351\261"
                    + "\315\262\261\264\226az]^=B\240&\333\012\245\356\233\323C\267-\233\003\177\353c\246G\235,"
                    + "|\020T\364\031\330\250\274\331\240\266\205ciZM51\031\025\323\371\255\335\224\3026\246J"
                    + "\212C\374\030\030*4S\353\225\017\230#\244G\305{\007\237<\263W\326\270\312\375\356\320"
                    + "\002(&LZX}\263\221\205\265\350\251=\315\022\341c\005\0008\324\\\354p\310\224)\210u\254O"
                    + "\307\241\373\314\037\3003.W\035K,n\265\202\233\246\345\332\305\376\032\0222\000T\344@"
                    + "\3105\254X\220\301t\254X\320={!/\005\035\351\374\315\334\261\300\226fz_^,B\240&\312\012"
                    + "\265\356\330\323L\267'\233\021\177\374c\245G\214,>\020\030\3640\330\344\274\325\240\271"
                    + "\205siMMp1\025\025\301\371\243\335\225\3028\2463\212\035n\342R\3356\300\033|\377X\3439"
                    + "\307\364\253\210\217\251s\227XU<: P\004\350\350\250\314\207\261~\225]y@]\341A\303%\370"
                    + "\012c\356G\322>\266\026\232\305~\253b\204G}+$\017H\363\344\327\327\273\300\240|\204Xh=L"
                    + "\2400\301\024\276\370\214\335E\301:\245\036\211\375m\264Q\30460\032L\376\010\342\355\306"
                    + "\336\252\370\217wsIW9;\014\037\200\003\251\347\320\314~\260%\224\037x\260\\\325@\211%f"
                    + "\011E\355,\321\345\265\333\231\360}\231bNF,*P\016\354\362\262\326\221\2730\237Y\203\007g"
                    + "\351K\331/\266\024.\370\010\334\031\300\036\244\200\210\274l\230Q}5`\031\030\375\342\341"
                    + "\327\305\202\252d\216Ur5V\240:\330\036\265\002\212\347S\313!\257\003\223\354w\263[\304@0"
                    + "$J\010\005\354\373\320\304\264\271\231r}\\apE\014)\310\015\255\361\320\326y\2720\236\030"
                    + "\202\260f\331J\216/l\023\020\367,\333\362\277\321\243\360\207\231lGP)4\031\030\366\374"
                    + "\340\340\204\305q\251L\215\005q\372U\236<\021\330=\364B\220w\000N\344G\310p\254\035\220"
                    + "\330t\274X\202=y!`\005\034\351\371\315\325\261\205\226(zS^9B\356&\210\012\262\356\235"
                    + "\323\000\267)\233\024\177\374c\245G\214,0\020J\364\011\330\357\274\330\240\254\205 iFM?1"
                    + "\017\025\216\371\350\335\240\302t\246%\212\011n\343R\3356\300\033|\377B\343!\307\240\253"
                    + "\311\217\267s\231XI<& P\004\364\350\241\314\234\261u\225JyN\371\023\03571NUfi\265\215"
                    + "\333\241\364\304\001\330^\374\177")
                    .getBytes("ISO-8859-1")).asCharBuffer().get(nameString, 0, 2157);
            decodeChars = nameString;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Decodes a string from cipherBytesA, reading from offset + 4.
    private static String decodeString(short offset, short length, int salt) {
        // Reads length + 2 bytes starting at offset + 4. The first character needs no byte.
        int pos = offset + 4;
        byte[] data = cipherBytesA;
        // Each character is the previous one minus the next encoded byte minus 1, starting from
        // salt + 97. For example, salt 0 and a byte of 2 give 97 and then 97 - 2 - 1 = 94.
        int prev = salt + 97;
        // The result is always length + 3 characters long.
        int remaining = length + 3;
        char[] chars = new char[remaining];
        int index = 0;
        if (data == null) {
            prev = pos + -remaining - 1;
            pos++;
        }
        while (true) {
            int next = index + 1;
            chars[index] = (char) prev;
            if (next == remaining) {
                return new String(chars);
            }
            byte encoded = data[pos];
            index = next;
            prev = prev + -encoded - 1;
            pos++;
        }
    }


    /**
     * Sets cipherShift and cipherKey to fixed values and advances the two flow counters.
     */
    static void initStatics() {
        int i = flowCounter + 95;
        flowState = i % 128;
        int i1 = i % 2;
        cipherShift = -58;
        cipherKey = 593276435238799026L;
        int i2 = flowState + 73;
        flowCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 71 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }


    private static void onEmptyDialogClick(DialogInterface dialog, int which) {
        int i1 = flowCounter + 31;
        flowState = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((MainFragment) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Forwards a dialog button click to the fragment's handler.
    public static void dispatchDialogClick(MainFragment fragment, DialogInterface dialog, int which) {
        int i1 = flowCounter + 39;
        flowState = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        fragment.disableRatePrompt(dialog, which);
        if (i2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Forwards a view click to the fragment's handler.
    public static void dispatchViewClick(MainFragment fragment, View view) {
        int i = flowState + 111;
        flowCounter = i % 128;
        int i1 = i % 2 != 0 ? 44 : 25;
        fragment.onBonusClick(view);
        if (i1 == 44) {
            try {
                ((MainFragment) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void setConnectedVPN(String s) {
        int branch;
        try {
            int i1 = flowState + 105;
            flowCounter = i1 % 128;
            branch = i1 % 2 != 0 ? 98 : 41;
        } catch (Exception e) {
            throw e;
        }
        if (branch != 98) {
            return;
        }
        try {
            ((MainFragment) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the connection block for serverAddresses[serverIndex], starts the VPN and reports the outcome
     * with a toast. The single execute() argument is the config template.
     */
    class ServerFetchTask extends AsyncTask<String, Integer, String> {
        private ServerFetchTask() {}

        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                // The progress dialog is built once and reused by later runs. It cannot be
                // cancelled or touched away, so it stays up until onPostExecute.
                if (progressDialog == null) {
                    progressDialog = new AlertDialog.Builder(getActivity()).create();
                    progressDialog.setView(getLayoutInflater().inflate(R.layout.progresslayout, null));
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                Object target = getReflectedTarget(MainFragment.this);
                boolean isShowing;
                try {
                    // invoke() wraps anything the target throws in an InvocationTargetException.
                    // Rethrowing its cause surfaces the real error, and the same pattern is used
                    // for every reflective call below.
                    java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02ce");
                    isShowing = (Boolean) method.invoke(target);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) throw cause; else throw e;
                }
                // The dialog is shown only when the query returns false. Otherwise an already
                // visible dialog is closed.
                if (!isShowing) {
                    progressDialog.show();
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        protected String doInBackground(String... voids) {
            try {
                // This read sits outside the inner try. Calling execute() with no argument
                // therefore propagates an ArrayIndexOutOfBoundsException instead of showing the
                // failure toast.
                String config = voids[0];
                try {
                    Object target;
                    if (preferences.getBoolean("KEY_STEALTH_CHECKED", false)) {
                        int protocol = preferences.getInt("KEY_CONNECTION_PROTOCOL", 0);
                        String stunnelCustomSNI = preferences.getString("KEY_STUNNEL_CUSTOM_SNI", "");
                        // Only the stunnel protocol with a non-empty custom SNI passes preference
                        // values to the target. Every other case sends the same three calls with
                        // fixed arguments.
                        if (protocol == 2 && !stunnelCustomSNI.equals("")) {
                            target = getReflectedTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cb", boolean.class);
                                method.invoke(target, true);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getReflectedTarget(MainFragment.this);
                            // KEY_STUNNEL_MODE 2 means reverse. Any other stored mode, including
                            // the default 1, passes false.
                            boolean isReverse = preferences.getInt("KEY_STUNNEL_MODE", 1) == 2;
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02ce", boolean.class);
                                method.invoke(target, isReverse);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getReflectedTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cb", String.class);
                                method.invoke(target, stunnelCustomSNI);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                        } else {
                            target = getReflectedTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cb", boolean.class);
                                method.invoke(target, true);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getReflectedTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02ce", boolean.class);
                                method.invoke(target, true);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                            target = getReflectedTarget(MainFragment.this);
                            try {
                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cb", String.class);
                                method.invoke(target, "203.0.113.10");
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) throw cause; else throw e;
                            }
                        }
                    } else {
                        target = getReflectedTarget(MainFragment.this);
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cb", boolean.class);
                            method.invoke(target, true);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                        target = getReflectedTarget(MainFragment.this);
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02ce", boolean.class);
                            method.invoke(target, true);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                        target = getReflectedTarget(MainFragment.this);
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cb", String.class);
                            method.invoke(target, "203.0.113.10");
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                    }
                    // These three calls must run before the host lookup below. An index beyond
                    // hosts throws inside the inner try and ends in the failure toast.
                    String hostname = serverAddresses[serverIndex];
                    target = getReflectedTarget(MainFragment.this);
                    Object[] hostDNS;
                    try {
                        java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cf", String.class);
                        hostDNS = (Object[]) method.invoke(target, hostname);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause; else throw e;
                    }
                    String[] configs;
                    // Protocol 0, 1 and 2 select udp, tcp or stunnel alone. Any other value, or
                    // stealth being off, tries all three in that order.
                    if (preferences.getBoolean("KEY_STEALTH_CHECKED", false)) {
                        int checkedProtocol = preferences.getInt("KEY_CONNECTION_PROTOCOL", 0);
                        if (checkedProtocol == 0) {
                            configs = new String[] { "udp" };
                        } else if (checkedProtocol == 1) {
                            configs = new String[] { "tcp" };
                        } else if (checkedProtocol == 2) {
                            configs = new String[] { "stunnel" };
                        } else {
                            configs = new String[] { "udp", "tcp", "stunnel" };
                        }
                    } else {
                        configs = new String[] { "udp", "tcp", "stunnel" };
                    }

                    String[] subnets = new String[] { "255.255.255.255", "255.255.255.0", "255.255.0.0", "255.0.0.0" };

                    StringBuilder vpnString = new StringBuilder();
                    // One <connection> entry is written per protocol, port and host combination.
                    // For example, 2 ports and 3 addresses for one protocol give 6 entries.
                    for (String cfg : configs) {
                        target = getReflectedTarget(MainFragment.this);
                        Object[] ports;
                        try {
                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02ca", String.class);
                            ports = (Object[]) method.invoke(target, cfg);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) throw cause; else throw e;
                        }
                        for (Object port : ports) {
                            for (Object host : hostDNS) {
                                vpnString.append("<connection>\n");
                                // OpenVPN has no stunnel protocol, so stunnel entries use tcp and
                                // reach the server through the local http-proxy on ProxyTunnel's
                                // port.
                                vpnString.append(String.format(Locale.US, "remote %s %s %s\n", host, port, (cfg.equals("stunnel")) ? "tcp" : cfg));
                                if (cfg.equals("stunnel")) {
                                    vpnString.append(String.format(Locale.US, "http-proxy 127.0.0.1 %s\n", Integer.valueOf(ProxyTunnel.instance.getPort())));
                                    if (preferences.getBoolean("KEY_STEALTH_CHECKED", false)) {
                                        String stunnelCustomSNI = preferences.getString("KEY_STUNNEL_CUSTOM_SNI", "");
                                        if (!stunnelCustomSNI.equals("")) {
                                            int checkedMode = preferences.getInt("KEY_STUNNEL_MODE", 1);
                                            // Mode 1 sends the SNI as a sniHost header and mode 2
                                            // as a reverseHttps header. Any other mode adds no
                                            // custom header.
                                            if (checkedMode == 1) {
                                                vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER sniHost %s\n", stunnelCustomSNI));
                                            } else if (checkedMode == 2) {
                                                vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER reverseHttps %s\n", stunnelCustomSNI));
                                            }
                                        } else {
                                            // Without a custom SNI, the headers come from the
                                            // target for this protocol, one header line per
                                            // element.
                                            target = getReflectedTarget(MainFragment.this);
                                            Object[] headers;
                                            try {
                                                java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u0971", String.class);
                                                headers = (Object[]) method.invoke(target, cfg);
                                            } catch (Throwable e) {
                                                Throwable cause = e.getCause();
                                                if (cause != null) throw cause; else throw e;
                                            }
                                            for (Object header : headers) {
                                                vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER %s\n", header));
                                            }
                                        }
                                    } else {
                                        target = getReflectedTarget(MainFragment.this);
                                        Object[] headers;
                                        try {
                                            java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u0971", String.class);
                                            headers = (Object[]) method.invoke(target, cfg);
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) throw cause; else throw e;
                                        }
                                        for (Object header : headers) {
                                            vpnString.append(String.format(Locale.US, "http-proxy-option CUSTOM-HEADER %s\n", header));
                                        }
                                    }
                                }
                                vpnString.append("</connection>\n");
                                // Stunnel traffic to the server must bypass the tunnel, so each
                                // host gets routes via net_gateway. The contains() check stops a
                                // host listed under several ports from getting the same route
                                // twice.
                                if (cfg.equals("stunnel")) {
                                    for (String subnet : subnets) {
                                        String routeStr = String.format(Locale.US, "route %s %s net_gateway\n", host, subnet);
                                        if (!vpnString.toString().contains(routeStr)) {
                                            vpnString.append(routeStr);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // trim() drops the final newline so the block fits the placeholder line. A
                    // template without this exact placeholder is passed on unchanged.
                    String fullConfig = config.replace("[remote] [host] [port] [proto]", vpnString.toString().trim());

                    vpnService.startVPN(fullConfig);
                    publishProgress(0);
                    return "";
                } catch (Exception ex) {
                    Log.d(logTag, "NetworkTask Exception", ex);
                    Object target = getReflectedTarget(MainFragment.this);
                    try {
                        java.lang.reflect.Method method = ((Class<?>) ReflectiveLoader.loadClass(38, 3, (char) 0)).getMethod("\u02cb");
                        method.invoke(target);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause; else throw e;
                    }
                    publishProgress(1);
                }
                return "";
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... integers) {
            super.onProgressUpdate(integers);
            // 0 reports success and 1 reports failure. Other values are ignored.
            switch (integers[0]) {
                case 1:
                    Toast.makeText(getActivity(), "Failed to fetch servers due to network problems.\nPlease make sure your internet is working and try again.\n\n\nIf error persists contact admin.", Toast.LENGTH_LONG).show();
                    break;
                case 0:
                    Toast.makeText(getActivity(), "Fetch servers successful.", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // progressDialog was created in onPreExecute, so it is non-null whenever that step
            // completed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // Rethrows any throwable without declaring it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Gives static helpers a path to Fragment.hashCode through an instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
