package com.fentavan.ethiopian_soccer_league.Formula;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Small view helpers shared by the home screens.
 */
public final class Tools {

    private Tools() {
    }

    /** Shows the drawable resource in the view, scaled as the view's own scale type says. */
    public static void displayImageOriginal(Activity activity, ImageView img, int drawable) {
        img.setImageResource(drawable);
    }
}
