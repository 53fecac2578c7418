/*
 * Tests NotificationService under Robolectric. A RemoteMessage is built from a Bundle and passed
 * to onMessageReceived or createNotification. The tests then inspect the shadow
 * NotificationManager: the count, the channel, the text in the custom content view, and the intent
 * held by the content PendingIntent. The helpers are package-private so WebDisplayTest can post a
 * notification and follow its tap.
 */
package lorsavia.com.abhilash.lorsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /** A data message as the messaging library hands it on. */
    static RemoteMessage dataMessage(String type) {
        // Besides "from", every key is payload. type selects the page the tap opens: "Panchang"
        // and "rashi" lead to different links and pos values below.
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("type", type);
        bundle.putString("title", "Today");
        bundle.putString("message", "Panchang of the day");
        bundle.putString("Paksha", "Shukla");
        bundle.putString("Tithi", "Dashami");
        bundle.putString("Nakshatra", "Rohini");
        bundle.putString("Sunrise", "06:58");
        bundle.putString("Sunset", "17:31");
        return new RemoteMessage(bundle);
    }

    static NotificationService service() {
        // setupService creates the service and runs its onCreate before it is returned.
        return Robolectric.setupService(NotificationService.class);
    }

    static ShadowNotificationManager notifications() {
        // Each Robolectric test gets a fresh application, so the notification list starts empty in
        // every test.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The intent that a tap on the notification starts. */
    static Intent tapIntent(Notification notification) {
        // getSavedIntent returns the Intent that the content PendingIntent wraps, which is what a
        // tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static void assertOpens(Intent intent, String link, String title, int pos) {
        assertEquals(WebDisplay.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("link"));
        assertEquals(title, intent.getStringExtra("Title"));
        assertEquals(pos, intent.getIntExtra("pos", -1));
    }

    private static String shownText(Notification notification) {
        Context context = RuntimeEnvironment.getApplication();
        // contentView is a RemoteViews; apply inflates it into a real view tree so its TextViews
        // can be read. The FrameLayout only supplies a parent.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        StringBuilder text = new StringBuilder();
        // The layout must contain all five ids, because each is cast and read without a null
        // check.
        for (int id : new int[] {R.id.title, R.id.text1, R.id.text2, R.id.text3, R.id.text4}) {
            // A newline after each field keeps neighbouring values from running together in the
            // contains checks.
            text.append(((TextView) view.findViewById(id)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void panchangMessagePostsTheDayAndOpensThePanchangPage() {
        service().onMessageReceived(dataMessage("Panchang"));

        assertEquals(1, notifications().size());
        // getNotification looks the notification up by id, so this expects the service to post
        // with id 1.
        Notification notification = notifications().getNotification(1);
        assertEquals("101", notification.getChannelId());
        String text = shownText(notification);
        for (String field : new String[] {"Shukla", "Dashami", "Rohini", "06:58", "17:31"}) {
            assertTrue(text, text.contains(field));
        }
        // The Panchang type opens the drikpanchang page at pos 0; rashi, below, opens the
        // horoscope page at pos 6.
        assertOpens(tapIntent(notification), "https://hi.drikpanchang.com/", "Panchang", 0);
    }

    @Test
    public void rashiMessageOpensTheHoroscopePage() {
        service().onMessageReceived(dataMessage("rashi"));

        Notification notification = notifications().getNotification(1);
        assertTrue(shownText(notification).contains("Rohini"));
        assertOpens(tapIntent(notification), "https://hindi.mpanchang.com/rashifal/",
                "Daily Horoscope", 6);
    }

    @Test
    public void notificationOnlyMessageAndNewTokenAreOnlyLogged() {
        Bundle bundle = new Bundle();
        // "gcm.n.e" marks the bundle as a notification message. The log check below shows the
        // service reads its body from "gcm.n.body".
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Shubh din");
        NotificationService service = service();
        service.onMessageReceived(new RemoteMessage(bundle));
        service.onNewToken("token-1");

        // Neither call posts anything; both only write to the log under the tag "Constraints",
        // which is gathered below.
        assertEquals(0, notifications().size());
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Constraints")) {
            logged += item.msg + "\n";
        }
        assertTrue(logged, logged.contains("Message Notification Body: Shubh din"));
        assertTrue(logged, logged.contains("Refreshed token: token-1"));
    }

    @Test
    public void createNotificationPostsOnItsChannelAndOpensThePanchangPage() {
        service().createNotification(dataMessage("Panchang"));

        assertEquals(1, notifications().size());
        // getAllNotifications is used here, so the check holds whatever id createNotification
        // posts with.
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals(NotificationService.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
        assertTrue(shownText(notification).contains("Dashami"));
        assertOpens(tapIntent(notification), "https://hi.drikpanchang.com/", "Panchang", 0);
    }
}
