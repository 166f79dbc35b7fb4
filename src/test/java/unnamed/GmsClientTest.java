package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric's bindService hands over the binder each test makes, in place of Google Play services. */
@RunWith(RobolectricTestRunner.class)
public class GmsClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GmsClient client = new GmsClient(app, Looper.getMainLooper());

    private void connectTo(IBinder binder) {
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // as on Android
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "Broker"), binder);
        assertTrue(client.connect(new Intent("com.google.android.gms.common.BIND").setPackage("com.google.android.gms")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectGivesConnectedStateAndBrokerOverTheBinder() {
        Binder binder = new Binder();
        connectTo(binder);
        assertEquals(4, client.connectionState);
        assertSame(binder, client.serviceBroker.asBinder());
    }

    @Test
    public void localBrokerUnderTheDescriptorIsReused() {
        Binder binder = new Binder();
        GmsServiceBroker local = new GmsServiceBroker(binder);
        binder.attachInterface(local, "com.google.android.gms.common.internal.IGmsServiceBroker");
        connectTo(binder);
        assertSame(local, client.serviceBroker);
    }

    @Test
    public void nullBinderDisconnectsWithError16AndMarksAFailedReconnect() {
        connectTo(null);
        assertEquals(1, client.connectionState);
        assertEquals(16, client.errorCode);
        assertFalse(client.connectFailed);
        client.setState(3);
        client.connection.onServiceConnected(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.connectFailed);
        assertEquals(1, client.connectionState);
    }

    @Test
    public void disconnectClearsBrokerAndAwaitsReconnect() {
        connectTo(new Binder());
        client.connection.onServiceDisconnected(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(client.serviceBroker);
        assertEquals(3, client.connectionState);
    }

    @Test
    public void staleMessageChangesNothing() {
        connectTo(new Binder());
        GmsServiceConnection old = client.connection;
        connectTo(new Binder());
        old.onServiceDisconnected(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, client.connectionState);
    }
}
