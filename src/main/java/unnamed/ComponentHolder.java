package unnamed;

import android.content.Context;

/** The components a ValueHolder hands out; its user sets them. */
public final class ComponentHolder {
    public final Context context;
    public Header header;
    public Footer footer;
    public Timer timer;
    public Listener listener;
    public Clock clock;
    public Store store;
    public Cache cache;

    public ComponentHolder(Context context) {
        this.context = context;
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void requireReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not ready");
        }
    }
}
