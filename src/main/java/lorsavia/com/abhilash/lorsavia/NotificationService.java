/*
 * Receives Firebase Cloud Messaging messages and turns data payloads into notifications drawn from
 * a custom layout. onMessageReceived only logs the body of a notification payload and passes any
 * non-empty data map to sendNotification. sendNotification chooses the texts and the WebDisplay
 * target page by the data's type key, then posts under channel "101" with the fixed id 1.
 * createNotification builds a similar Panchang notification on the NOTIFICATION_CHANNEL_ID channel
 * and gives each post its own id. ringtone plays the default notification sound for both methods.
 */
package lorsavia.com.abhilash.lorsavia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

public class NotificationService extends FirebaseMessagingService {
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private final static String default_notification_channel_id = "default" ;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("Constraints","Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // A data payload is shown as a custom notification.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage);
        }



    }
    @Override
    public void onNewToken(String s) {
        // Only logs the refreshed token; this code does not store it or send it anywhere.
        Log.d("Constraints", "Refreshed token: " + s);

    }

    /**
     * Only the Panchang type fills the layout. For rashi, offer or any other type, contentView
     * stays null and the intent carries no extras.
     */
    public void createNotification(RemoteMessage message) {

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder
                builder = new NotificationCompat.Builder(this, default_notification_channel_id );

        Intent i = new Intent(getApplicationContext(), WebDisplay.class);
        RemoteViews     contentView = null;

        // The data must include type, and for Panchang also title, message, Paksha, Tithi,
        // Nakshatra, Sunrise and Sunset. A missing key makes get return null, and toString then
        // throws NullPointerException.
        String type = message.getData().get("type").toString();

        if(type.equalsIgnoreCase("Panchang") ) {

            final String title = message.getData().get("title").toString();
            String body = message.getData().get("message").toString();
            final String paksha = message.getData().get("Paksha").toString();
            final String tithi = message.getData().get("Tithi").toString();
            String nakshatra = message.getData().get("Nakshatra").toString();
            String sunrise = message.getData().get("Sunrise").toString();
            String sunset = message.getData().get("Sunset").toString();

            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
            // Each text view gets a fixed Devanagari label followed by the matching payload value.
            contentView.setTextViewText(R.id.title, "आज का पञ्चाङ - पक्ष : - " + paksha);
            contentView.setTextViewText(R.id.text1, "तिथि : " + tithi);
            contentView.setTextViewText(R.id.text2, "नक्षत्र : " + nakshatra);
            contentView.setTextViewText(R.id.text3, "सूर्योदय : " + sunrise);
            contentView.setTextViewText(R.id.text4, "सूर्यास्त : " + sunset);
            i.putExtra("link", "https://hi.drikpanchang.com/");
            i.putExtra("Title", "Panchang").putExtra("pos", 0);
        }

        if(type.equalsIgnoreCase("rashi") )
        {

        }

        if(type.equalsIgnoreCase("offer") )
        {

        }


        builder.setContent(contentView);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

        // NEW_TASK with CLEAR_TASK clears any existing task before WebDisplay starts, so
        // WebDisplay becomes the root and back from it leaves the app.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code is a random value from 0 to 99. With flags 0, an existing PendingIntent
        // with the same code and an equal intent is returned unchanged and keeps its first extras,
        // so varying the code makes reuse of an older one less frequent.
        builder.setContentIntent(PendingIntent.getActivity(this,  (int)(Math.random() * 100), i, 0));
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mChannel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            }

            // On Oreo and later the builder moves off the default channel id onto
            // NOTIFICATION_CHANNEL_ID, the channel created just below. Creating a channel that
            // already exists is allowed.
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        // The id is the whole number of seconds since the epoch, reduced modulo Integer.MAX_VALUE
        // to fit an int. For example, 5,000,000,000,000 ms gives 5,000,000,000 s and an id of
        // 705,032,706. Posts made in different seconds get different ids and stack instead of
        // replacing each other.
        notificationManager.notify((int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE), builder.build());
        ringtone();

    }

    public void ringtone()
    {
        // Any failure, including a null Ringtone when no default sound resolves, is caught and
        // printed, so a missing sound does not stop the caller.
        try
        {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Panchang and rashi fill the same layout from the same keys but open WebDisplay on different
     * pages with different Title and pos extras. For any other type, contentView and pendingIntent
     * stay null, so the notification shows only the icon, title and sound and opens nothing when
     * tapped.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        PendingIntent pendingIntent = null;
        RemoteViews contentView = null;

        String type = remoteMessage.getData().get("type").toString();
        if(type.equalsIgnoreCase("Panchang"))
        {
            final String title = remoteMessage.getData().get("title").toString();
            String body = remoteMessage.getData().get("message").toString();
            final String paksha = remoteMessage.getData().get("Paksha").toString();
            final String tithi = remoteMessage.getData().get("Tithi").toString();
            String nakshatra = remoteMessage.getData().get("Nakshatra").toString();
            String sunrise = remoteMessage.getData().get("Sunrise").toString();
            String sunset = remoteMessage.getData().get("Sunset").toString();

            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
            contentView.setTextViewText(R.id.title, "आज का पञ्चाङ - पक्ष : - " + paksha);
            contentView.setTextViewText(R.id.text1, "तिथि : " + tithi);
            contentView.setTextViewText(R.id.text2, "नक्षत्र : " + nakshatra);
            contentView.setTextViewText(R.id.text3, "सूर्योदय : " + sunrise);
            contentView.setTextViewText(R.id.text4, "सूर्यास्त : " + sunset);

            final Intent intent = new Intent(getApplicationContext(), WebDisplay.class);
            // CLEAR_TOP with SINGLE_TOP clears any activities above an existing WebDisplay and
            // reuses it rather than creating another instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("link", "https://hi.drikpanchang.com/");
            intent.putExtra("Title", "Panchang").putExtra("pos", 0);
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int)(Math.random() * 100), intent, 0);
        }

        if(type.equalsIgnoreCase("rashi"))
        {
            final String title = remoteMessage.getData().get("title").toString();
            String body = remoteMessage.getData().get("message").toString();
            final String paksha = remoteMessage.getData().get("Paksha").toString();
            final String tithi = remoteMessage.getData().get("Tithi").toString();
            String nakshatra = remoteMessage.getData().get("Nakshatra").toString();
            String sunrise = remoteMessage.getData().get("Sunrise").toString();
            String sunset = remoteMessage.getData().get("Sunset").toString();

            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
            contentView.setTextViewText(R.id.title, "आज का पञ्चाङ - पक्ष : - " + paksha);
            contentView.setTextViewText(R.id.text1, "तिथि : " + tithi);
            contentView.setTextViewText(R.id.text2, "नक्षत्र : " + nakshatra);
            contentView.setTextViewText(R.id.text3, "सूर्योदय : " + sunrise);
            contentView.setTextViewText(R.id.text4, "सूर्यास्त : " + sunset);

            final Intent intent = new Intent(getApplicationContext(), WebDisplay.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("link", "https://hindi.mpanchang.com/rashifal/");
            intent.putExtra("Title", "Daily Horoscope").putExtra("pos", 6);
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int)(Math.random() * 100), intent, 0);

        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;

        // The channel id "101" must match the channel created below; on Oreo and later, a post to
        // a channel that does not exist is not shown.
        notificationBuilder = new NotificationCompat.Builder(this, "101")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContent(contentView)
                .setContentTitle(remoteMessage.getData().get("title"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MAX with lights and a vibration pattern of no delay, 1000 ms on, 500 ms
            // off and 1000 ms on. These settings are fixed when the channel is first created, so
            // later changes to these values do not reach an existing install.
            NotificationChannel channel = new NotificationChannel("101",
                    "Notification",
                    NotificationManager.IMPORTANCE_MAX);
            channel.setDescription("Panchang");
            channel.enableLights(true);
            channel.setVibrationPattern(new long[]{ 0, 1000, 500, 1000});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            // The extra sound is played only on Oreo and later; older versions rely on setSound on
            // the builder.
            ringtone();
        }
        // Because the id is always 1, each new message replaces the previous notification posted
        // by this method.
        notificationManager.notify(1, notificationBuilder.build());
    }

}
