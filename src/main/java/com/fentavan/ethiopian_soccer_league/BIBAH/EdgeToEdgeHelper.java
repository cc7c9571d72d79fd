package com.fentavan.ethiopian_soccer_league.BIBAH;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Edge-to-edge drawing for the screens: the window draws behind the system bars, and one view of
 * the layout is padded so that its content stays clear of them.
 */
public final class EdgeToEdgeHelper {

    /** Which sides of the view take the system bars' insets. */
    public enum InsetOptions {
        ALL
    }

    private EdgeToEdgeHelper() {
    }

    /** Lets the activity's window draw behind the status and navigation bars. */
    public static void setupActivity(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }

    /**
     * Pads the view viewId by the system bars' insets on the sides that options names, whenever
     * insets are applied. topView and bottomView are optional views; every screen passes null for
     * both, and only viewId is padded.
     */
    public static void quickSetup(Activity activity, int viewId, InsetOptions options,
                                  View topView, View bottomView) {
        View view = activity.findViewById(viewId);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (options == InsetOptions.ALL) {
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            }
            return windowInsets;
        });
    }
}
