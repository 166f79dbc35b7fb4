package unnamed;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("HeartBeat", message);
    }
}
