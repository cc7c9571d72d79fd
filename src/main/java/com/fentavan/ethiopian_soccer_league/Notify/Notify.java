/*
 * Android screen for a match-reminder schedule: the user picks a time, and the activity sends a
 * notification at once and has NotificationReceiver schedule the next one two days later, or
 * cancels every alarm it knows of. State lives in the "NotificationPrefs" SharedPreferences
 * (notification_hour, notification_minute, every_2_days_enabled, day_0 to day_6) and in the
 * selectedHour/selectedMinute fields. onCreate runs a fixed sequence: views, listeners, saved
 * settings, permission prompts, NotificationReceiver's auto-set check, the schedule label, then
 * handling of a launch from a notification. The label shows the every-2-days schedule while the
 * flag is on; when it is off, it shows the checked days and writes them back to preferences.
 */
package com.fentavan.ethiopian_soccer_league.Notify;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Notify extends AppCompatActivity {

    /**
     * Lets onRequestPermissionsResult tell the POST_NOTIFICATIONS request apart from any other
     * permission result.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 100;

    private MaterialButton buttonSelectTime;
    private MaterialButton buttonSetNotification;
    private MaterialButton buttonCancelNotification;
    private TextView textViewSelectedDays;
    private MaterialCardView layoutSelectedDaysInfo;
    private MaterialCardView notificationInfoCard;
    private CheckBox checkBoxMonday;
    private CheckBox checkBoxTuesday;
    private CheckBox checkBoxWednesday;
    private CheckBox checkBoxThursday;
    private CheckBox checkBoxFriday;
    private CheckBox checkBoxSaturday;
    private CheckBox checkBoxSunday;

    /**
     * Held in 24-hour form (0 to 23). loadSavedSettings replaces this with the stored hour, using
     * the same default of 9.
     */
    private int selectedHour = 9;
    private int selectedMinute = 0;

    /**
     * Set in initViews. requestPermissions, setEvery2DaysNotification and cancelAllNotifications
     * all dereference it, so initViews must run first.
     */
    private AlarmManager alarmManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);

        // The order matters. initViews fills the view and alarm fields the later calls use.
        // loadSavedSettings must run before updateSelectedDaysDisplay, because that method saves
        // the checkbox states when the flag is off. Run the other way round, it would overwrite
        // the stored day_i values with the layout's initial states.
        initViews();
        setupListeners();
        loadSavedSettings();
        requestPermissions();

        // Check if we need to auto-set the next notification
        NotificationReceiver.checkAndAutoSetNotification(this);

        // Update UI with current schedule info
        updateSelectedDaysDisplay();

        // Handle notification click if opened from notification
        handleNotificationClick();
    }

    private void initViews() {
        buttonSelectTime = findViewById(R.id.buttonSelectTime);
        buttonSetNotification = findViewById(R.id.buttonSetNotification);
        buttonCancelNotification = findViewById(R.id.buttonCancelNotification);
        textViewSelectedDays = findViewById(R.id.textViewSelectedDays);
        layoutSelectedDaysInfo = findViewById(R.id.layoutSelectedDaysInfo);
        // findViewById returns null when the id is not in the inflated layout, which is why this
        // card and the set button are null-checked before use.
        notificationInfoCard = findViewById(R.id.textViewNotificationInfo);

        // Update button text for clarity
        if (buttonSetNotification != null) {
            // Replaces whatever label the layout gives this button.
            buttonSetNotification.setText("Send Alert & Auto-Set (Every 2 Days)");
        }

        checkBoxMonday = findViewById(R.id.checkBoxMonday);
        checkBoxTuesday = findViewById(R.id.checkBoxTuesday);
        checkBoxWednesday = findViewById(R.id.checkBoxWednesday);
        checkBoxThursday = findViewById(R.id.checkBoxThursday);
        checkBoxFriday = findViewById(R.id.checkBoxFriday);
        checkBoxSaturday = findViewById(R.id.checkBoxSaturday);
        checkBoxSunday = findViewById(R.id.checkBoxSunday);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Setup checkbox listeners to update display when days change
        setupCheckboxListeners();
    }

    private void setupCheckboxListeners() {
        // One listener is shared by all seven boxes. A CheckBox toggles its state before calling
        // its click listener, so the display reads the new state. Calls to setChecked do not fire
        // it.
        View.OnClickListener checkboxListener = v -> updateSelectedDaysDisplay();

        checkBoxMonday.setOnClickListener(checkboxListener);
        checkBoxTuesday.setOnClickListener(checkboxListener);
        checkBoxWednesday.setOnClickListener(checkboxListener);
        checkBoxThursday.setOnClickListener(checkboxListener);
        checkBoxFriday.setOnClickListener(checkboxListener);
        checkBoxSaturday.setOnClickListener(checkboxListener);
        checkBoxSunday.setOnClickListener(checkboxListener);
    }

    private void updateSelectedDaysDisplay() {
        SharedPreferences prefs = getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        // The default is true, so the checkbox view appears only after cancelAllNotifications has
        // stored false.
        boolean every2DaysEnabled = prefs.getBoolean("every_2_days_enabled", true);

        if (every2DaysEnabled) {
            // Always 24-hour style, e.g. 9:05 gives "09:05", whatever the device setting;
            // updateTimeDisplay uses the device setting instead.
            String timeStr = String.format(Locale.getDefault(), "%02d:%02d", selectedHour, selectedMinute);
            textViewSelectedDays.setText("✓ Auto-Set: Every 2 Days (Active at " + timeStr + ")");
            textViewSelectedDays.setTextColor(getColor(R.color.colorPrimary));
        } else {
            // Show custom day selection (from checkboxes)
            boolean[] selectedDays = getSelectedDays();
            List<String> activeDays = new ArrayList<>();
            String[] dayNames = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

            // Index 0 is Monday and 6 is Sunday, matching getSelectedDays and the day_i preference
            // keys.
            for (int i = 0; i < selectedDays.length; i++) {
                if (selectedDays[i]) {
                    activeDays.add(dayNames[i]);
                }
            }

            if (activeDays.isEmpty()) {
                textViewSelectedDays.setText("No schedule active");
                textViewSelectedDays.setTextColor(getColor(android.R.color.holo_red_dark));
            } else if (activeDays.size() == 7) {
                textViewSelectedDays.setText("Daily (Every day)");
                textViewSelectedDays.setTextColor(getColor(R.color.colorPrimaryDark));
            } else {
                StringBuilder dayText = new StringBuilder("✓ Selected: ");
                // Joins with commas and " and " before the last name. For example, Monday,
                // Wednesday and Friday give "✓ Selected: Monday, Wednesday and Friday", and a
                // single day gives just its name.
                for (int i = 0; i < activeDays.size(); i++) {
                    if (i > 0) {
                        if (i == activeDays.size() - 1) {
                            dayText.append(" and ");
                        } else {
                            dayText.append(", ");
                        }
                    }
                    dayText.append(activeDays.get(i));
                }
                textViewSelectedDays.setText(dayText.toString());
                textViewSelectedDays.setTextColor(getColor(android.R.color.holo_blue_dark));
            }

            // Save the selected days
            saveSelectedDaysToPrefs(selectedDays);
        }
    }

    private void saveSelectedDaysToPrefs(boolean[] selectedDays) {
        // Writes keys day_0 to day_6, which loadSavedSettings reads back. apply() commits in the
        // background without blocking the UI thread.
        SharedPreferences.Editor prefsCheckboxes = getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < selectedDays.length; i++) {
            prefsCheckboxes.putBoolean("day_" + i, selectedDays[i]);
        }
        prefsCheckboxes.apply();
    }

    private void handleNotificationClick() {
        Intent intent = getIntent();
        // Reacts only to intents carrying the extra from_notification=true; day_name comes from
        // the same intent.
        if (intent != null && intent.getBooleanExtra("from_notification", false)) {
            String dayName = intent.getStringExtra("day_name");

            // Show a dialog to welcome the user
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("📢 Matchday Notification");

            String message = "You opened the Ethiopian Premier League app from a notification!";
            message += "📅 Alert: " + dayName;
            // Uses the current selectedHour/selectedMinute, which loadSavedSettings has filled
            // before this runs in onCreate.
            message += "⏰ Auto-Schedule: Every 2 Days at " + String.format("%02d:%02d", selectedHour, selectedMinute);
            message += "💡 Tip: You can adjust the reminder time anytime!";

            builder.setMessage(message);
            builder.setPositiveButton("OK", null);
            builder.show();

            // Highlight the notification info in the UI
            if (notificationInfoCard != null) {
                notificationInfoCard.setVisibility(View.VISIBLE);
                // Hide after 5 seconds
                notificationInfoCard.postDelayed(() -> {
                    if (notificationInfoCard != null) {
                        notificationInfoCard.setVisibility(View.GONE);
                    }
                    // Also remove the highlight background from checkboxes
                    resetCheckboxBackgrounds();
                }, 5000);
            }
        }
    }

    private void resetCheckboxBackgrounds() {
        // A transparent colour clears any highlight background.
        checkBoxMonday.setBackgroundColor(Color.TRANSPARENT);
        checkBoxTuesday.setBackgroundColor(Color.TRANSPARENT);
        checkBoxWednesday.setBackgroundColor(Color.TRANSPARENT);
        checkBoxThursday.setBackgroundColor(Color.TRANSPARENT);
        checkBoxFriday.setBackgroundColor(Color.TRANSPARENT);
        checkBoxSaturday.setBackgroundColor(Color.TRANSPARENT);
        checkBoxSunday.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setupListeners() {
        // Confirming a time in the picker also calls setEvery2DaysNotification, so choosing a time
        // sends a notification and reschedules too.
        buttonSelectTime.setOnClickListener(v -> showMaterialTimePicker());
        buttonSetNotification.setOnClickListener(v -> setEvery2DaysNotification());
        buttonCancelNotification.setOnClickListener(v -> cancelAllNotifications());
    }

    private void showMaterialTimePicker() {
        // Opens on the current time. CLOCK_12H only affects how the picker shows it; getHour()
        // still returns 0 to 23.
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(selectedHour)
                .setMinute(selectedMinute)
                .setTitleText("Select Notification Time")
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .build();

        picker.addOnPositiveButtonClickListener(v -> {
            selectedHour = picker.getHour();
            selectedMinute = picker.getMinute();
            updateTimeDisplay();
            // When user changes time, update the next notification timing
            setEvery2DaysNotification();
        });

        picker.show(getSupportFragmentManager(), "material_time_picker");
    }

    private void updateTimeDisplay() {
        String displayTime;
        if (DateFormat.is24HourFormat(this)) {
            displayTime = String.format(Locale.getDefault(), "%02d:%02d", selectedHour, selectedMinute);
        } else {
            // Converts to 12-hour form with zero padding. For example, 0 gives "12:00 AM", 12:30
            // gives "12:30 PM", and 13:05 gives "01:05 PM".
            int hour12 = selectedHour % 12;
            if (hour12 == 0) hour12 = 12;
            String amPm = selectedHour >= 12 ? "PM" : "AM";
            displayTime = String.format(Locale.getDefault(), "%02d:%02d %s", hour12, selectedMinute, amPm);
        }
        buttonSelectTime.setText("⏰ Time: " + displayTime);
    }

    private void requestPermissions() {
        // POST_NOTIFICATIONS is a runtime permission from API 33 (TIRAMISU). The answer arrives
        // later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_REQUEST_CODE);
            }
        }

        // Exact alarms need user consent from API 31 (S). This opens the system settings screen
        // without waiting, and onCreate carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
            }
        }
    }

    private void loadSavedSettings() {
        SharedPreferences prefs = getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);

        // Uses the same defaults as the field initialisers, so a fresh install shows 9:00.
        selectedHour = prefs.getInt("notification_hour", 9);
        selectedMinute = prefs.getInt("notification_minute", 0);
        updateTimeDisplay();

        // Each day defaults to checked, so with nothing saved all seven boxes start ticked.
        checkBoxMonday.setChecked(prefs.getBoolean("day_0", true));
        checkBoxTuesday.setChecked(prefs.getBoolean("day_1", true));
        checkBoxWednesday.setChecked(prefs.getBoolean("day_2", true));
        checkBoxThursday.setChecked(prefs.getBoolean("day_3", true));
        checkBoxFriday.setChecked(prefs.getBoolean("day_4", true));
        checkBoxSaturday.setChecked(prefs.getBoolean("day_5", true));
        checkBoxSunday.setChecked(prefs.getBoolean("day_6", true));
    }

    private void setEvery2DaysNotification() {
        // Without exact-alarm permission the method returns before saving. A time just picked
        // stays only in the fields and is not persisted, and no notification is sent or scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                Toast.makeText(this, "Please grant exact alarm permission", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
                return;
            }
        }

        // Save time preferences
        SharedPreferences prefs = getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        // Setting every_2_days_enabled to true makes updateSelectedDaysDisplay below show the
        // every-2-days label instead of the checkbox summary.
        prefs.edit().putInt("notification_hour", selectedHour)
                .putInt("notification_minute", selectedMinute)
                .putBoolean("every_2_days_enabled", true)
                .apply();

        // Send notification immediately
        NotificationReceiver.sendNotificationNow(this);

        // Schedule the next notification in 2 days
        NotificationReceiver.scheduleNext2DaysAlarm(this, selectedHour, selectedMinute);

        // Update the UI to show the new schedule
        updateSelectedDaysDisplay();

        // Uses the 24-hour form, like the schedule label, not the device-dependent button text.
        String timeStr = String.format(Locale.getDefault(), "%02d:%02d", selectedHour, selectedMinute);
        Toast.makeText(this, "⚽ Notification sent! Auto-set every 2 days at " + timeStr,
                Toast.LENGTH_LONG).show();
    }

    private boolean[] getSelectedDays() {
        // Order is Monday to Sunday, which index i in dayNames and the day_i keys rely on.
        return new boolean[]{
                checkBoxMonday.isChecked(),
                checkBoxTuesday.isChecked(),
                checkBoxWednesday.isChecked(),
                checkBoxThursday.isChecked(),
                checkBoxFriday.isChecked(),
                checkBoxSaturday.isChecked(),
                checkBoxSunday.isChecked()
        };
    }

    private void cancelAllNotifications() {
        // Cancel the every-2-days notification
        NotificationReceiver.cancel2DaysNotification(this);

        // Also cancel day-specific alarms
        for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
            // Each day alarm is matched by action NOTIFICATION_<index> and request code index.
            // AlarmManager.cancel only removes alarms whose PendingIntent has the same action,
            // target class and request code.
            Intent intent = new Intent(this, NotificationReceiver.class);
            intent.setAction("com.fentavan.ethiopian_soccer_league.NOTIFICATION_" + dayIndex);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this, dayIndex, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        }

        // Update preferences to indicate no auto-scheduling
        getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("every_2_days_enabled", false)
                .apply();

        // Update UI
        updateSelectedDaysDisplay();

        Toast.makeText(this, "Notifications paused", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "✓ Notification permission granted", Toast.LENGTH_SHORT).show();
                // Now that we have permission, ensure the next notification is scheduled
                NotificationReceiver.checkAndAutoSetNotification(this);
            } else {
                Toast.makeText(this, "⚠️ Notification permission denied. Please enable in settings.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in handleNotificationClick would still return the intent
        // that first created the activity. An existing instance receiving a new notification tap
        // would then show nothing.
        setIntent(intent);
        handleNotificationClick();
    }
}
