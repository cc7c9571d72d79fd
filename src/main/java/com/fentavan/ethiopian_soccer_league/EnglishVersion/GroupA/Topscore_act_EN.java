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
import com.fentavan.ethiopian_soccer_league.Connector.Top_scorer_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Top_scorer_ApplicationAdapter;
import com.fentavan.ethiopian_soccer_league.Connector.Top_scorer_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Connector.Top_scorer_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Screen for the top goal scorers. It fetches them from the server and lists them under a fixed
 * header row, with pull-to-refresh, an adaptive banner and the shared overflow menu.
 */
public class Topscore_act_EN extends AppCompatActivity implements Top_scorer_FetchDataListener {

    // *** ADMOB CONFIGURATION ***
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "ExampleDev";
    // LIST OF ALLOWED LANGUAGES: Add more languages as needed
    private final String[] supportedLanguages = {"en", "ar"};
    /**
     * Holds the blocking dialog from the last initView call that showed one. A pull-to-refresh
     * leaves it as is, and dismissing an already closed Dialog has no effect.
     */
    private ProgressDialog dialog;
    private AdView mAdView;
    private FrameLayout adViewContainer;
    TextView num,name,team,goal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atop_main);
        setTitle("Top Scorer");
        String deviceLanguage = Locale.getDefault().getLanguage();

        // 1. Show or hide the banner depending on the device language (again below, once the
        // container is found)
        setAppLanguage(deviceLanguage);

        // 2. Setup edge-to-edge
        EdgeToEdgeHelper.setupActivity(this);

        // 3. Quick setup with ALL insets
        EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, EdgeToEdgeHelper.InsetOptions.ALL, null, null);

        // loadBannerAd and hideBannerAd return early while this is null, so the container must be
        // found before the banner can be shown or hidden.
        adViewContainer = findViewById(R.id.ad_view_container);
        setAppLanguage(deviceLanguage);


        // The header labels are set in code, so the layout must contain num, name, team and goal
        // or these calls fail.
        num = (TextView) findViewById(R.id.num);
        name = (TextView) findViewById(R.id.name);
        team=(TextView)findViewById(R.id.team);
        goal=(TextView)findViewById(R.id.goal);
        num.setText("No.");
        name.setText("Name");
        team.setText("Team");
        goal.setText("Goal");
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
        // Initial fetch. Pull-to-refresh reuses initView for later ones.
        initView();
    }


    /**
     * Initializes and starts fetching data from the server.
     */
    private void initView() {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // Only show the blocking dialog if it's a first-time fetch, not a pull-to-refresh action.
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            // Not cancelable, so the screen stays blocked until a fetch callback dismisses it.
            dialog = ProgressDialog.show(this, "", "Loading...");
        }

        // Each call starts a new task. Both callbacks dismiss the dialog and stop the refresh
        // spinner.
        new Top_scorer_FetchDataTask(this).execute(LeagueServer.url("/etsport/app/ethio_top_scorer.php"));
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
        // Full screen width converted to dp and truncated. For example, 720 px at density 2.0
        // gives 360 dp.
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
        // With no container to attach to, no AdView is created and no ad is requested.
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        // Get the dynamically calculated adaptive size for the current device
        AdSize adSize = getAdSize();

        // Create and attach the AdView only once. Repeat calls just set the size and load a fresh
        // request.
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
        // Nothing to detach or hide until the container has been looked up.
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
        // The pause/resume order mirrors the activity: the ad stops before the activity pauses and
        // starts again only after it has resumed.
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
        // Released before super while the activity is still alive. The field is null when
        // hideBannerAd has already destroyed the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }




    @Override
    public void onFetchComplete(List<Top_scorer_Application> result, String[] text1) {
        // Dismiss the blocking dialog EARLY
        if (dialog != null) {
            dialog.dismiss();
        }
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            // Clears the pull-to-refresh spinner. On the first load it is already off.
            swipeRefreshLayout.setRefreshing(false);
        }
        // The adapter receives the table_list_1 string array alongside the fetched scorers.
        String[] rankLabels = getResources().getStringArray(R.array.table_list_1);
        Top_scorer_ApplicationAdapter adapter = new Top_scorer_ApplicationAdapter(this, result, rankLabels);
        // This layout uses the platform list id, not a custom one.
        ListView listView = findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // Typing filters the list only if the adapter implements Filterable.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Items come back from the adapter, so they must be Top_scorer_Application for this
            // cast to hold.
            Top_scorer_Application clickedItem = (Top_scorer_Application) parent.getItemAtPosition(position);
            TextView pid, playerView, goalsView;
            pid = view.findViewById(R.id.pid);
            playerView = view.findViewById(R.id.tx_t);
            goalsView = view.findViewById(R.id.tx_p1);

            // Rank shown is the 1-based list position
            pid.setText("" + (position + 1));

            playerView.setText(clickedItem.getPlayer());
            goalsView.setText("" + clickedItem.getP1());
        });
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

        final Dialog popDialog = new Dialog(this);
        // Relies on the shared popdialog layout having textView2 and b_exit.
        popDialog.setContentView(R.layout.popdialog);
        popDialog.setTitle("Top Goal Scorer");
        TextView popText = popDialog.findViewById(R.id.textView2);
        popText.setText(msgError);
        Button dialogButton = popDialog.findViewById(R.id.b_exit);

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(v -> {
            // Acknowledging the error also finishes the activity, so a failed fetch, first or
            // refreshed, closes the screen.
            popDialog.dismiss();
            finish();
        });
        popDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }
        // topinfo and aboutmenu both open About.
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
            // The store link is derived from the package name, so it always targets this app's own
            // listing.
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
            // A chooser is used so the user picks the target app for each share.
            startActivity(Intent.createChooser(sharing, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

}
