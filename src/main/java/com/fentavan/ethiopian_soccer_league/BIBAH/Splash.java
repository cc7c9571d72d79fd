package com.fentavan.ethiopian_soccer_league.BIBAH;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.FormError;
import com.fentavan.ethiopian_soccer_league.Home;
import com.fentavan.ethiopian_soccer_league.R;
import com.skyfishjy.library.RippleBackground;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Launch screen. It runs a 3-second countdown while consent is gathered and the ads SDK starts.
 * Once the countdown ends, MyApp may show an ad before Home opens, and Home is opened only once.
 */
public class Splash extends AppCompatActivity {

    private static final String TEST_DEVICE_HASHED_ID = "ABCDEF012345";

    private static final long SPLASH_DURATION_MS = 3000;

    /**
     * mainStarted makes the Home launch happen once, even though both the timer and the SDK
     * callback try it. adsInitialized keeps the SDK from being initialised twice.
     */
    private final AtomicBoolean mainStarted = new AtomicBoolean(false);
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    private final AtomicBoolean splashTimePassed = new AtomicBoolean(false);

    private long secondsRemaining;
    private static final String LOG_TAG = "SplashActivity";

    private AdsConsManager consentManager;
    private CountDownTimer splashTimer; // To allow cleanup

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        RippleBackground rippleBackground = findViewById(R.id.mido_image);
        if (rippleBackground != null) {
            rippleBackground.startRippleAnimation();
        }

        // Initialize AdsConsManager
        consentManager = AdsConsManager.getInstance(getApplicationContext());

        // Start the countdown first
        startSplashCountdown();

        // Request consent; ad SDK initialization follows from its result
        requestUserConsent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Safely cancel timer if it's still running
        if (splashTimer != null) {
            // Cancelling stops onFinish from trying to open Home after the splash is gone.
            splashTimer.cancel();
        }
    }

    // --- CONSENT HANDLING METHODS ---

    private void requestUserConsent() {

        consentManager.gatherConsent(this, TEST_DEVICE_HASHED_ID, false, this::onConsentGatheringComplete);
    }

    private void onConsentGatheringComplete(FormError error) {
        if (error != null) {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null to Log.
            Log.w(LOG_TAG, "" + error.getMessage());
        }

        // Consent gathering finished. Check if ads can be requested
        if (consentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        } else {
            // Cannot initialize ads now. Proceed to countdown check.
            Log.d(LOG_TAG, "");
            // Without ad consent the SDK is not started, and Home opens when the timer finishes.
            checkAndStartMainActivity();
        }
    }

    // --- AD SDK INITIALIZATION ---

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller continues.
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        // Register the test device
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(TEST_DEVICE_HASHED_ID))
                        .build();
        // Set before MobileAds.initialize so the test-device setting applies to the requests that
        // follow.
        MobileAds.setRequestConfiguration(configuration);

        // Initialisation runs off the main thread. The completion work is posted back with
        // runOnUiThread because it touches the activity.
        new Thread(() -> MobileAds.initialize(Splash.this, initializationStatus -> {
            Log.d(LOG_TAG, "");

            // Load the ad on the UI thread
            runOnUiThread(() -> {
                Application app = getApplication();
                if (app instanceof MyApp) {
                    ((MyApp) app).loadAd(this);
                }
                // Attempt to start the activity now
                checkAndStartMainActivity();
            });
        })).start();
    }

    // --- SPLASH TIMER COUNTDOWN ---

    private void startSplashCountdown() {
        TextView counterTextView = findViewById(R.id.timer);

        final long durationInMillis = SPLASH_DURATION_MS;
        final long intervalInMillis = 1000;

        splashTimer = new CountDownTimer(durationInMillis, intervalInMillis) {

            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so 999 ms are added to count the partial second. For
                // example, 3000 ms left shows 3, 2400 ms shows 3 and 900 ms shows 1.
                secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished + 999);
                if (counterTextView != null) {
                    counterTextView.setText(String.valueOf(secondsRemaining));
                }
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;
                if (counterTextView != null) {
                    counterTextView.setText("");
                }

                // Set the flag indicating the timer has expired
                splashTimePassed.set(true);

                // Attempt to start the activity now
                checkAndStartMainActivity();
            }
        };
        splashTimer.start();
    }

    // --- FINAL ACTIVITY START LOGIC ---

    private void checkAndStartMainActivity() {
        // Conditions for launch: Timer is done AND Activity hasn't started yet
        if (splashTimePassed.get() && !mainStarted.getAndSet(true)) {

            // At this point, the countdown is finished.
            // Now attempt to show the ad if it's ready.
            Application app = getApplication();
            // Reached at most once, and only after the timer has finished. An earlier call from
            // the SDK callback does nothing and leaves the launch to onFinish.
            if (app instanceof MyApp) {
                // The ad callback will handle starting the next activity.
                ((MyApp) app).showAdIfAvailable(
                        Splash.this,
                        this::startMainActivity
                );
            } else {
                // If app is not MyApp, start the activity immediately
                startMainActivity();
            }
        }
    }

    private void startMainActivity() {
        Log.d(LOG_TAG, "Starting Home Activity.");
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from Home does not return
        // here.
        finish(); // Terminate Splash Activity
    }
}
