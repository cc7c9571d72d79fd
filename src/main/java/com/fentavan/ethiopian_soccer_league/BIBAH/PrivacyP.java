/*
 * Shows a fixed privacy policy text on a screen that cannot be captured, plus an adaptive banner
 * ad that appears only when the device language is in a short list. onCreate reads the default
 * locale's language and passes it to setAppLanguage. That method either calls loadBannerAd, which
 * creates or reuses the AdView, sizes it from the screen width through getAdSize and requests an
 * ad, or calls hideBannerAd, which destroys the view and collapses its container. Both banner
 * paths need adViewContainer, which onCreate assigns only after the layout is set. The pause,
 * resume and destroy callbacks pass the Activity lifecycle on to whichever AdView currently
 * exists.
 */
package com.fentavan.ethiopian_soccer_league.BIBAH;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Arrays;
import java.util.Locale;

public class PrivacyP extends AppCompatActivity {

    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Parent FrameLayout for the banner. It stays null until onCreate looks it up, and while it is
     * null neither banner method touches any view.
     */
    private FrameLayout adViewContainer;

    /**
     * Lower-case language codes that allow the banner. For example, "en" shows it, while "fr" or
     * "de" hides it.
     */
    private final String[] supportedLanguages = {"en", "ar", "am"};

    private static final String TAG = "SampleStudio";

    private InterstitialAd mInterstitialAd;
    /**
     * Null until loadBannerAd first runs. hideBannerAd sets it back to null, so the lifecycle
     * callbacks below skip it when no banner exists.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE makes the system block screenshots and screen recording of this window, and
        // hides its content on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.privacy);
        setTitle("Privacy Policy");

        // The code is read once and used for both banner checks below, so a language change while
        // the screen is open has no effect until onCreate runs again.
        String currentLanguage = Locale.getDefault().getLanguage();
        setAppLanguage(currentLanguage);

        EdgeToEdgeHelper.setupActivity(this);

        EdgeToEdgeHelper.quickSetup(this,
                R.id.edgetoedge,
                EdgeToEdgeHelper.InsetOptions.ALL,
                null,
                null);

        // The container must be assigned before any banner call. loadBannerAd and hideBannerAd
        // both return early while it is null, so the language check above changed nothing and
        // runs again here.
        adViewContainer = findViewById(R.id.ad_view_container);

        setAppLanguage(currentLanguage);

        // The view with id title receives the whole policy body, not just a heading.
        TextView termsTextView = findViewById(R.id.title);

        // One English string built by concatenation, with "\n" pairs making blank lines between
        // sections. The text is the same whatever setAppLanguage decides.
        String termsContent = "This policy applies to Sample Studio Android applications (hereinafter – Application). You agree to this privacy policy by installing and using our Application. Please do not install or use our Application if you do not agree with this privacy policy. \n" +
                "\n" +
                "This Privacy policy agreement is between you and Sample Studio only, and not with the Google play or operating system of your mobile device (e.g. Android, Samsung or Microsoft). \n" +
                "This is our privacy policy and content to make you aware of the proper conditions of the use of this Application.  We reserve the right to modify this Privacy Policy from time to time, so please review it frequently. Your continued use of our Application will signify your acceptance of the changes to this Privacy Policy. \n" +
                "\n" +
                "\n" +
                "What information do we collect? \n" +
                "\n" +
                "We do not collect or use any personal data that may be used to identify or contact you. We do not collect any information from you. The Application will not collect any information from user. The Application does not send any data to Sample Studio. \n" +
                "If you send us a query or feedback via email, your email address will be visible to us and when a reply is necessary we will use your email address to contact you directly. \n" +
                "\n" +
                "\n" +
                "What personal information do we collect from the people that use our app? \n" +
                "\n" +
                "Sample Studio does not ask for any personal or sensitive user data. We never ask any of the following: personally identifiable information, financial and payment information, authentication information, phonebook or contact data, microphone and camera sensor data, and sensitive device data. \n" +
                "We do NOT collect any Personal Information about you. \\Personal Information\\ means personally identifiable information, such as your name, email address, physical address, calendar entries, contact entries, files, photos, etc. \n" +
                "\n" +
                "\n" +
                "Links to third-party websites and services \n" +
                "\n" +
                "The Application may contain links to third-party advertisements. If you choose to click through to one of these advertisement websites or online services, please note that any information you may provide will be subject to the privacy policy and other terms and conditions of that websites or service, and not to this Privacy Policy. \n" +
                "We do not control third-party websites or services, and the fact that a link to such a website or service appears in the Application does not mean that we endorse them or have approved their policies or practices relating to user information. \n" +
                "Before providing any information to any third-party website or service, we encourage you to review the privacy policy and other terms and conditions of that website or service. \n" +
                "\n" +
                "\n" +
                "What are my opt-out rights? \n" +
                "\n" +
                "There are multiple opt-out options for users of this Application:    \n" +
                "\uf076\tOpt-out by uninstalling the Application: You may use the standard uninstall processes as may be available as part of your mobile device or via the mobile application marketplace or network.  \n" +
                "\n" +
                "Changes \n" +
                "\n" +
                "This Privacy Policy may be updated from time to time for any reason. We will notify you of any changes to our Privacy Policy by posting the new Privacy Policy here. You are advised to consult this Privacy Policy regularly for any changes, as continued use is deemed approval of all changes. \n" +
                "   \n" +
                "Your Consent \n" +
                "\n" +
                "By using the Application, you are consenting to our processing of your information as set forth in this Privacy Policy now and as amended by us. \n" +
                "\n" +
                "\n" +
                "Contact us \n" +
                "\n" +
                "If you have any questions regarding privacy while using the Application, or have questions about our practices, please contact us via email at contact@samplestudio.example. \n" +
                "\n" +
                "Effective: May 28, 2026\n";

        termsTextView.setText(termsContent);
    }

    /**
     * Only decides whether the banner is shown. It changes no locale, resources or text on screen.
     */
    public void setAppLanguage(String languageCode) {
        // The code is lower-cased with Locale.ROOT so the match does not depend on the device's
        // own casing rules, such as the Turkish dotless i. Arrays.asList wraps the array so
        // contains can do the lookup.
        if (Arrays.asList(supportedLanguages).contains(languageCode.toLowerCase(Locale.ROOT))) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Converts the screen width from pixels to dp because the adaptive size API takes dp. For
     * example, 1080 px at density 2.625 gives 411.43, truncated to 411. The SDK then picks a
     * banner height suited to that width in the current orientation.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int displayWidth = displayMetrics.widthPixels;

        float density = displayMetrics.density;

        int adWidthDp = (int) (displayWidth / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthDp);
    }

    /**
     * Reuses an existing AdView rather than adding a second one to the container. The size is
     * applied before loadAd because the request is made for the size set at that point.
     */
    private void loadBannerAd() {
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        AdSize adSize = getAdSize();

        if (mAdView == null) {
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
            adViewContainer.addView(mAdView);
        }

        mAdView.setAdSize(adSize);

        // Undoes the GONE that hideBannerAd may have set earlier.
        adViewContainer.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Log.d(TAG, "Adaptive banner loading. Calculated size: " +
                adSize.getWidth() + "x" + adSize.getHeight());
    }

    /**
     * Removes the view before destroying it so the container holds no destroyed child. Nulling the
     * field makes a later loadBannerAd build a fresh AdView.
     */
    private void hideBannerAd() {
        if (adViewContainer == null) return;

        if (mAdView != null) {
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        adViewContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause, while the Activity is still fully active.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the ad only after super.onResume has returned the Activity to the foreground.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the Activity is torn down. The field is null if
        // hideBannerAd already destroyed it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
