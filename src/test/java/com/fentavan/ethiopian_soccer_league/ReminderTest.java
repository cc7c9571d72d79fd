/*
 * Tests the Notify screen and NotificationReceiver through the state they leave behind: the
 * "NotificationPrefs" SharedPreferences, the alarms held by the shadow AlarmManager and the
 * notifications held by the shadow NotificationManager. setUp grants both the exact-alarm and
 * notification permissions, and single tests withdraw one before opening the screen. open builds
 * Notify and idles the main looper, so work posted during creation has run before any assertion.
 * twoDaysAheadAt builds the expected trigger time so it can be compared with a scheduled alarm's
 * triggerAtTime.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.Notify.Notify;
import com.fentavan.ethiopian_soccer_league.Notify.NotificationReceiver;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Notify and its NotificationReceiver: the every-2-days matchday reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Each test starts from Robolectric's new application, so these prefs are empty unless the
        // test writes them first.
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        // This flag is static, so every test starts out able to set exact alarms; the permission
        // test turns it off after this point.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private Notify open(Intent intent) {
        Notify notify = Robolectric.buildActivity(Notify.class, intent).setup().get();
        // Idling runs whatever creation posted to the main looper, such as scheduling, before the
        // screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return notify;
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The hour and minute are set before the two days are added. For example, at 10:00 with (18,
     * 30) the result is 18:30:00.000 two days later, whether or not 18:30 has passed today.
     */
    private static long twoDaysAheadAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_YEAR, 2);
        return c.getTimeInMillis();
    }

    private static String status(Notify notify) {
        return ((TextView) notify.findViewById(R.id.textViewSelectedDays)).getText().toString();
    }

    @Test
    public void timePickerOkSavesTheTimeAndShowsItOnTheButton() {
        Notify notify = open(new Intent(app, Notify.class));
        TextView timeButton = notify.findViewById(R.id.buttonSelectTime);
        // With no saved time, the button shows a default of 09:00 AM.
        assertEquals("⏰ Time: 09:00 AM", timeButton.getText().toString());

        timeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found by its fragment tag after the click has been idled.
        MaterialTimePicker picker = (MaterialTimePicker)
                notify.getSupportFragmentManager().findFragmentByTag("material_time_picker");
        Dialog dialog = picker.getDialog();
        // Type 7:45 in the picker's keyboard mode, then OK
        dialog.findViewById(R.id.material_timepicker_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.material_hour_text_input)
                .findViewById(R.id.material_timepicker_edit_text)).setText("7");
        ((EditText) dialog.findViewById(R.id.material_minute_text_input)
                .findViewById(R.id.material_timepicker_edit_text)).setText("45");
        dialog.findViewById(R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The button shows 12-hour time with a leading zero, while prefs store the 24-hour values
        // 7 and 45.
        assertEquals("⏰ Time: 07:45 AM", timeButton.getText().toString());
        assertEquals(7, prefs.getInt("notification_hour", -1));
        assertEquals(45, prefs.getInt("notification_minute", -1));
    }

    @Test
    public void sendAlertPostsNowAndSetsTheAlarmTwoDaysAheadAtTheChosenTime() {
        // commit writes synchronously before the screen opens; with the flag false, opening sets
        // no alarm, as the next assertion checks.
        prefs.edit().putInt("notification_hour", 18).putInt("notification_minute", 30)
                .putBoolean("every_2_days_enabled", false).commit();
        Notify notify = open(new Intent(app, Notify.class));
        assertTrue(alarms().isEmpty());

        notify.findViewById(R.id.buttonSetNotification).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications().size());
        assertEquals(1, alarms().size());
        // The single alarm is due at 18:30 two days from now, not at the next 18:30.
        assertEquals(twoDaysAheadAt(18, 30), alarms().get(0).triggerAtTime);
        assertTrue(prefs.getBoolean("every_2_days_enabled", false));
        // The status text and the toast both show the time in 24-hour form.
        assertEquals("✓ Auto-Set: Every 2 Days (Active at 18:30)", status(notify));
        assertEquals("⚽ Notification sent! Auto-set every 2 days at 18:30", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutExactAlarmPermissionSendAlertOpensTheSettingsPageInstead() {
        // This overrides the grant made in setUp for this test only.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        Notify notify = open(new Intent(app, Notify.class));
        // onCreate already asks for it, and sets nothing (Android would throw on an exact alarm)
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                shadowOf(notify).getNextStartedActivity().getAction());
        assertTrue(alarms().isEmpty());

        // No looper idle follows, so the toast and the second settings intent must come directly
        // from the click.
        notify.findViewById(R.id.buttonSetNotification).performClick();

        assertEquals("Please grant exact alarm permission", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                shadowOf(notify).getNextStartedActivity().getAction());
        assertTrue(notifications().isEmpty());
        assertTrue(alarms().isEmpty());
        // The time is never saved when the permission is missing.
        assertFalse(prefs.contains("notification_hour"));
    }

    @Test
    public void withoutNotificationPermissionNotifyAsksAndNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Notify notify = open(new Intent(app, Notify.class));
        // Opening the screen asks for the notification permission at runtime.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(notify).getLastRequestedPermission().requestedPermissions[0]);

        notify.findViewById(R.id.buttonSetNotification).performClick();

        assertTrue(notifications().isEmpty());
        // Even without the notification permission, the click still sets the two-day alarm.
        assertEquals(1, alarms().size());
    }

    @Test
    public void cancelCancelsTheAlarmsPausesAndSavesTheCheckedDays() {
        // every_2_days_enabled is not set here, so opening with the key absent schedules the
        // alarm, as checked below.
        prefs.edit().putInt("notification_hour", 6).putInt("notification_minute", 5).commit();
        Notify notify = open(new Intent(app, Notify.class));
        // Opening Notify set the 2-day alarm; add a day-specific one as older versions set
        Intent day3 = new Intent(app, NotificationReceiver.class)
                .setAction("com.fentavan.ethiopian_soccer_league.NOTIFICATION_3");
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP,
                twoDaysAheadAt(8, 0), PendingIntent.getBroadcast(app, 3, day3, PendingIntent.FLAG_IMMUTABLE));
        // One alarm comes from Notify and one from the day-specific broadcast with request code 3.
        assertEquals(2, alarms().size());
        // Index 0 is the 06:05 alarm, the earlier of the two.
        assertEquals(twoDaysAheadAt(6, 5), alarms().get(0).triggerAtTime);

        // Tapping Tuesday and Thursday unchecks them, so the status below lists only the other
        // five days.
        notify.findViewById(R.id.checkBoxTuesday).performClick();
        notify.findViewById(R.id.checkBoxThursday).performClick();
        notify.findViewById(R.id.buttonCancelNotification).performClick();

        // Cancelling removes the day-specific alarm as well as the two-day one.
        assertTrue(alarms().isEmpty());
        assertFalse(prefs.getBoolean("every_2_days_enabled", true));
        // The status joins the days with commas and puts "and" before the last one.
        assertEquals("✓ Selected: Monday, Wednesday, Friday, Saturday and Sunday", status(notify));
        assertEquals("Notifications paused", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("day_1", true));
        assertTrue(prefs.getBoolean("day_2", false));

        // While paused, reopening neither sets an alarm nor loses the days
        notify.findViewById(R.id.checkBoxSunday).performClick();
        Notify reopened = open(new Intent(app, Notify.class));
        // With the flag now false, reopening sets no alarm.
        assertTrue(alarms().isEmpty());
        assertEquals("✓ Selected: Monday, Wednesday, Friday and Saturday", status(reopened));
    }

    @Test
    public void theAlarmFiringPostsTheNotificationAndSetsTheNextOne() {
        prefs.edit().putInt("notification_hour", 20).putInt("notification_minute", 15).commit();
        open(new Intent(app, Notify.class));
        ScheduledAlarm alarm = alarms().get(0);
        assertTrue(notifications().isEmpty());

        // fireAlarm delivers the alarm's broadcast; idling lets the receiver finish its work.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications().size());
        // There is still exactly one alarm, so the fired alarm is replaced by the next one at the
        // same time two days ahead, not added alongside it.
        assertEquals(1, alarms().size());
        assertEquals(twoDaysAheadAt(20, 15), alarms().get(0).triggerAtTime);
    }

    @Test
    public void openingNotifyFromTheNotificationShowsItsDialog() {
        prefs.edit().putInt("notification_hour", 21).putInt("notification_minute", 0).commit();
        // Posts a notification straight from the receiver, without opening Notify.
        NotificationReceiver.sendNotificationNow(app);
        PendingIntent tap = notifications().get(0).contentIntent;
        assertNotNull(tap);

        // The intent saved in the notification's content PendingIntent opens Notify as a tap
        // would.
        open(shadowOf(tap).getSavedIntent());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The expected weekday is today's English day name, taken from the clock when the test
        // runs.
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        assertTrue(message, message.contains("📅 Alert: " + today));
        assertTrue(message, message.contains("Every 2 Days at 21:00"));
    }
}
