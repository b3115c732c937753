package com.welnelin.opentun;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.ads.ActionCallbacks;
import app.ads.AboutOpenVpnListener;
import app.ads.AdEventHost;
import app.ads.CancelClickListener;
import app.ads.DialogClickListener;
import app.ads.DialogDismissListener2;
import app.ads.FragmentDismissListener2;
import app.ads.ProxyCheckedChangeListener;
import app.ads.ReflectiveLoader;
import app.ads.RewardAdActivity;
import app.ads.ServerListActivity;
import app.ads.ShareClickListener;
import app.ads.TimerService;
import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.gms.ads.InterstitialAd;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import de.blinkt.openvpn.core.VpnStatus;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainFragment extends Fragment implements VpnStatus.StateListener, VpnStatus.ByteCountListener, Handler.Callback,AdEventHost,ActionCallbacks {

	static final String KEY_STEALTH_CHECKED = null;
	static final String KEY_CONNECTION_PROTOCOL = null;
	static final String KEY_STUNNEL_CUSTOM_SNI = null;
	static final String KEY_STUNNEL_MODE;

	private static int flowCounter;
	private static int flowState;
	private static final byte[] cipherBytesB;

	@BindView(R.id.button_connect)
	Button connect_button;
	@BindView(R.id.timer_hour)
	TextView timer_hour;
	@BindView(R.id.timer_minute)
	TextView timer_minute;
	@BindView(R.id.timer_second)
	TextView timer_second;

	SharedPreferences mPref;
	private Object reflectedTarget;
	AlertDialog mainDialog;
	AlertDialog infoDialog;
	SwitchCompat stealthSwitch;
   InterstitialAd interstitialAd;
   View adViewContainer;

	final int index;
	protected IOpenVPNAPIService mService;
	
	protected TimerService.TimerBinder statusCallback;
	
	int server_index,profile_index;

	@OnClick({2131296329, 2131296325, 2131296327, 2131296328, 2131296326})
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

	@OnClick({2131296331, 2131296595, 2131296438})
	void onButtonClick(View view) {
		int nextCounter = flowCounter + 21;
		flowState = nextCounter % 128;
		int id = view.getId();
		if (id == R.id.button_connect) {
			if (connect_button.getText().equals(decodeString(679, '\ucc92', 7).intern())) {
				int connectCounter = flowCounter + 83;
				flowState = connectCounter % 128;
				try {
					startConnection(2);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				return;
			}
			if (mainDialog != null) {
				if (mainDialog.isShowing()) {
					mainDialog.dismiss();
					int dialogCounter = flowState + 29;
					flowCounter = dialogCounter % 128;
				}
				mainDialog.show();
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(decodeString(686, '\u634c', 11).intern());
			builder.setIcon(R.mipmap.ic_launcher);
			builder.setPositiveButton(decodeString(697, '\udd04', 3).intern(), new DialogClickListener(this));
			builder.setNegativeButton(decodeString(700, '\u3929', 2).intern(), CancelClickListener.INSTANCE);
			builder.setView(adViewContainer);
			mainDialog = builder.create();
			mainDialog.show();
			return;
		}
		if (id == R.id.get_more_time_view) {
			Intent intent = new Intent(getContext(), RewardAdActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 11012);
		} else if (id == R.id.server_select_layout) {
			selectServer();
		}
	}

	private void disconnect(DialogInterface dialog, int which) {
		// Disconnect off the main thread, the service call is a blocking IPC
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (mService != null) {
					try {
						mService.disconnect();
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
					if (statusCallback != null) {
						statusCallback.cancelTimer();
					}
				}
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
				Object helper = reflectedTarget;
				try {
					((Class<?>) ReflectiveLoader.invokeWithChar(38, 3, '\u0000'))
							.getMethod("\u02cb", (Class<?>[]) null).invoke(helper, (Object[]) null);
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
				showProtocolDialog();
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
				Button open_vpn = (Button) view.findViewById(R.id.about_openvpn);
				TextView ver = (TextView) view.findViewById(R.id.app_version);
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
			throw rethrowUnchecked(failure);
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

		final Spinner protocol_spinner = (Spinner) dialog
				.findViewById(R.id.protocol_spinner);
		stealthSwitch = (SwitchCompat) dialog
				.findViewById(R.id.stealth_switch);
		
		// Stunnel options
		final LinearLayout stunnelOptions = (LinearLayout) dialog.findViewById(R.id.stunnel_options);
		final EditText customSNI = (EditText) dialog
			.findViewById(R.id.stunnel_custom_option);
		final RadioButton stunnelSNI = (RadioButton) dialog
				.findViewById(R.id.radio_stunnel_sni);
		RadioButton stunnelRHTTPS = (RadioButton) dialog
				.findViewById(R.id.radio_stunnel_rhttps);
		
		// Setting checked or not, depending on current setting
		byte storedModeKey = (byte) cipherBytesB[30];
		boolean isStunnelMode = mPref.getInt(
				decodeChecksumString(storedModeKey, (byte) (storedModeKey << 2),
						(byte) (cipherBytesB[5] + 1)), 1) == 1;
		if (!isStunnelMode) {
			int nextCounter = flowState + 1;
			flowCounter = nextCounter % 128;
		}
		stunnelSNI.setChecked(isStunnelMode);

		storedModeKey = (byte) cipherBytesB[30];
		boolean isRHTTPSMode = mPref.getInt(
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
		customSNI.setText(mPref.getString(decodeString(747, '\u1339', 22).intern(), ""));
		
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
		boolean stealthChecked = mPref.getBoolean(decodeString(403, '\u0000', 19).intern(),
				false);
		stealthSwitch.setChecked(stealthChecked);
		
		protocol_spinner.getSelectedView();
		protocol_spinner.setEnabled(stealthChecked);
		
		// Set previous protocol index
		protocol_spinner.setSelection(
				mPref.getInt(decodeString(769, '\uf85e', 23).intern(), 0), true);

		builder.setView(dialog);
		builder.setPositiveButton(decodeString(792, '\u0000', 4).intern(),
				null);
		builder.setNegativeButton(decodeString(796, '\u69d2', 6).intern(),
				null);
		builder.setNeutralButton(decodeString(802, '\u5555', 5).intern(),
				null);

		// Create dialog
		infoDialog = builder.create();
		infoDialog.show();
		infoDialog.setOnDismissListener(new FragmentDismissListener2(this));
		infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Apply changes on Save
				SharedPreferences.Editor editor = mPref.edit();
				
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
				
				infoDialog.dismiss();
			}
		});
		infoDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				infoDialog.dismiss();

			}
		});
		infoDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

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
								protocol_spinner.setSelection(mPref.getInt("KEY_CONNECTION_PROTOCOL", 0), true);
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


}
