/*
 * Returns a class object typed as Object, so the caller must cast it to Class before reflecting on
 * it.
 */
package app.ads;

import com.welnelin.opentun.ProxyStarter;

/**
 * Returns the app class that a call names by its offset: 0 is MainActivity's starter, 38 the
 * server target. The length and key arguments do not change the result. Other offsets have no
 * class and throw.
 */
public class ReflectiveLoader {
    private ReflectiveLoader() {
    }

    public static Object loadClass(int offset, int length, char key) {
        switch (offset) {
            case 0:
                return ProxyStarter.class;
            case 38:
                return ServerTarget.class;
            default:
                // An unknown offset fails with an exception rather than returning null, so a
                // caller never casts a missing class.
                throw new IllegalArgumentException("No class for offset " + offset);
        }
    }
}
