package com.welnelin.opentun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.TimerService;
import de.blinkt.openvpn.api.ExternalOpenVPNService;

/** Does the host's part for tests: delivers the app's two service bindings and starts MainActivity. */
public final class Host {
    private Host() {
    }

    /** Makes bindService hand the fragment the binders of real TimerService and ExternalOpenVPNService instances. */
    public static void bindServices() {
        register(TimerService.class);
        register(ExternalOpenVPNService.class);
    }

    private static void register(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                Robolectric.setupService(type).onBind(intent));
    }

    /** Launches the launcher activity as Android would, with the bindings delivered. */
    public static ActivityController<MainActivity> start() {
        bindServices();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs what is due on the main looper (posted service connections, handler messages). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
