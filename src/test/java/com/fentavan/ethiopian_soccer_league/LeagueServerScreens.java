/*
 * Base for tests of screens that fetch league data. Before each test it starts a fresh
 * LeagueDataServer and publishes its address as the system property league.server, and after each
 * test it stops the server and clears the property. The static helpers open screens, read text
 * views and poll until asynchronous results reach the main thread.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import leaguedata.LeagueDataServer;

/** For the tests of screens that fetch from the league data server: the replacement runs for each test. */
public abstract class LeagueServerScreens {
    /**
     * Per-test instance; subclasses may stop it part way through a test to reach failure paths.
     */
    protected LeagueDataServer server;

    @Before
    public void startServer() {
        server = LeagueDataServer.start();
        System.setProperty("league.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing it keeps a later test from reaching this test's stopped server.
        System.clearProperty("league.server");
    }

    static Activity open(Class<? extends Activity> screen) {
        // Runs the full create-to-resume setup with an explicit intent for the screen and returns
        // the activity.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the value shows (the fetches run on AsyncTask's executor). */
    static <T> T await(Supplier<T> value) {
        // The deadline uses wall-clock time, since the fetches run on real threads that the
        // looper's fake clock does not drive.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first delivers whatever background work has posted to the main thread; a null
            // value means not ready yet.
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
