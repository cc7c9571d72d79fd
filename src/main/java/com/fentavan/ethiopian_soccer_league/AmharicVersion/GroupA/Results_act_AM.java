/*
 * Loads Ethiopian league match results from the league server and shows them in a list, with
 * Amharic headers and notices. onCreate sets the header texts, wires swipe-to-refresh to initView
 * and starts the first load. The fetch task reports back through onFetchComplete or
 * onFetchFailure, and both of them stop the loading indicators. A failure keeps a list already on
 * screen, or else rebuilds one from cached JSON, or else shows an error dialog that closes the
 * screen. A banner ad is shown only for certain device languages, and its AdView is paused,
 * resumed and destroyed along with the activity.
 */
package com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA;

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
import com.fentavan.ethiopian_soccer_league.AmharicVersion.Results_G1Ad_AM;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Connector.DataCacheManager;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Connector.Results_scorer_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own fetch listener, so every task started in initView delivers its outcome to the
 * two callback methods below.
 */
public class Results_act_AM extends AppCompatActivity implements Results_scorer_FetchDataListener {

    /**
     * Applied only when loadBannerAd creates a new AdView, including the fresh one built after
     * hideBannerAd has dropped the old view.
     */
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "ExampleStudio";

    /**
     * Null until onCreate looks it up; loadBannerAd and hideBannerAd return early while it is
     * null.
     */
    private FrameLayout adViewContainer;
    /**
     * Null whenever no banner is attached; hideBannerAd resets it so the next loadBannerAd builds
     * a new view, and the lifecycle methods skip it while it is null.
     */
    private AdView mAdView;

    /**
     * Holds the last progress dialog opened by initView and is never cleared, so later dismiss
     * calls may reach a dialog that is already closed, which Dialog.dismiss ignores.
     */
    private ProgressDialog dialog;
    TextView describe, season, titledes;
    /**
     * Any device language outside this list, such as am, makes setAppLanguage hide the banner.
     */
    private final String[] supportedLanguages = {"en", "ar"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aresults_main);
        setTitle("ውጤት");

        setAppLanguage(Locale.getDefault().getLanguage());
        setupEdgeToEdge();

        adViewContainer = findViewById(R.id.ad_view_container);
        // The container must be looked up before this call, or the banner is neither shown nor
        // hidden; the call above had none.
        setAppLanguage(Locale.getDefault().getLanguage());

        // Each header view is null-checked, so a layout without one of them still loads, and the
        // others get their fixed Amharic text.
        titledes = findViewById(R.id.titledes);
        season = findViewById(R.id.season);
        describe = findViewById(R.id.describe);
        if (titledes != null) {
            titledes.setText("የጨወታ ውጤቶች");
        }

        if (season != null) {
            season.setText("የኢትዮጵያ ፕሪሚየር ሊግ 2019");
        }
        if (describe != null) {
            describe.setText("የሙሉ ሰዓት ውጤቶች");
        }
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
            // A pull calls initView again; by then the layout reports that it is refreshing, so no
            // progress dialog is drawn over the spinner.
            swipeRefreshLayout.setOnRefreshListener(this::initView);
        }

        // Nothing is refreshing on first open, so this load shows the progress dialog.
        initView();
    }

    private void setupEdgeToEdge() {

        // 1. Set up the activity for edge-to-edge display
        EdgeToEdgeHelper.setupActivity(this);
        // 2. Then apply the base insets system to the main content
        EdgeToEdgeHelper.quickSetup(
                this,
                R.id.edgetoedge,  // Main content view ID
                EdgeToEdgeHelper.InsetOptions.ALL,
                null,  // No bottom view for this activity
                null   // No background view for this activity
        );
    }

    /**
     * Starts one load; the spinner or the dialog, whichever is showing, stays up until a callback
     * turns it off.
     */
    private void initView() {
        // Check if we're already refreshing from SwipeRefreshLayout
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        boolean isSwipeRefreshing = swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();

        // Only show the progress dialog if not triggered by SwipeRefreshLayout
        if (!isSwipeRefreshing) {
            dialog = ProgressDialog.show(Results_act_AM.this, "", "Loading...");
        }

        // A new task is built for every load, so each pull sends its own request to the results
        // endpoint on the league server.
        Results_scorer_FetchDataTask task = new Results_scorer_FetchDataTask(this);
        task.execute(LeagueServer.url("/etsport/app/ethio_result.php"));
    }

    @Override
    public void onFetchComplete(List<Results_scorer_Application> data) {
        // Dismiss progress dialog if it's showing
        if (dialog != null) {
            dialog.dismiss();
        }

        // Stop refreshing animation if from SwipeRefreshLayout
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // This is an example displaying data only.
        ListView listView = findViewById(R.id.listView);
        Results_G1Ad_AM adapter = new Results_G1Ad_AM(this, data);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Results_scorer_Application result = (Results_scorer_Application) parent.getItemAtPosition(position);
            String msg = " " + result.getDate_month() + "\n"
                    + result.getTeam_1_name()
                    + " vs " + result.getTeam_2_name() + "\n"
                    + result.getTeam_1_result() + " - " + result.getTeam_2_result() + "\n"
                    + result.getTeam_1_status() + " - " + result.getTeam_2_status();
        });
    }

    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        // Dismiss progress dialog if it's showing
        if (dialog != null) {
            dialog.dismiss();
        }

        // Stop refreshing animation if from SwipeRefreshLayout
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        ListView listView = findViewById(R.id.listView);
        // With rows already on screen from an earlier load, they stay as they are and only a short
        // notice appears; the cache and the error dialog are skipped.
        if (listView != null && listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
            Toast.makeText(this, "ያለ ኢንተርኔት: የተቀመጡ ውጤቶች ይታያሉ", Toast.LENGTH_SHORT).show();
            return;
        }

        // Reads the JSON array stored under this key; when none is stored, control goes straight
        // to the error dialog.
        String cachedJson = DataCacheManager.getCache(this, "cache_results_json");
        if (cachedJson != null) {
            try {
                org.json.JSONArray jsonArray = new org.json.JSONArray(cachedJson);
                List<Results_scorer_Application> cachedList = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    org.json.JSONObject entry = jsonArray.getJSONObject(i);
                    Results_scorer_Application app = new Results_scorer_Application();

                    app.setDate_month(entry.optString("date_month", ""));
                    app.setTeam_1_name(entry.optString("team_1_name", ""));
                    app.setTeam_2_name(entry.optString("team_2_name", ""));
                    // Scores are read as strings, and a missing key becomes 0, so an entry without
                    // team_1_score shows 0; a non-numeric value makes parseInt throw, which the
                    // catch sends on to the error dialog.
                    app.setTeam_1_result(Integer.parseInt(entry.optString("team_1_score", "0")));
                    app.setTeam_2_result(Integer.parseInt(entry.optString("team_2_score", "0")));

                    cachedList.add(app);
                }


                // Reuses the normal display path, which dismisses the dialog again, stops the
                // spinner and sets an adapter over the cached rows.
                onFetchComplete(cachedList);
                Toast.makeText(this, "ያለ ኢንተርኔት: የተቀመጡ ውጤቶች ይታያሉ", Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                // Ignore cache errors
            }
        }

        // Error dialog
        final Dialog errorDialog = new Dialog(Results_act_AM.this);
        errorDialog.setContentView(R.layout.popdialog);
        errorDialog.setTitle("Results");
        TextView text = errorDialog.findViewById(R.id.textView2);
        if (text != null) {
            text.setText(msg);
        }
        Button exitButton = errorDialog.findViewById(R.id.b_exit);
        if (exitButton != null) {
            exitButton.setOnClickListener(v -> {
                errorDialog.dismiss();
                finish();
            });
        }
        errorDialog.show();
    }

    /**
     * Shows the banner if the language is one of the supported languages,
     * otherwise hides it.
     */
    public void setAppLanguage(String languageCode) {
        // The code is lower-cased with the root locale before the lookup, so EN matches en and
        // loads the banner, while am misses and hides it.
        boolean isSupported = Arrays.asList(supportedLanguages).contains(languageCode.toLowerCase(Locale.ROOT));
        if (isSupported) {
            loadBannerAd(); // Load the banner for supported languages
        } else {
            hideBannerAd();
        }
    }

    // --- Ad Management ---

    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts the screen width from pixels to dp; for example, 1080 px at density 3.0 gives
        // 360 dp, which is truncated to an int and passed as the banner width.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) dpWidth);
    }

    private void loadBannerAd() {
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        AdSize adSize = getAdSize();

        // Repeated calls reuse the attached AdView and only update its size and request a new ad,
        // so the container never holds a second banner.
        if (mAdView == null) {
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
            adViewContainer.addView(mAdView);
        }

        mAdView.setAdSize(adSize);
        adViewContainer.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    private void hideBannerAd() {
        if (adViewContainer == null) return;

        if (mAdView != null) {
            // The view is detached and destroyed before the field is cleared, so a later
            // loadBannerAd does not find a stale reference.
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }

        adViewContainer.setVisibility(View.GONE);
    }

    // --- Activity Lifecycle ---

    @Override
    protected void onPause() {
        // The ad is paused before the superclass call, and onResume below resumes it only after
        // its superclass call, so the ad runs only while the activity is in its resumed state.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            // Releases the banner's resources; the field is not cleared because the activity is
            // ending anyway.
            mAdView.destroy();
        }
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    //###########################################################
    //################ Creation of Options Menu ##################
    //###########################################################
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // This item and topinfo both open the About screen.
        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        } else if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        } else if (id == R.id.fb) {
            // Here we use Facebook
            Uri facebook = Uri.parse("https://facebook.com/examplestudio");
            Intent simpleIntent = new Intent(Intent.ACTION_VIEW, facebook);
            startActivity(simpleIntent);
            return true;
        } else if (id == R.id.privacy) {
            startActivity(new Intent(getApplicationContext(), PrivacyP.class));
            return true;
        } else if (id == R.id.exitmenu) {
            finish();
            return true;
        } else if (id == R.id.rateapp) {
            // Opens this app's page in Google Play
            Uri ratethis = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent simpleIntent = new Intent(Intent.ACTION_VIEW, ratethis);
            startActivity(simpleIntent);
            return true;
        } else if (id == R.id.moreapp) {
            // Opens the developer account in Google Play
            Uri google = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent simpleIntent = new Intent(Intent.ACTION_VIEW, google);
            startActivity(simpleIntent);

        } else if (id == R.id.shareapp) {
            // Here it goes to share the Application
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The subject and the chooser title both come from the app name, and the text carries
            // this app's Play Store page built from the package name.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download This App\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
