/*
 * Sets up the main screen and hooks it to push notifications. onCreate inflates the layout, then
 * builds a helper object from a class found at runtime and calls a method on it, both through
 * reflection. It then installs the toolbar, creates or restores the main fragment, and registers
 * this activity with OneSignal for both notification callbacks. When a received notification's
 * extra data carries a special offer configuration, the configuration is parsed as JSON, handed to
 * the fragment and announced with a dialog. Any throwable from onCreate is rethrown unchecked
 * through sneakyThrow.
 */
package com.welnelin.opentun;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import app.ads.ReflectiveLoader;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements OneSignal.NotificationOpenedHandler, OneSignal.NotificationReceivedHandler{
	Toolbar toolbar = null;
	/**
	 * Key in the notification's extra data whose value is itself a JSON object serialized as a
	 * string.
	 */
	static final String specialOfferConfKey = "special_offer_conf";

	/**
	 * Set in onCreate and read by notificationReceived; if it is still null there, the
	 * NullPointerException is caught and logged.
	 */
	MainFragment mainFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.custom_activity_main);

			// The helper class is resolved at runtime, then created and started through reflection
			Object instance;
			// Reflection wraps constructor failures in an exception whose cause is the real error,
			// so the cause is rethrown when present; lookup errors with no cause propagate as they
			// are.
			try {
				// The MainActivity$4 parameter is passed as null.
				instance = ((Class) ReflectiveLoader.loadClass(0, 38, '\0')).getDeclaredConstructor(MainActivity.class, MainActivity$4.class)
						.newInstance(this, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Invokes the no-argument method on the instance just built; failures are unwrapped in
			// the same way as for the constructor.
			try {
				((Class) ReflectiveLoader.loadClass(0, 38, '\0')).getMethod("\u02cf", null).invoke(instance, null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			toolbar = findViewById(R.id.toolbar);
			if (toolbar != null) {
				setSupportActionBar(toolbar);
			}

			// After a recreation the fragment manager has already restored the fragment, so it is
			// looked up by container id instead of being built again.
			if (mainFragment == null) {
				mainFragment = savedInstanceState == null ? new MainFragment()
						: (MainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			}

			// The replace runs only on first creation; repeating it after a restore would swap out
			// the restored fragment.
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_container, mainFragment)
						.commit();
			}

			/*** ONE SIGNAL INIT ***/
			OneSignal.startInit(this)
					.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
					.unsubscribeWhenNotificationsAreDisabled(true)
					.setNotificationOpenedHandler(this)
					.setNotificationReceivedHandler(this)
					.init();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of zero limits this to the first press and ignores auto-repeat events.
		// Moving the task to the back keeps the activity alive instead of finishing it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void notificationOpened(OSNotificationOpenResult result) {

	}

	@Override
	public void notificationReceived(OSNotification notification) {
		// If the payload has no extras this is null, and each block below then throws and logs
		// instead of acting.
		JSONObject data = notification.payload.additionalData;
		try {
			// optString returns an empty string for a missing key, so this test means the key is
			// present. Trimming lets surrounding whitespace through the JSON parser.
			if (!data.optString(specialOfferConfKey).equals("")) {
				JSONObject specialOfferConf = new JSONObject(data.optString(specialOfferConfKey).trim());
				mainFragment.applyServerInfo(specialOfferConf);
			}
		}catch (Exception e){
			Log.d(getPackageName(), "EXCEPTION", e);
		}

		// This check runs separately, so the dialog still appears when the parsing above failed.
		try {
			if (!data.optString(specialOfferConfKey).equals("")) {
				// runOnUiThread makes the dialog get built on the UI thread, whichever thread
				// delivers this callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);

						// With cancelling off, only the OK button, whose listener is null, closes
						// the dialog.
						alert.setCancelable(false);
						alert.setTitle("Important Notification");
						alert.setIcon(R.mipmap.ic_launcher);
						alert.setMessage("You have received an important notification.\nCheck your notification bar to open it.\n\nIgnore this message if you have already done so.");
						alert.setPositiveButton("OK", null);

						alert.create().show();
					}
				});
			}
		}catch (Exception e){
			Log.d(getPackageName(), "EXCEPTION", e);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type at the call site, so no throws clause is needed. The
		// erased cast does nothing at runtime, and the original throwable propagates.
		throw (T) thrown;
	}

}
