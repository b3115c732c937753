/*
 * Lets tests launch MainActivity under Robolectric with the two service bindings the app expects
 * at startup. register() sets up a real service, then tells the shadow application to answer a
 * bindService for that service's intent with the service's own binder. start() registers both
 * services before building the activity, keeps each controller, and runs the main looper so the
 * fragment's connections have arrived before it returns. stopAll() takes every kept controller
 * down. appText reaches MainFragment's private decodeString by reflection.
 */
package com.welnelin.opentun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.TimerService;
import de.blinkt.openvpn.api.ExternalOpenVPNService;

/** Does the host's part for tests: delivers the app's two service bindings and starts MainActivity. */
public final class Host {
    /** The engine stand-in that the last bindServices() bound, so a test can read the profile it got. */
    public static ExternalOpenVPNService engine;
    /**
     * Every controller that start() built, kept until stopAll() so that no activity outlives its
     * test.
     */
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private Host() {
    }

    /** Makes bindService hand the fragment the binders of real TimerService and ExternalOpenVPNService instances. */
    public static void bindServices() {
        register(TimerService.class);
        engine = register(ExternalOpenVPNService.class);
    }

    private static <T extends Service> T register(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        // setupService creates the service and runs onCreate first, so onBind below is called on a
        // created service.
        T service = Robolectric.setupService(type);
        // The answer is matched to this exact intent, which names only the component; a bind that
        // uses another intent gets no binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                service.onBind(intent));
        return service;
    }

    /** Launches the launcher activity as Android would, with the bindings delivered. */
    public static ActivityController<MainActivity> start() {
        // This has to come before setup(), because the fragment binds while it is being created.
        bindServices();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        // Service connections are posted to the main looper, so without this idle the fragment
        // would still hold no binders when start() returns.
        idle();
        return controller;
    }

    /** Destroys every activity start() launched, so that no old fragment keeps listening to the engine. */
    public static void stopAll() {
        // Runs whatever the last test step posted while the activities still exist.
        idle();
        for (ActivityController<MainActivity> controller : started) {
            // Pause, stop and then destroy is the order in which Android takes down a resumed
            // activity.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** The app's own text of a decodeString(offset, key, length) call, so that tests spell no hidden string. */
    public static String appText(int offset, char key, int length) throws Exception {
        Method decode = MainFragment.class.getDeclaredMethod("decodeString", int.class, char.class, int.class);
        decode.setAccessible(true);
        // The null receiver works because decodeString is static.
        return (String) decode.invoke(null, offset, key, length);
    }

    /** Runs what is due on the main looper (posted service connections, handler messages). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
