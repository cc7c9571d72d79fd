/*
 * Walks the app the way a user would, under Robolectric. start() runs the data server and points
 * league.server at it, then opens the launcher screen. For each -Dtaps label it taps that label
 * and moves on to whatever screen the tap starts. open follows screens that start another screen
 * and then finish. settle advances the main looper so timers and fetch callbacks run. show prints
 * the title, the visible texts, the dialog that is showing and the latest toast. tap falls back to
 * the options menu when no clickable view carries the label. The server is stopped in finally,
 * even when a step throws.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import leaguedata.LeagueDataServer;

/**
 * The app's start on this machine: Robolectric is its host. It opens the launcher activity that the
 * manifest names, with the replacement league data server (stubs/leaguedata) running and the
 * league.server setting pointing at it, and prints what each screen shows as it opens. -Dtaps takes
 * visible labels (or options-menu titles) to tap in turn, e.g. -Dtaps="English,Results".
 * Run: mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtaps=...
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LeagueDataServer server = LeagueDataServer.start();
        // Set before any screen opens, because LeagueServer.url reads this property each time a
        // fetch starts.
        System.setProperty("league.server", server.baseUrl());
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            // If the launcher screen finishes after starting another, open returns that later
            // screen instead.
            Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            String taps = System.getProperty("taps", "");
            // An empty taps property splits into one empty label, which the check below skips, so
            // no tap runs; "English, Results" gives "English" and "Results" after trimming.
            for (String label : taps.split(",")) {
                // screen is null once a tap has led outside the app, and every label after that is
                // skipped.
                if (label.trim().isEmpty() || screen == null) continue;
                System.out.println("> tap \"" + label.trim() + "\"");
                // A label that is not found ends the walk, so later labels are not tried on the
                // wrong screen.
                if (!tap(screen, label.trim())) {
                    System.out.println("  (no visible \"" + label.trim() + "\" here)");
                    break;
                }
                // When the tap started nothing, the same screen is printed again, which shows any
                // dialog or toast the tap produced.
                Intent next = shadowOf(screen).getNextStartedActivity();
                screen = next == null ? show(screen) : open(next);
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the screen that the intent names and follows any screen it opens by itself. */
    private Activity open(Intent intent) throws Exception {
        // An intent without a component cannot be built as an activity here, so it is reported and
        // ends the walk.
        if (intent.getComponent() == null) {
            System.out.println("  opens outside the app: " + intent);
            return null;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        settle(screen);
        show(screen);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only a screen that has finished is followed into the next screen; a screen that stays
        // open is returned and becomes the one the next tap acts on.
        return next != null && screen.isFinishing() ? open(next) : screen;
    }

    /** Lets timers run and background fetches end: up to 5 s of the screen's clock. */
    private static void settle(Activity screen) throws InterruptedException {
        // Each of the 50 steps moves the looper clock 100 ms, up to 5 s in all, and sleeps 40 ms
        // of real time so background threads can post their results; the loop stops early once the
        // screen finishes.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
            if (screen.isFinishing()) break;
        }
    }

    private static Activity show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        List<String> lines = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), lines, "  ");
        // getLatestDialog can return a dialog that was already dismissed, so only one that is
        // still showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            lines.add("  [dialog]");
            texts(dialog.getWindow().getDecorView(), lines, "    ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            lines.add("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        lines.forEach(System.out::println);
        return screen;
    }

    /** Visible texts, with a list's rows taken from its adapter, one line a row. */
    private static void texts(View view, List<String> out, String indent) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Rows are built through the adapter rather than read from the list's children, so rows
        // that are not laid out are printed too; each row's texts are joined with " | ".
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                List<String> row = new ArrayList<>();
                texts(adapter.getView(i, null, list), row, "");
                out.add(indent + "- " + String.join(" | ", row));
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(indent + text.toString().trim());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out, indent);
        }
    }

    private static boolean tap(Activity screen, String label) throws InterruptedException {
        View view = find(screen.getWindow().getDecorView(), label);
        // Climbs from the matching text to the nearest clickable ancestor, such as the row or card
        // that holds the label.
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view != null && view.isClickable()) {
            view.performClick();
        } else {
            // If no clickable view matched, the options menu is built into a RoboMenu and matched
            // by title, ignoring case; when titles repeat, the last match wins.
            RoboMenu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            MenuItem item = null;
            for (int i = 0; i < menu.size(); i++) {
                if (label.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()))) item = menu.getItem(i);
            }
            if (item == null) return false;
            screen.onOptionsItemSelected(item);
        }
        settle(screen);
        return true;
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Depth-first in child order: the first visible TextView whose trimmed text equals the
        // label, ignoring case, is returned.
        if (view instanceof TextView && label.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
