// Stand-in for the User Messaging Platform (consent; not served by any registry here): only what the app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Entry point for consent: the consent state, and the form when one is required (never here). */
public class UserMessagingPlatform {

    private static final ConsentInformation consentInformation = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /** No form is required, so the listener is told at once, with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
