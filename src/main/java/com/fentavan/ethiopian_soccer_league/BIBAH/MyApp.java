package com.fentavan.ethiopian_soccer_league.BIBAH;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The Application. It holds one app-open ad: Splash preloads it once the ads SDK has started, and
 * shows it, if it has loaded, before Home opens.
 */
public class MyApp extends Application {

    private static final String APP_OPEN_AD_UNIT_ID = "ca-app-pub-0000000000000000/3333333333";
    private static final String LOG_TAG = "MyApp";

    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;

    /** Told when the app-open ad has closed, or at once when there was none to show. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /** Starts loading an app-open ad unless one is loading or already loaded. */
    public void loadAd(Activity activity) {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity, APP_OPEN_AD_UNIT_ID, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
                Log.d(LOG_TAG, "App open ad failed to load: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Shows the loaded app-open ad and calls the listener when it closes or fails to show. With no
     * ad loaded the listener is called at once. An ad is shown only once, so the field is cleared
     * before the listener runs.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
                listener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
    }
}
