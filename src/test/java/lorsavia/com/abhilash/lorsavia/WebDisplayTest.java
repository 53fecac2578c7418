/*
 * Follows a notification tap into WebDisplay. It posts a Panchang notification, then starts
 * WebDisplay with the intent the notification saved, and checks the title, the loaded URL and the
 * WebView settings. It then drives the WebViewClient by hand and presses back twice, checking that
 * back walks the history before it finishes the screen.
 */
package lorsavia.com.abhilash.lorsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebDisplayTest {

    private static void pressBack(WebDisplay page) {
        // A full press is a down event followed by an up event, as a hardware key sends it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void notificationTapLoadsThePageKeepsLinksInsideAndBackWalksTheHistory() {
        NotificationServiceTest.service().onMessageReceived(NotificationServiceTest.dataMessage("Panchang"));
        WebDisplay page = Robolectric.buildActivity(WebDisplay.class, NotificationServiceTest
                .tapIntent(NotificationServiceTest.notifications().getNotification(1))).setup().get();

        assertEquals("Panchang", VastuGridTest.title(page));
        WebView web = page.findViewById(R.id.activity_main_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://hi.drikpanchang.com/", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getBuiltInZoomControls());

        // Robolectric's WebView keeps no history by itself: record what the engine would.
        shadow.pushEntryToHistory("https://hi.drikpanchang.com/");
        WebViewClient client = shadow.getWebViewClient();
        // Finishing a page load hides the progress view.
        client.onPageFinished(web, "https://hi.drikpanchang.com/");
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
        // true means the client handled the link itself by loading it in the same WebView, as the
        // last loaded URL confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://hi.drikpanchang.com/tithi/"));
        assertEquals("https://hi.drikpanchang.com/tithi/", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://hi.drikpanchang.com/tithi/");

        // With two history entries, the first press calls goBack once and the screen stays open.
        // After that goBack one entry is left, so the second press finishes the activity without
        // calling goBack again.
        pressBack(page);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        pressBack(page);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }
}
