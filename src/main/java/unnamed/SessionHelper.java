package unnamed;

import android.webkit.CookieManager;

import com.thunder.uddoktaludo.MainActivity;

/**
 * Keeps the web login across starts: enabled, it restores the cookies cached in loginPrefs for
 * baseUrl; disabled, it caches the cookies CookieManager then holds for baseUrl.
 */
public final class SessionHelper {
    public final MainActivity activity;

    public SessionHelper(MainActivity activity) {
        this.activity = activity;
        setEnabled(true);
    }

    public final void setEnabled(boolean enabled) {
        String url = this.activity.buildUrl(this.activity.baseUrl);
        CookieManager cookieManager = CookieManager.getInstance();
        if (!enabled) {
            this.activity.loginPrefs.edit().putString("cookies", cookieManager.getCookie(url)).apply();
            return;
        }
        String cookies = this.activity.loginPrefs.getString("cookies", null);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                cookieManager.setCookie(url, cookie.trim());
            }
        }
    }
}
