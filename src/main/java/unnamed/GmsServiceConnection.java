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
        // A null binder is reported to the handler as a failure. It carries the current connection
        // counter. The message is 5 and connectFailed is set when the state is 3, otherwise the
        // message is 4.
        if (binder == null) {
            int state;
            synchronized (this.client.stateLock) {
                state = this.client.connectionState;
            }
            int what;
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
            GmsClient temp = this.client;
            // A broker in the same process is reused directly. Otherwise the binder is wrapped in
            // a new GmsServiceBroker.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            temp.serviceBroker = queryLocalInterface != null && queryLocalInterface instanceof GmsServiceBroker
                    ? (GmsServiceBroker) queryLocalInterface
                    : new GmsServiceBroker(binder);
        }
        GmsClient temp = this.client;
        int requestId = this.requestId;
        ClientCallback callback = new ClientCallback(temp, 0);
        Handler handler = temp.handler;
        // The connection result is handed to the client's handler as message 7, so the callback
        // runs on that handler's thread.
        handler.sendMessage(handler.obtainMessage(7, requestId, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        GmsClient temp;
        // Cleared under the same lock used to set it in onServiceConnected.
        synchronized (this.client.serviceBrokerLock) {
            temp = this.client;
            temp.serviceBroker = null;
        }
        int requestId = this.requestId;
        Handler handler = temp.handler;
        handler.sendMessage(handler.obtainMessage(6, requestId, 1));
    }
}
