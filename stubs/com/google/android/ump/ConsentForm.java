// Stand-in for the User Messaging Platform (consent; not served by any registry here): only what the app calls.
package com.google.android.ump;

/** The consent form. It is never required here, so only its dismissal listener is needed. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed (or was not needed) without an error. */
        void onConsentFormDismissed(FormError formError);
    }
}
