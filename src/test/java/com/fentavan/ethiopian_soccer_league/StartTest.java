/*
 * Checks the app start path: MyApp as the application class, Splash counting down from 3 before it
 * starts Home exactly once, and Home's two language buttons. launch pauses the Choreographer and
 * builds Splash from the package's launcher intent. letSdkThreadFinish waits in real time for
 * Splash's background thread, then runs what it posted. The tests then move the main looper's
 * clock forward one second at a time and read the timer text and any started activity.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fentavan.ethiopian_soccer_league.AmharicVersion.Home_AM;
import com.fentavan.ethiopian_soccer_league.BIBAH.MyApp;
import com.fentavan.ethiopian_soccer_league.BIBAH.Splash;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.Home_EN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Launch (Splash with the consent and ads stand-ins, MyApp) and the language choice (Home). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    private static ActivityController<Splash> launch() {
        // The host's frames would otherwise move its clock on while the ripple animates.
        ShadowChoreographer.setPaused(true);
        Context app = RuntimeEnvironment.getApplication();
        // Starting from the launcher intent gives Splash the same intent as a real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash.class, launcher).setup();
    }

    /** Lets Splash's ads-SDK thread post its completion, then runs it. */
    private static void letSdkThreadFinish() throws InterruptedException {
        // A real sleep, because the thread runs outside the main looper's clock; idle then runs
        // whatever it has posted.
        Thread.sleep(300);
        main().idle();
    }

    @Test
    public void splashCountsDownThenOpensHomeOnce() throws Exception {
        // The manifest's application class must be MyApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Splash splash = launch().get();
        TextView timer = splash.findViewById(R.id.timer);
        letSdkThreadFinish();
        // Consent and the SDK are done, but Home waits for the countdown.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The timer starts at "3" and drops by one for each simulated second.
        assertEquals("3", timer.getText().toString());
        main().idleFor(Duration.ofSeconds(1));
        assertEquals("2", timer.getText().toString());
        main().idleFor(Duration.ofSeconds(1));
        assertEquals("1", timer.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The third second ends the countdown, starts Home and finishes Splash.
        main().idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Five more seconds with no further start shows Home is opened only once.
        main().idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashLeftBeforeTheCountdownEndsOpensNothing() throws Exception {
        ActivityController<Splash> controller = launch();
        Splash splash = controller.get();
        letSdkThreadFinish();
        // Destroying Splash before the countdown ends must stop it from starting anything later.
        controller.pause().stop().destroy();
        main().idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeButtonsOpenTheEnglishAndAmharicHomes() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        TextView english = home.findViewById(R.id.english);
        TextView amharic = home.findViewById(R.id.amharic);
        assertEquals("English", english.getText().toString());
        assertEquals("አማርኛ", amharic.getText().toString());
        // Each button starts its own language's home screen.
        english.performClick();
        assertEquals(Home_EN.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        amharic.performClick();
        assertEquals(Home_AM.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
