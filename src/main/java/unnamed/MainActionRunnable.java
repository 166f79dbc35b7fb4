/*
 * Runs one of many MainActivity actions chosen by an integer code, so a single Runnable type can
 * be posted to handlers, animators, threads and runOnUiThread. Several codes chain into others by
 * creating a new MainActionRunnable: 4 ends its fade with 11, 12 hands off to 13 or 14 on the UI
 * thread, and 17 schedules 2 three seconds later. The codes read and change activity fields such
 * as webView, baseUrl, pageLoaded, pageLoading and busy. Code 12 sleeps half a second and code 8
 * does a network name lookup, so both block the thread that runs them.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.thunder.uddoktaludo.MainActivity;

import java.net.InetAddress;
import java.net.URL;

public final class MainActionRunnable implements Runnable {
    public final MainActivity activity;
    public final int actionId;

    public MainActionRunnable(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.actionId) { // Use actionId to determine which action to perform
            // Code 0 reloads the page built from baseUrl, and does nothing when either webView or
            // baseUrl is null.
            case 0:
                if (this.activity.webView != null) {
                    if (activity.baseUrl == null) {
                        return;
                    }
                    this.activity.webView.loadUrl(activity.buildUrl(activity.baseUrl));
                    return;
                }
                return;
            case 1:
                this.activity.busy = false;
                return;
            case 2:
                // Code 2 is posted by code 17 three seconds after the helper is created, and the
                // null check covers a helper that was never set.
                if (this.activity.sessionHelper != null) {
                    this.activity.sessionHelper.setEnabled(false);
                    return;
                }
                return;
            case 3:
                // Code 3 has no null check, so splashView must already exist.
                this.activity.splashView.setVisibility(View.GONE);
                return;
            case 4:
                try {
                    this.activity.hideCustomLoading(); // Hide custom loading indicator
                    // Only a visible bar is animated: it jumps to 100, waits 200 ms, fades over
                    // 250 ms, and code 11 then removes it from layout.
                    if (this.activity.loadingProgress != null && this.activity.loadingProgress.getVisibility() == View.VISIBLE) {
                        this.activity.loadingProgress.setProgress(100, true);
                        this.activity.loadingProgress.animate()
                                .alpha(0f)
                                .setStartDelay(200)
                                .setDuration(250)
                                .withEndAction(new MainActionRunnable(this.activity, 11))
                                .start();
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", "Error hiding loading", e);
                }
                return;
            case 5:
                try {
                    // When a rationale should be shown, a dialog explains first and its Allow
                    // listener continues the request; otherwise the permission is asked for
                    // directly with request code 100, which the activity's permission result
                    // callback receives.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, android.Manifest.permission.POST_NOTIFICATIONS)) {
                        new AlertDialog.Builder(this.activity)
                                .setTitle("Enable Notifications")
                                .setMessage("Allow notifications to receive important updates about your games, transactions, and offers.")
                                .setPositiveButton("Allow", new PositiveClickListener(this.activity, 0))
                                .setNegativeButton("Not Now", new NegativeClickListener())
                                .setCancelable(true)
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(this.activity, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 100);
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", "Error requesting notification permission", e);
                }
                return;
            case 6:
                // Code 6 retries only when the page has not loaded, while codes 7 and 10 retry
                // unconditionally.
                if (!this.activity.pageLoaded) {
                    this.activity.retryPageLoad();
                }
                return;
            case 7:
                this.activity.retryPageLoad();
                return;
            case 8:
                try {
                    URL url = new URL(this.activity.baseUrl);
                    String host = url.getHost();
                    // The resolved addresses are read but discarded, so this only warms name
                    // resolution for the host.
                    InetAddress[] addresses = InetAddress.getAllByName(host);
                    for (InetAddress address : addresses) {
                        address.getHostAddress();
                    }
                    this.activity.startMainLoad();
                } catch (Exception e) {
                    Log.e("MainActivity", "⚠️ DNS preload failed: " + e.getMessage());
                    // The main load starts on both the success and the failure path, so a failed
                    // lookup only adds a log line.
                    this.activity.startMainLoad();
                }
                return;
            case 9:
                try {
                    // Code 9 acts only when there is no page yet: a WebView whose URL is null or
                    // empty is pointed at about:blank, and every exception is swallowed.
                    if (this.activity.webView == null || this.activity.webView.getUrl() == null || this.activity.webView.getUrl().equals("about:blank")) {

                        if (this.activity.webView != null) {
                            try {
                                String currentUrl = this.activity.webView.getUrl();
                                if (currentUrl == null || currentUrl.isEmpty()) {
                                    this.activity.webView.loadUrl("about:blank");
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 10:
                this.activity.retryPageLoad();
                return;
            case 11:
                // Code 11 is the end action of code 4's fade and assumes loadingProgress is
                // non-null.
                this.activity.loadingProgress.setVisibility(View.GONE);
                return;
            case 12:
                try {
                    // Code 12 waits 500 ms on the calling thread; on interruption code 14 runs
                    // instead of 13, and both initialize the WebView, so initialization happens
                    // either way.
                    Thread.sleep(500);
                    this.activity.runOnUiThread(new MainActionRunnable(this.activity, 13));
                } catch (InterruptedException e) {
                    Log.e("MainActivity", "Background initialization interrupted", e);
                    this.activity.runOnUiThread(new MainActionRunnable(this.activity, 14));
                }
                return;
            case 13:
                this.activity.initializeWebView();
                return;
            case 14:
                this.activity.initializeWebView();
                return;
            case 15:
                // Code 15 is stricter than 6 and also skips the retry while a load is still in
                // progress.
                if (!this.activity.pageLoaded && !this.activity.pageLoading) {
                    this.activity.retryPageLoad();
                }
                return;
            case 16:
                // Code 16 treats null and empty baseUrl alike, and unlike code 0 it does not check
                // webView for null.
                if (this.activity.baseUrl == null || this.activity.baseUrl.isEmpty()) {
                    this.activity.handleMissingUrl();
                } else {
                    this.activity.webView.loadUrl(activity.buildUrl(activity.baseUrl));
                }
                return;

            case 17: {
                try {
                    // Both preference files are opened before loadCachedConfig and the session
                    // helper run; any exception stops the remaining steps, including
                    // completeBackgroundInit, and is only logged.
                    this.activity.configPrefs = this.activity.getSharedPreferences("app_config_cache", Context.MODE_PRIVATE);
                    this.activity.loginPrefs = this.activity.getSharedPreferences("user_login_cache", Context.MODE_PRIVATE);

                    this.activity.loadCachedConfig();
                    this.activity.sessionHelper = new SessionHelper(this.activity);
                    // Code 2 is posted on the main looper to disable the just-created session
                    // helper after 3000 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new MainActionRunnable(this.activity, 2), 3000L);

                    if (this.activity.retryButton != null) {
                        this.activity.retryButton.setOnClickListener(new ViewClickListener(this.activity, 0));
                    }

                    this.activity.completeBackgroundInit();
                } catch (Exception e) {
                    Log.e("MainActivity", "Error initializing background components", e);
                }
                return;
            }
            case 18:
                this.activity.runDeferredSetup();
                return;

            case 19: // Recovery when the WebView shows a blank page
                if (this.activity.webView != null &&
                        (this.activity.webView.getUrl() == null ||
                                this.activity.webView.getUrl().equals("about:blank"))) {
                    Log.w("MainActivity", "🔧 Recovery: Force refreshing WebView after blank screen detection");
                    this.activity.forceRefreshWebView();
                }
                break;

            case 20: // Recovery when the WebView has not loaded anything yet
                // Unlike code 19, about:blank does not count here; only a null URL leads to
                // initializeWebView.
                if (this.activity.webView != null && this.activity.webView.getUrl() == null) {
                    Log.w("MainActivity", "🔧 Recovery: Force initializing WebView after delay");
                    this.activity.initializeWebView();
                }
                break;
            // Every code not matched above, negative or greater than 20, shows a loading
            // indicator: the full one unless useMinimalLoading is set, in which case the minimal
            // one is shown with argument 0.
            default:
                try {
                    if (!this.activity.useMinimalLoading) {
                        this.activity.showFullLoading();
                    } else {
                        // Show minimal loading
                        this.activity.showMinimalLoading(0);
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", "Error showing loading", e);
                }
                return;
        }
    }
}
