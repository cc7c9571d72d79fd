package com.fentavan.ethiopian_soccer_league.BIBAH;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the User Messaging Platform. One instance serves the whole
 * app, so Splash and any later screen read the same consent state.
 */
public class AdsConsManager {

    private static AdsConsManager instance;

    private final ConsentInformation consentInformation;

    /**
     * Told once consent gathering has finished. error is null when it finished without one; ads
     * may still be allowed after an error, so callers check canRequestAds either way.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private AdsConsManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static AdsConsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsConsManager(context);
        }
        return instance;
    }

    /**
     * Updates the consent information, then shows the consent form if one is required. With debug
     * set, the given hashed device id is treated as a test device.
     */
    public void gatherConsent(Activity activity, String testDeviceHashedId, boolean debug,
                              OnConsentGatheringCompleteListener listener) {
        ConsentDebugSettings.Builder debugSettings = new ConsentDebugSettings.Builder(activity);
        if (debug) {
            debugSettings.addTestDeviceHashedId(testDeviceHashedId);
        }

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings.build())
                .build();

        // A failed update ends gathering with its error; a successful one goes on to the form,
        // whose dismissal (or absence) ends it.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }
}
