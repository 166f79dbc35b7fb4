package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A client bound to a Google Play services broker. connectionState: 1 disconnected, 2 connecting,
 * 3 the service dropped and Android is to reconnect it, 4 connected. The handler takes the
 * messages of its GmsServiceConnection; arg1 carries the connection counter they were sent under.
 */
public final class GmsClient implements Handler.Callback {
    public final Object stateLock = new Object();
    public final Object serviceBrokerLock = new Object();
    public final AtomicInteger connectionCounter = new AtomicInteger();
    public final Context context;
    public final Handler handler;
    public int connectionState = 1;
    public boolean connectFailed;
    public GmsServiceBroker serviceBroker;
    public int errorCode;
    public GmsServiceConnection connection;

    public GmsClient(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper, this);
    }

    public final boolean connect(Intent intent) {
        setState(2);
        this.connectFailed = false;
        this.connection = new GmsServiceConnection(this, this.connectionCounter.incrementAndGet());
        return this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
    }

    public final void setState(int state) {
        synchronized (this.stateLock) {
            this.connectionState = state;
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.arg1 != this.connectionCounter.get()) {
            return true; // stale: sent under an earlier connection
        }
        switch (msg.what) {
            case 7:
                ((ClientCallback) msg.obj).run();
                return true;
            case 6:
                setState(3);
                return true;
            case 4:
            case 5:
                // No binder: give up the binding and keep the error code.
                this.context.unbindService(this.connection);
                this.errorCode = msg.arg2;
                setState(1);
                return true;
            default:
                return false;
        }
    }
}
