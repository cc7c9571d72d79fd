// Stand-in for the User Messaging Platform (consent; not served by any registry here): only what the app calls.
package com.google.android.ump;

/** Why consent information or a consent form could not be had. */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
