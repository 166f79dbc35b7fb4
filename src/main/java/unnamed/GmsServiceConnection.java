/*
 * Links Android service binding to a GmsClient by turning each binding callback into a message on
 * the client's handler, so the follow-up work runs there and not inside the callback. A connection
 * stores a broker for the binder under serviceBrokerLock and posts message 7 with a
 * ClientCallback. A null binder or a disconnect posts a different code instead. Messages carry
 * either this connection's requestId or the client's current connection counter, which the handler
 * can compare to the attempt it expects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {

    public final int requestId;
    public final GmsClient client;
    public GmsServiceConnection(GmsClient client, int requestId) {
        this.client = client;
        this.requestId = requestId;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        if (binder == null) {
            int state;
            // The state is only read under stateLock, and the copy is used afterwards so the lock
            // is not held while messaging.
            synchronized (this.client.stateLock) {
                state = this.client.connectionState;
            }
            int what;
            // State 3 also sets connectFailed and sends code 5, while every other state sends code
            // 4, both with arg2 16.
            if (state == 3) {
                this.client.connectFailed = true;
                what = 5;
            } else {
                what = 4;
            }
            Handler handler = this.client.handler;
            handler.sendMessage(handler.obtainMessage(what, this.client.connectionCounter.get(), 16));
            return;
        }
        synchronized (this.client.serviceBrokerLock) {
            // queryLocalInterface returns the in-process implementation when the service runs in
            // this process; otherwise the raw binder is wrapped in a new GmsServiceBroker.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            this.client.serviceBroker = localInterface instanceof GmsServiceBroker
                    ? (GmsServiceBroker) localInterface
                    : new GmsServiceBroker(binder);
        }
        ClientCallback callback = new ClientCallback(this.client, 0);
        Handler handler = this.client.handler;
        handler.sendMessage(handler.obtainMessage(7, this.requestId, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        synchronized (this.client.serviceBrokerLock) {
            // The broker is cleared under the same lock that sets it, so code holding that lock
            // sees either a whole broker or null.
            this.client.serviceBroker = null;
        }
        Handler handler = this.client.handler;
        handler.sendMessage(handler.obtainMessage(6, this.requestId, 1));
    }
}
