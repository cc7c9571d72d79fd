/*
 * An activity screen that downloads match results from the league server, lists them, and shows or
 * hides a banner ad depending on the device language. onCreate builds the layout, finds the ad
 * container, runs the language check, connects pull-to-refresh to initView, and then calls
 * initView. initView starts a fetch task, which reports back through onFetchComplete or
 * onFetchFailure. initView, both callbacks and onDestroy all use the dialog field. When a fetch
 * fails, the screen keeps any rows it already shows, otherwise rebuilds rows from cached JSON, and
 * otherwise shows a popup that closes the screen.
 */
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Connector.DataCacheManager;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.Results_G1Ad_EN;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Results_act_EN extends AppCompatActivity implements Results_scorer_FetchDataListener {

    private static final String TAG = "LeagueApp";
    /**
     * Progress dialog opened by initView only when no swipe refresh is running. It is null until
     * the first initView call.
     */
    private ProgressDialog dialog;
    TextView result;

    // Ad View members
    private AdView mAdView;
    /**
     * Holds the banner. It stays null until onCreate finds it, and while it is null loadBannerAd
     * and hideBannerAd return without doing anything.
     */
    private FrameLayout adViewContainer;
    /**
     * Ad unit set on every AdView that loadBannerAd creates.
     */
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Device language codes that get a banner. setAppLanguage compares the lowercased code against
     * these.
     */
    private final String[] supportedLanguages = {"en", "ar"}
;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.aresults_main);
      setTitle("Result");

        // Set up language detection and ad loading
        setAppLanguage(Locale.getDefault().getLanguage());
        EdgeToEdgeHelper.setupActivity(this);
        EdgeToEdgeHelper.quickSetup(this,R.id.edgetoedge,EdgeToEdgeHelper.InsetOptions.ALL,null,null);

        adViewContainer = findViewById(R.id.ad_view_container);
        // The language check above had no container to act on, so it runs again here.
        setAppLanguage(Locale.getDefault().getLanguage()); // Load or hide the adaptive banner immediately

        // Setup SwipeRefreshLayout
        SwipeRefreshLayout mySwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The null check lets a layout without the swipe container still load once through
        // initView.
        if (mySwipeRefreshLayout != null) {
            mySwipeRefreshLayout.setColorSchemeResources(
                    R.color.colorPrimary,
                    R.color.colorAccent,
                    R.color.colorPrimaryDark);
            // Each pull starts a new fetch. The spinner keeps turning until one of the two
            // callbacks turns it off.
            mySwipeRefreshLayout.setOnRefreshListener(this::initView);
        }

        initView();
    }

    private void initView() {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // When a swipe refresh is already running, its own spinner shows progress, so no progress
        // dialog is stacked on top of it.
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            dialog = ProgressDialog.show(this, "", "Loading...");
        }
        Results_scorer_FetchDataTask task = new Results_scorer_FetchDataTask(this);
        // The endpoint is built from LeagueServer.url and a fixed path.
        task.execute(LeagueServer.url("/etsport/app/ethio_result.php"));
    }

    /**
     * Receives rows parsed by the fetch task, and also cached rows rebuilt in onFetchComplete's
     * failure path. Each call replaces the list's adapter.
     */
    @Override
    public void onFetchComplete(List<Results_scorer_Application> data) {
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Both ways into this method stop the refresh spinner here.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);

        ListView lv = findViewById(R.id.listView);
        lv.setAdapter(new Results_G1Ad_EN(this, data));
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped match is looked up through the adapter by its position.
            Results_scorer_Application match = (Results_scorer_Application) parent.getItemAtPosition(position);
            String item_full = " " + match.getDate_month();
            String team_1name = match.getTeam_1_name();
            String team_2name = match.getTeam_2_name();
            // With team results 2 and 1, this gives "2 - 1".
            String team_result = match.getTeam_1_result() + " - " + match.getTeam_2_result();
            String team_1status = match.getTeam_1_status();
            String team_2status = match.getTeam_2_status();
        });
    }

    // ---------------------------------------------------------------------
    // AdMob Language and Ad Size Logic
    // ---------------------------------------------------------------------

    /**
     * Setter method to check the language and load or hide the ad.
     */
    public void setAppLanguage(String languageCode) {
        // Lowercasing with Locale.ROOT makes "EN" match "en" whatever the device's locale rules
        // are.
        String currentLang = languageCode.toLowerCase(Locale.ROOT);

        // Load or hide the ad based on the current language code.
        if (Arrays.asList(supportedLanguages).contains(currentLang)) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Calculates the adaptive ad size based on the current window width.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts the screen width from pixels to dp, truncating any fraction. For example, 1080
        // px at density 3.0 gives 360 dp.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);

        // Return the size that fits the current window width and anchors to the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // ---------------------------------------------------------------------
    // AdView Lifecycle Methods
    // ---------------------------------------------------------------------
    private void loadBannerAd() {
        // The first language check in onCreate ends here, because the container has not been found
        // yet.
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        AdSize adSize = getAdSize();

        // The AdView is created once and then reused, so repeated calls only update its size and
        // send a new request instead of adding more views to the container.
        if (mAdView == null) {
            // If the view doesn't exist, create it dynamically
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
            adViewContainer.addView(mAdView);
        }

        // Set the calculated adaptive size
        mAdView.setAdSize(adSize);

        // Make the dedicated container visible
        adViewContainer.setVisibility(View.VISIBLE);

        // Load the ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Logs the size the SDK computed for the width in dp.
        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    private void hideBannerAd() {
        // Hide the dedicated container
        if (adViewContainer == null) return;

        // The view is removed, destroyed and cleared so that a later loadBannerAd builds a fresh
        // one.
        if (mAdView != null) {
            // Remove the dynamically created view from the container
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        // GONE lets the layout give back the container's space.
        adViewContainer.setVisibility(View.GONE);
    }
    @Override
    protected void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, matching the
        // order of the lifecycle.
        if (mAdView != null) mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) mAdView.destroy();
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Works through fallbacks in order: keep the rows already shown, then rebuild rows from cached
     * JSON, then show an error popup.
     */
    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);

        ListView lv = findViewById(R.id.listView);
        // A list already filled by an earlier success, such as before a failed swipe refresh,
        // stays on screen and only a toast is shown.
        if (lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0) {
            Toast.makeText(this, "Offline Mode: Showing cached results", Toast.LENGTH_SHORT).show();
            return;
        }

        // Fall back to the cached JSON results
        String cached = DataCacheManager.getCache(this, "cache_results_json");
        // A null result means nothing is stored under this cache key, so the method goes straight
        // to the popup.
        if (cached != null) {
            try {
                JSONArray arr = new JSONArray(cached);
                List<Results_scorer_Application> cacheData = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject row = arr.getJSONObject(i);
                    Results_scorer_Application app = new Results_scorer_Application();
                    // Missing fields fall back to empty strings. Status fields are not set from
                    // the cache.
                    app.setDate_month(row.optString("date_month", ""));
                    app.setTeam_1_name(row.optString("team_1_name", ""));
                    app.setTeam_2_name(row.optString("team_2_name", ""));
                    // A missing score counts as "0", which becomes 0. A score that is not an
                    // integer throws, and the catch below then drops the whole cache and goes on
                    // to the popup.
                    app.setTeam_1_result(Integer.parseInt(row.optString("team_1_score", "0")));
                    app.setTeam_2_result(Integer.parseInt(row.optString("team_2_score", "0")));
                    cacheData.add(app);
                }
                // Binding through onFetchComplete reuses its dialog dismissal, spinner reset and
                // adapter setup.
                onFetchComplete(cacheData);
                Toast.makeText(this, "Offline Mode: Showing cached results", Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception ignored) {}
        }


        // This local popup hides the field of the same name. The progress dialog was already
        // dismissed above.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popdialog);
        dialog.setTitle("Results");

        TextView tv = dialog.findViewById(R.id.textView2);
        if (tv != null) tv.setText(msg);

        Button b = dialog.findViewById(R.id.b_exit);
        // Closing the popup also finishes the activity, so a failed load with no cache ends the
        // screen.
        if (b != null) b.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both the results and table screens inflate the same menu resource.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The aboutmenu and topinfo items both open the About screen.
        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }
        if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }
        if (id == R.id.fb) {
            String url = "https://facebook.com/examplepage";
            // ACTION_VIEW gives the page address to whatever app handles web links.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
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
            String baseUrl = "https://play.google.com/store/apps/details?id=";
            // The store listing address is built from this app's own package name.
            String url = baseUrl + getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
            return true;
        }
        if (id == R.id.moreapp) {
            String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        } else if (id == R.id.shareapp) {
            // Shares plain text through a chooser. The text is "Download This App", a newline, and
            // the store listing address for this package.
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            String baseUrlShare = "https://play.google.com/store/apps/details?id=";
            String shareText = "Download This App" + "\n" + baseUrlShare + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));

            return true;
        }
        // Menu ids not handled above are passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
