package com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Conect.Fix_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Fix_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Connector.Fix_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.Fix_ApG1Ad_EN;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Screen for the day's fixtures. It fetches them from the server, lists them, and adds
 * pull-to-refresh, an adaptive banner and the shared overflow menu.
 */
public class Today_act_EN extends AppCompatActivity implements Fix_FetchDataListener {

    // *** ADMOB CONFIGURATION ***
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "ExampleDev";
    // LIST OF ALLOWED LANGUAGES: Add more languages as needed
    private final String[] supportedLanguages = {"en", "ar"};
    /**
     * Holds the blocking dialog from the last initView call that showed one. A pull-to-refresh
     * does not replace it, so the callbacks may dismiss a dialog that is already closed, which
     * Dialog ignores.
     */
    private ProgressDialog dialog;
    private AdView mAdView;
    private FrameLayout adViewContainer;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atoday_main);
        setTitle("Today Match");
        String deviceLanguage = Locale.getDefault().getLanguage();

        // 1. Show or hide the banner depending on the device language (again below, once the
        // container is found)
        setAppLanguage(deviceLanguage);

        // 2. Setup edge-to-edge
        EdgeToEdgeHelper.setupActivity(this);

        // 3. Quick setup with ALL insets
        EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, EdgeToEdgeHelper.InsetOptions.ALL, null, null);

        // loadBannerAd and hideBannerAd both return early while this field is null, so the
        // container must be looked up before either can change the banner.
        adViewContainer = findViewById(R.id.ad_view_container);
        setAppLanguage(deviceLanguage);
        //refresh SETUP
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.colorPrimary,
                    R.color.colorAccent,
                    R.color.colorPrimaryDark
            );
            // The refresh action will call the main data fetching method
            swipeRefreshLayout.setOnRefreshListener(this::initView);
        }
        // First fetch. The refresh listener above calls the same method for every later one.
        initView();
    }


    /**
     * Initializes and starts fetching data from the server.
     */
    private void initView() {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Only show the blocking dialog if it's a first-time fetch, not a pull-to-refresh action.
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            // This dialog is not cancelable, so the screen stays blocked until onFetchComplete or
            // onFetchFailure dismisses it.
            dialog = ProgressDialog.show(this, "", "Loading...");
        }

        // Each call starts a new task, and whichever callback it ends in also stops the refresh
        // spinner.
        new Fix_FetchDataTask(this).execute(LeagueServer.url("/etsport/app/ethio_fixture.php"));
    }

    @Override
    public void onFetchComplete(List<Fix_Application> result) {
        // Dismiss the blocking dialog EARLY
        if (dialog != null) {
            dialog.dismiss();
        }
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            // After a pull-to-refresh the spinner keeps turning until this is cleared. On the
            // first load it has no effect.
            swipeRefreshLayout.setRefreshing(false);
        }


        ListView listView = findViewById(R.id.listView);

        // Initialize your ListViewAdapter and set it
        Fix_ApG1Ad_EN adapter = new Fix_ApG1Ad_EN(this, result);
        // A new adapter replaces the old one on every fetch, so refreshed data is shown whole
        // rather than merged into the previous list.
        listView.setAdapter(adapter);

        // Optional: Enable text filter for the list
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
        });
    }

    /**
     * Shows the banner ad for supported languages and hides it otherwise.
     *
     * @param lang Language code, e.g., "en".
     */
    public void setAppLanguage(String lang) {
        // 1. Check if the language is supported
        if (Arrays.asList(supportedLanguages).contains(lang.toLowerCase(Locale.ROOT))) {
            // Language is supported, load the ad
            loadBannerAd();
        } else {
            // Language is NOT supported, stop the ad
            hideBannerAd();
        }

    }


    /**
     * Calculates and returns the optimal AdSize for the current device orientation and width.
     *
     * @return The calculated AdSize object.
     */
    private AdSize getAdSize() {
        // Width is the full screen converted to dp and truncated. For example, 1080 px at density
        // 2.75 gives 392 dp.
        DisplayMetrics display = getResources().getDisplayMetrics();
        int adWidthPixels = display.widthPixels;

        // Calculate the density of the device
        float density = display.density;

        // Calculate the ad width in DP (Density-independent Pixels)
        int adWidth = (int) (adWidthPixels / density);

        // Return the optimal banner size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Loads and displays the adaptive AdMob Banner ad.
     */
    private void loadBannerAd() {
        // Without the container there is nowhere to attach the AdView, so nothing is created or
        // requested.
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        // Get the dynamically calculated adaptive size for the current device
        AdSize adSize = getAdSize();

        // The AdView is created and attached only once. Later calls reuse it, set the size and
        // request a new ad.
        if (mAdView == null) {
            // 1. Initialize AdView and set its properties
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);

            // 2. Add the AdView to the dedicated FrameLayout container
            adViewContainer.addView(mAdView);
        }

        // 3. Set the calculated adaptive size on the AdView instance
        mAdView.setAdSize(adSize);

        // 4. Show the container
        adViewContainer.setVisibility(View.VISIBLE);

        // 5. Load the ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    /**
     * Removes and destroys the AdMob Banner ad, and hides the container.
     */
    private void hideBannerAd() {
        // Before the container is looked up there is nothing to remove or hide.
        if (adViewContainer == null) {
            return;
        }

        if (mAdView != null) {
            // Detach the AdView instance from its container
            adViewContainer.removeView(mAdView);

            // Destroy the AdView instance to free up resources
            mAdView.destroy();

            // Set to null so loadBannerAd() creates a new one when reloaded
            mAdView = null;
        }
        // Hide the container since the ad is not shown
        adViewContainer.setVisibility(View.GONE);
    }

    // --- Ad Lifecycle Methods ---

    // Called to pause any ongoing activities (like animations and video) to conserve resources.
    @Override
    protected void onPause() {
        // The ad is paused before the activity and resumed after it (below), so it does not run
        // while the activity is out of the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    // Called to resume any activities that were paused.
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    // Called to clean up resources before the activity is finished.
    @Override
    protected void onDestroy() {
        // Destroyed before super so its resources are released while the activity still exists.
        // The field is null if hideBannerAd already destroyed it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onFetchFailure(String msgError) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        if (dialog != null) {
            dialog.dismiss();
        }
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        final Dialog popDialog;
        popDialog = new Dialog(this);
        // Uses the shared popdialog layout, which must contain textView2 and b_exit.
        popDialog.setContentView(R.layout.popdialog);
        popDialog.setTitle("League Result");
        TextView popText = popDialog.findViewById(R.id.textView2);
        popText.setText(msgError);
        Button dialogButton = popDialog.findViewById(R.id.b_exit);

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the message also finishes the activity, so any failed fetch, first load
                // or refresh, ends this screen once acknowledged.
                popDialog.dismiss();
                finish();
            }
        });
        popDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }
        // topinfo opens the same About screen as aboutmenu.
        if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }
        if (id == R.id.fb) {
            Uri page = Uri.parse("https://facebook.com/exampledev");
            startActivity(new Intent(Intent.ACTION_VIEW, page));
            return true;
        }
        if (id == R.id.privacy) {
            startActivity(new Intent(getApplicationContext(), PrivacyP.class));
            return true;
        }
        if (id == R.id.exitmenu) {
            finish();
            return true;
        }
        if (id == R.id.rateapp) {
            // The store link is built from the package name, so it follows whatever id this app is
            // installed under.
            Uri rate = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, rate));
            return true;
        }
        if (id == R.id.moreapp) {
            Uri more = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev");
            startActivity(new Intent(Intent.ACTION_VIEW, more));
        } else if (id == R.id.shareapp) {
            Intent sharing = new Intent();
            sharing.setAction(Intent.ACTION_SEND);
            sharing.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            sharing
                    .putExtra(
                            Intent.EXTRA_TEXT,
                            "Download This App\nhttps://play.google.com/store/apps/details?id="
                                    + getPackageName());
            sharing.setType("text/plain");
            // The chooser lets the user pick the receiving app each time instead of a remembered
            // default.
            startActivity(Intent.createChooser(sharing, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
