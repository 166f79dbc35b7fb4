package com.thunder.uddoktaludo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app and runs its main looper until the page is asked for: the start's sleep and DNS look-up are real threads. */
    private MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.webView.getUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.webView.getUrl());
        return activity;
    }

    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchLoadsBaseUrlAndPageFinishedHidesSplashAndLoading() throws Exception {
        MainActivity activity = launch();
        assertEquals("http://localhost:8080/", activity.webView.getUrl());
        assertEquals(View.VISIBLE, activity.fullLoading.getVisibility());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, activity.webView.getUrl());
        assertEquals(View.GONE, activity.splashView.getVisibility());
        assertEquals(View.GONE, activity.fullLoading.getVisibility());
    }

    @Test
    public void missingUrlShowsMessageAndRetryLoadsAddressSetSince() throws Exception {
        app.getSharedPreferences("app_config_cache", Context.MODE_PRIVATE).edit().putString("base_url", "").commit();
        MainActivity activity = launch();
        assertEquals("No address set", activity.errorText.getText().toString());
        assertEquals(View.VISIBLE, activity.retryButton.getVisibility());
        activity.baseUrl = " example.com ";
        activity.retryButton.performClick();
        assertEquals("https://example.com", activity.webView.getUrl());
        assertEquals(View.GONE, activity.errorText.getVisibility());
    }

    @Test
    public void notificationPermissionIsRequestedWithCode100() throws Exception {
        MainActivity activity = launch();
        idleFor(1);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
    }

    @Test
    public void dueRationaleShowsDialogWhoseAllowRequestsPermission() throws Exception {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainActivity activity = launch();
        idleFor(1);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void mainFrameErrorRetriesAfterFiveSecondsAndRetryIsIgnoredWhileBusy() throws Exception {
        MainActivity activity = launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedError(activity.webView, -2, "net::ERR_CONNECTION_REFUSED", activity.webView.getUrl());
        assertEquals("net::ERR_CONNECTION_REFUSED", activity.errorText.getText().toString());
        assertEquals(View.VISIBLE, activity.retryButton.getVisibility());
        idleFor(5);
        assertEquals(View.GONE, activity.errorText.getVisibility());
        client.onReceivedError(activity.webView, -2, "net::ERR_CONNECTION_REFUSED", activity.webView.getUrl());
        activity.retryButton.performClick();
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        idleFor(2);
        activity.retryButton.performClick();
        assertEquals(View.GONE, activity.errorText.getVisibility());
    }

    @Test
    public void sessionCookiesAreRestoredAtStartAndSavedThreeSecondsLater() throws Exception {
        app.getSharedPreferences("user_login_cache", Context.MODE_PRIVATE).edit().putString("cookies", "sid=abc; theme=dark").commit();
        MainActivity activity = launch();
        CookieManager cookies = CookieManager.getInstance();
        assertEquals("sid=abc; theme=dark", cookies.getCookie("http://localhost:8080/"));
        cookies.setCookie("http://localhost:8080/", "sid=new");
        idleFor(3);
        assertEquals("theme=dark; sid=new", activity.loginPrefs.getString("cookies", null));
    }
}
