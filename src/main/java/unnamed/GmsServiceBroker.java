package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** The Google Play services broker, over its binder. */
public final class GmsServiceBroker implements IInterface {
    public final IBinder remote;

    public GmsServiceBroker(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
