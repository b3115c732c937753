// Stand-in for ics-openvpn's AIDL interface IOpenVPNStatusCallback (the library is not served here):
// callbacks are local objects, so Stub is a plain Binder that is its own interface.
package de.blinkt.openvpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNStatusCallback extends IInterface {
    void newStatus(String uuid, String state, String message, String level) throws RemoteException;

    /**
     * Unlike a generated AIDL Stub, it never calls attachInterface, so queryLocalInterface on it
     * gives null.
     */
    abstract class Stub extends Binder implements IOpenVPNStatusCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
