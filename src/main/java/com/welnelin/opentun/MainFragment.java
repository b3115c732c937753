package com.welnelin.opentun;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import app.ads.ActionCallbacks;
import app.ads.AdEventHost;
import app.ads.ReflectiveLoader;
import app.ads.TimerService;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import de.blinkt.openvpn.api.ExternalAppDatabase;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.api.IOpenVPNStatusCallback;
import de.blinkt.openvpn.core.VpnStatus;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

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

	private static final int stateEight = 8, stateSeven = 7, stateThree = 3, stateFive = 5, stateZero = 0,
			stateTwo = 2;
	private static final byte[] cipherBytesA;
	private static char[] decodeChars;
	private static byte cipherKey;
	private static int cipherOffset;
	private static long cipherMultiplier;
	private static final byte[] cipherBytesB;
	private static int cipherShift;
	private static int flowState = 1;
	private static int flowCounter;
	private static int savedIndexA;
	private static int savedIndexB;
	private static long cachedTimestamp;
	private static final String logTag = MainFragment.class.getSimpleName();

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
		savedIndexA = 0;
		savedIndexB = 0;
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
	AlertDialog mainDialog;
	Menu optionsMenu;
	AlertDialog infoDialog;
	SwitchCompat stealthSwitch;
	View serverLayoutView;
	View timerView, adContainer;
	CheckBox agreeCheckBox;
	SharedPreferences preferences;
	Button actionButton;
	AdView adView;
	AlertDialog confirmDialog;
	ImageView flagImage;
	private RewardedVideoAd rewardedAd;
	private Handler handler;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	final int index = 11012;
	AlertDialog aboutDialog = null;
	View adViewContainer = null;
	AdView adViewTwo = null;
	InterstitialAd interstitialAd = null, interstitialAdSecond = null, interstitialAdThird = null;
	protected IOpenVPNAPIService vpnService = null;
	protected TimerService.TimerBinder statusCallback = null;
	int savedServer = 0;
	int pendingCount = 0;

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
			decodeByteString((byte) (cipherBytesB[5] + 1), (byte) -cipherBytesB[23], (byte) (cipherBytesB[5] + 1)),
			decodeString(35, '\0', 13).intern(),
			decodeString(48, '\u796d', 14).intern(),
			decodeString(62, '\u684f', 6).intern(),
			decodeString(68, '\0', 7).intern(),
			decodeString(75, '\u9fe7', 11).intern(),
			decodeByteString((byte) -cipherBytesB[5], (byte) -cipherBytesB[6], (byte) (cipherBytesB[5] + 1)),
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
	final int[] flagResIds = {
			R.drawable.orange_flag,
			R.drawable.us,
			R.drawable.gb,
			R.drawable.ca,
			R.drawable.de,
			R.drawable.nl,
			R.drawable.orange_flag,
	};

	private ServiceConnection vpnConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The binder is cast directly, so the bound service must run in this process and hand
			// back a TimerBinder.
			statusCallback = (TimerService.TimerBinder) service;
			statusCallback.setListener(MainFragment.this);
			// Restarts the timer only if a VPN session was already running when the binding came
			// up.
			if (VpnStatus.isVPNActive())
				statusCallback.startTimer();
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			statusCallback = null;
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

	private boolean adLoadedFlag = false;
	private IOpenVPNStatusCallback statusCallback2 = new IOpenVPNStatusCallback.Stub() {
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
	private int rateLaunchCount = 0;
	private boolean adShown = false;
	AlertDialog timeDialog = null;
	AlertDialog dataLimitDialog = null;
	Button increaseButton3 = null;
	Random random = new Random();
	private long lastTickTime = System.currentTimeMillis();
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
			savedIndexB = 0;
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
			statusCallback.addTimeThrottled(60000 * rewardMins, false);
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
			savedIndexB = i;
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
		// Both values default to 0 when the key has never been saved. pendingCount decides which
		// server is shown.
		savedServer = preferences.getInt(decodeString(148, '\0', 22).intern(), 0);
		pendingCount = preferences.getInt(decodeString(170, '\udfbd', 18).intern(), 0);
		updateServerView(pendingCount);
		Object[] adData = createBannerAd(decodeString(188, '\0', 38).intern());
		adViewContainer = (View) adData[0];
		adViewTwo = (AdView) adData[1];
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.setAdUnitId(decodeString(226, '\u2809', 38).intern());
		banner_ad_layout.addView(adView);
		TextView timeLabel = (TextView) rootView.findViewById(R.id.more_time_title);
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
			reflectedTarget = ((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, '\0'))
					.getDeclaredConstructor().newInstance();
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			if (cause != null) throw rethrow(cause);
			throw rethrow(t);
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

}
