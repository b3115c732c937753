package com.welnelin.opentun;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import de.blinkt.openvpn.core.VpnStatus;
import app.ads.ActionCallbacks;
import app.ads.AdEventHost;
import app.ads.DialogCancelListener;
import app.ads.DialogDismissListener;
import app.ads.DismissHandler;
import app.ads.RewardAdActivity;
import app.ads.TimeIncreaseOneListener;
import app.ads.TimeIncreaseThreeListener;
import app.ads.TimeIncreaseTwoListener;
import app.ads.TimerService;

public class MainFragment extends Fragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener, Handler.Callback, AdEventHost, ActionCallbacks
{
	static final String EMPTY_TAG = null;
	static final String EMPTY_LABEL = null;
	static final String EMPTY_VALUE = null;
	// Branch counters that steer the flattened control flow
	private static int flowState;
	static final String INIT_TEXT;
	private static final byte[] cipherBytes;
	private static int flowCounter;
	@BindView(R.id.button_connect)
	Button connect_button;
	@BindView(R.id.connect_stat_text)
	TextView connect_status;
	@BindView(R.id.stealth_stat_text)
	TextView stealth_text;
	@BindView(R.id.timer_layout)
	LinearLayout  timer_layout;
	View rootView;
	Menu optionsMenu;
	SwitchCompat stealthSwitch;
	View serverLayoutView;
	View timerView;
	CheckBox agreeCheckBox;
	SharedPreferences preferences;
	Button actionButton;
	AdView adView;
	View adContainer;
	ImageView statusImage;
	final  int index;
	AdView adViewTwo;
	InterstitialAd  interstitialAd;
	InterstitialAd  interstitialAdSecond;
	InterstitialAd  interstitialAdThird;
	protected TimerService.TimerBinder statusCallback;
	private boolean adLoadedFlag;
	AlertDialog timeDialog;
	AlertDialog dataLimitDialog;
	Button  increaseButton3;

	/**
	 * Makes the stealth label and the four proxy inputs follow the switch, so the inputs can be
	 * edited only while stealth is checked.
	 */
	private void setStealthEnabled(Spinner spinner, EditText editText, RadioButton radioButton, RadioButton radioButton2, CompoundButton compoundButton, boolean z)
	{
		int i = flowCounter + 91;
		flowState = i % 128;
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
				int i2 = flowState + 21;
				flowCounter = i2 % 128;
				if (i2 % 2 == 0) {
					int i3 = 95 / 0;
				}
				break resolved;
			}
			// Reached only when the switch is unchecked; otherwise textId keeps stealth_on.
			textId = R.string.stealth_off;
			int i2 = flowCounter + 39;
			flowState = i2 % 128;
		}
		textView.setText(textId);
		spinner.getSelectedView();
		spinner.setEnabled(isChecked);
		editText.setEnabled(isChecked);
		radioButton.setEnabled(isChecked);
		radioButton2.setEnabled(isChecked);
	}

	/**
	 * The stored flag defaults to false, so a missing key shows the stealth-off text.
	 */
	private  void updateStealthText(DialogInterface dialogInterface)
	{
		int i = flowCounter + 85;
		flowState = i % 128;
		TextView textView;
		if (i % 2 == 0) {
			boolean z = this.preferences.getBoolean(decodeString(403, '\0', 19).intern(), false);
			textView = this.stealth_text;
			if (z) {
				textView.setText(R.string.stealth_on);
				return;
			}
		} else {
			boolean z = this.preferences.getBoolean(decodeString(27813, '\0', 114).intern(), false);
			textView = this.stealth_text;
			if (z) {
				textView.setText(R.string.stealth_on);
				return;
			}
		}
		int i2 = flowCounter + 111;
		flowState = i2 % 128;
		textView.setText(R.string.stealth_off);
	}

	/**
	 * Removes four stored keys; apply() writes them in the background, so a read right after this
	 * still sees the removed values gone from this SharedPreferences instance.
	 */
	void clearPreferences()
	{
		int i = flowCounter + 97;
		flowState = i % 128;
		SharedPreferences.Editor edit = this.preferences.edit();
		edit.remove(decodeString(403, '\0', 19).intern());
		edit.remove(decodeString(769, '\uf85e', 23).intern());
		edit.remove(decodeString(747, '\u1339', 22).intern());
		byte b = cipherBytes[30];
		byte b1 = cipherBytes[5];
		// Unlike the other three, this key name is built from two entries of cipherBytes.
		edit.remove(decodeChecksumString(b, (byte) (b << 2), (byte) (b1 + 1)));
		edit.apply();
		int i2 = flowCounter + 73;
		flowState = i2 % 128;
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
		int i = flowCounter + 79;
		flowState = i % 128;
	}

	@Override
	public void onConnected() {
		int i = flowCounter + 83;
		flowState = i % 128;
		showConnectedState(true);
		int i2 = flowCounter + 69;
		flowState = i2 % 128;
	}

	@Override
	public void onDisconnected() {
		int i = flowCounter + 45;
		flowState = i % 128;
		resetConnectView(true);
		int i2 = flowCounter + 113;
		flowState = i2 % 128;
		if (i2 % 2 == 0)
			return;
		int i3 = 91 / 0;
	}

	/**
	 * Passing true also runs maybeShowPrompt; the rest runs on every connect.
	 */
	public void showConnectedState(boolean z) {
		int i = flowState + 105;
		flowCounter = i % 128;
		this.connect_button.setText(decodeString(968, '\uc0f2', 10).intern());
		this.connect_status.setText(R.string.touch_to_disconnect);
		this.connect_button.getBackground()
				.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
		// optionsMenu stays null until the menu has been created, so the stealth item can only be
		// disabled after that.
		if (this.optionsMenu != null) {
			int i2 = flowState + 47;
			flowCounter = i2 % 128;
			this.optionsMenu.findItem( R.id.stealth).setEnabled(false);
		}
		if (z) {
			maybeShowPrompt();
		}
		loadInterstitial(this.interstitialAdThird);
		loadInterstitial(this.interstitialAd);
		loadInterstitial(this.interstitialAdSecond);
		loadBannerAd(this.adView);
		loadBannerAd(this.adViewTwo);
		this.timer_layout.setVisibility(View.VISIBLE);
		// The timer starts only once the service binder is set.
		if (this.statusCallback != null) {
			this.statusCallback.startTimer();
		}
		if (this.interstitialAd != null) {
			int i2 = flowState + 57;
			flowCounter = i2 % 128;
			// The interstitial is shown only if it has already finished loading and adLoadedFlag
			// is false.
			if (!this.adLoadedFlag && this.interstitialAd.isLoaded()) {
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
			create.setButton(-2, decodeString(1033, '\u3d95', 13).intern(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent intent = new Intent(MainFragment.this.getContext(), RewardAdActivity.class);
					// 67108864 is 0x04000000, FLAG_ACTIVITY_CLEAR_TOP.
					intent.setFlags(67108864);
					// The result comes back under request code 11012.
					MainFragment.this.startActivityForResult(intent, 11012);
				}
			});
			create.setButton(-3,  decodeString(1046, '\u1f73', 5).intern(), new DialogInterface.OnClickListener()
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
					create.setButton(-1, "OK", new DialogInterface.OnClickListener()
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
		showRateDialog();
	}

	/**
	 * Shows the time dialog when 30 minutes or less remain and the stored "don't show again" value
	 * is 0. In every other case it tries the interstitial instead.
	 */
	private  void maybeShowTimeDialog() {
		int i = flowState + 3;
		flowCounter = i % 128;
		int parity = i % 2;
		shortTime: {
			if (parity == 0) {
				long remaining = statusCallback.getRemainingTime();
				int length = ((Object[]) null).length;
				if (remaining > 1800000L) {
					break shortTime;
				}
			} else if (statusCallback.getRemainingTime() > 1800000L) {
				break shortTime;
			}
			if (preferences.getInt(decodeString(1051, '\0', 26).intern(), 0) == 0) {
				int i2 = flowState + 63;
				flowCounter = i2 % 128;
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
						int i3 = flowState + 79;
						flowCounter = i3 % 128;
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
				int i3 = flowCounter + 107;
				flowState = i3 % 128;
				return;
			}
		}
		if (interstitialAd != null) {
			int i2 = flowCounter + 27;
			flowState = i2 % 128;
			if (i2 % 2 != 0) {
				boolean loadedFlag = adLoadedFlag;
				((MainFragment) null).superHashCode();
				if (loadedFlag) {
					return;
				}
			} else if (adLoadedFlag) {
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
				int i = flowState + 41;
				flowCounter = i % 128;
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
				int i = flowState + 39;
				flowCounter = i % 128;
				SharedPreferences.Editor edit = this.preferences.edit();
				edit.putInt(decodeString(1051, '\0', 26).intern(), 1);
				edit.apply();
				int i2 = flowState + 11;
				flowCounter = i2 % 128;
			}
			int i3 = flowCounter + 73;
			flowState = i3 % 128;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Builds the data-limit dialog on first use; after that it only re-shows it if it is hidden.
	 */
	private  void showDataLimitDialog() {
		try {
			int i = flowState + 27;
			flowCounter = i % 128;
			shown: {
				createDialog: {
					if (i % 2 == 0) {
						AlertDialog dialog = dataLimitDialog;
						int i2 = 11 / 0;
						if (dialog == null) {
							break createDialog;
						}
					} else if (dataLimitDialog == null) {
						break createDialog;
					}
					if (dataLimitDialog.isShowing()) {
						break shown;
					}
					int i2 = flowState + 29;
					flowCounter = i2 % 128;
					if (i2 % 2 == 0) {
						dataLimitDialog.show();
						int length = ((Object[]) null).length;
						break shown;
					}
					dataLimitDialog.show();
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
				if (TimerService.pendingCount <= 0 || TimerService.connectionCount <= 0) {
					this.increaseButton3.setText(decodeString(1110, '\0', 11).intern());
				} else {
					String str = decodeString(1102, '\u8617', 1).intern() + TimerService.pendingCount + decodeString(1103, '\ua20b', 5).intern() + TimerService.connectionCount + decodeString(1108, '\u2bbb', 2).intern();
					this.increaseButton3.setText(str);
				}
				this.dataLimitDialog = builder.create();
				this.dataLimitDialog.show();
			}
			int i3 = flowCounter + 93;
			flowState = i3 % 128;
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
	private View getTimerView(int i)
	{
		try {
			if (i != 1) {
				if (i != 2) {
					if (i != 3) {
						return null;
					}
					if (adContainer == null) {
						adContainer = getLayoutInflater().inflate(R.layout.timerview3, null);
					}
					return adContainer;
				}
				// Only on first inflate are the three increase buttons looked up and given their
				// listeners.
				if (serverLayoutView == null) {
					this.serverLayoutView = getLayoutInflater().inflate( R.layout.timerview2, null);
					Button button = (Button) serverLayoutView.findViewById(R.id.btn_increase_1);
					actionButton = (Button) serverLayoutView.findViewById(R.id.btn_increase_2);
					increaseButton3 = (Button) serverLayoutView.findViewById(R.id.btn_increase_3);
					button.setOnClickListener(new TimeIncreaseOneListener(this, button));
					actionButton.setOnClickListener(new TimeIncreaseTwoListener(this));
					increaseButton3.setOnClickListener(new TimeIncreaseThreeListener(this));
					int i2 = flowState + 121;
					flowCounter = i2 % 128;
				}
				return serverLayoutView;
			}
			if (timerView == null) {
				timerView = getLayoutInflater().inflate( R.layout.timerview1, null);
				this.agreeCheckBox = (CheckBox) timerView.findViewById( R.id.dont_show_again);
				int i2 = flowState + 95;
				flowCounter = i2 % 128;
			}
			View view = timerView;
			int i2 = flowCounter + 69;
			flowState = i2 % 128;
			if (i2 % 2 != 0) {
				int length = ((Object[]) null).length;
			}
			return view;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
}
