package com.fentavan.ethiopian_soccer_league.Notify;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.fentavan.ethiopian_soccer_league.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Posts the matchday notification and keeps the every-2-days alarm that fires it. The time comes
 * from the "NotificationPrefs" preferences (notification_hour, notification_minute) that Notify
 * saves.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "matchday_reminder_channel";
    private static final int NOTIFICATION_ID = 2001;

    /**
     * Action and request code differ from the day-specific alarms (actions NOTIFICATION_0 to
     * NOTIFICATION_6, request codes 0 to 6) that Notify cancels, so the PendingIntents never match.
     */
    private static final String ACTION_EVERY_2_DAYS = "com.fentavan.ethiopian_soccer_league.NOTIFICATION_EVERY_2_DAYS";
    private static final int EVERY_2_DAYS_REQUEST_CODE = 200;

    @Override
    public void onReceive(Context context, Intent intent) {
        sendNotificationNow(context);

        // Set the next one, two days on, at the saved time
        SharedPreferences prefs = context.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        scheduleNext2DaysAlarm(context, prefs.getInt("notification_hour", 9), prefs.getInt("notification_minute", 0));
    }

    /**
     * The channel must exist before posting on Android 8 (O) and later. From Android 13 (TIRAMISU)
     * nothing is posted without POST_NOTIFICATIONS, which Notify requests.
     */
    public static void sendNotificationNow(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Matchday Reminders",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Reminders for Ethiopian Premier League matchdays");
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Notify reads these two extras in handleNotificationClick. SINGLE_TOP makes an open
        // Notify receive them in onNewIntent.
        Intent openIntent = new Intent(context, Notify.class);
        openIntent.putExtra("from_notification", true);
        openIntent.putExtra("day_name", new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()));
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, EVERY_2_DAYS_REQUEST_CODE, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("⚽ Matchday Reminder")
                .setContentText("Check the latest fixtures, results and table!")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Sets the alarm two days from today at hour:minute. Without exact alarm permission (Android
     * 12, S, and later) setting it would throw, so nothing is set; Notify opens the settings page.
     */
    public static void scheduleNext2DaysAlarm(Context context, int hour, int minute) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, 2);

        PendingIntent pendingIntent = alarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void cancel2DaysNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = alarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * every_2_days_enabled defaults to true, as in Notify. FLAG_NO_CREATE returns null while no
     * alarm PendingIntent exists; only then is the alarm set, so a set alarm keeps its time.
     */
    public static void checkAndAutoSetNotification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("every_2_days_enabled", true)) {
            return;
        }

        PendingIntent existing = alarmIntent(context, PendingIntent.FLAG_NO_CREATE);
        if (existing == null) {
            scheduleNext2DaysAlarm(context, prefs.getInt("notification_hour", 9), prefs.getInt("notification_minute", 0));
        }
    }

    /** The every-2-days alarm's PendingIntent, the same one for setting, cancelling and finding it. */
    private static PendingIntent alarmIntent(Context context, int flag) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(ACTION_EVERY_2_DAYS);
        return PendingIntent.getBroadcast(context, EVERY_2_DAYS_REQUEST_CODE, intent,
                flag | PendingIntent.FLAG_IMMUTABLE);
    }
}
