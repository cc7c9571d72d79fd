// Stand-in for the Google Mobile Ads SDK (not served by any registry here): only what the app calls.
package com.google.android.gms.ads.initialization;

/** Handed to the listener once the SDK has started. The app reads nothing from it. */
public final class InitializationStatus {
}
