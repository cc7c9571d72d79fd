/*
 * Lists social media cards that each open a fixed profile address in whatever app handles web
 * links. The screen blocks capture and uses the same language-gated adaptive banner as PrivacyP.
 * onCreate checks the language through setAppLanguage after the banner container is found, then
 * wires one click listener per card. The pause, resume and destroy callbacks pass the lifecycle on
 * to the current AdView, if there is one.
 */
package com.fentavan.ethiopian_soccer_league.BIBAH;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.card.MaterialCardView;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Arrays;
import java.util.Locale;

public class SocialMedia extends AppCompatActivity {

    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

    private FrameLayout adViewContainer;

    private final String[] supportedLanguages = {"en", "ar", "am"};

    private static final String TAG = "SampleStudio";
    /**
     * Package-private cards assigned in onCreate. Each one must exist in the socialmedia layout,
     * or its setOnClickListener call throws a NullPointerException.
     */
    MaterialCardView cardFacebook, cardInstagram, cardTiktok, cardYoutube, cardTelegram;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.socialmedia);

        // Read once, so a language change only takes effect when onCreate runs again.
        String currentLanguage = Locale.getDefault().getLanguage();
        setAppLanguage(currentLanguage);

        EdgeToEdgeHelper.setupActivity(this);

        EdgeToEdgeHelper.quickSetup(this,
                R.id.edgetoedge,
                EdgeToEdgeHelper.InsetOptions.ALL,
                null,
                null);

        // Assigned before the banner is shown or hidden; both skip while this container is null,
        // so the language check runs again here.
        adViewContainer = findViewById(R.id.ad_view_container);

        setAppLanguage(currentLanguage);

        cardFacebook = findViewById(R.id.cardFacebook);
        cardInstagram = findViewById(R.id.cardInstagram);
        cardTiktok = findViewById(R.id.cardTiktok);
        cardYoutube = findViewById(R.id.cardYoutube);
        cardTelegram = findViewById(R.id.cardTelegram);

        // ACTION_VIEW with an https URI lets the system pick a browser or the matching app. If
        // nothing can handle it, startActivity throws ActivityNotFoundException.
        cardFacebook.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.facebook.com/samplestudio");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        cardInstagram.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.instagram.com/samplestudio/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        cardTiktok.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.tiktok.com/@samplestudio");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        cardYoutube.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        cardTelegram.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://t.me/samplestudio");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    /**
     * Chooses only between showing and removing the banner. The match ignores case, so "EN" counts
     * as "en".
     */
    public void setAppLanguage(String languageCode) {
        if (Arrays.asList(supportedLanguages).contains(languageCode.toLowerCase(Locale.ROOT))) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Pixel width divided by density gives dp. For example, 720 px at density 2.0 gives 360 dp,
     * which sets the adaptive banner's width and height.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int displayWidth = displayMetrics.widthPixels;

        float density = displayMetrics.density;

        int adWidthDp = (int) (displayWidth / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthDp);
    }

    /**
     * Creates the AdView only once and adds it to the container, then sizes it, makes the
     * container visible and requests an ad.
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

        adViewContainer.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Log.d(TAG, "Adaptive banner loading. Calculated size: " +
                adSize.getWidth() + "x" + adSize.getHeight());
    }

    /**
     * Destroys and nulls the AdView so that showing the banner later starts from a fresh view. The
     * container is collapsed with GONE.
     */
    private void hideBannerAd() {
        if (adViewContainer == null) return;

        if (mAdView != null) {
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        adViewContainer.setVisibility(View.GONE);
    }

    /**
     * Pauses the ad before the superclass call.
     */
    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the ad after the superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Destroys whatever AdView still exists before the Activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
