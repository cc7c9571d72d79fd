/*
 * Shows the week's match list fetched from the league server, with an adaptive banner ad that is
 * shown or hidden depending on the device language. onCreate sets the headings and a
 * pull-to-refresh, and both lead to initView. initView shows a progress dialog unless a swipe is
 * in progress, then starts a Fix_FetchDataTask. The task calls back onFetchComplete, which fills
 * the list through a Fix_ApG1Ad_AM adapter, or onFetchFailure, which shows a popup that finishes
 * the screen. The dialog field is shared by initView, both callbacks and onDestroy, and mAdView
 * follows the activity lifecycle.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.Fix_ApG1Ad_AM;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Conect.Fix_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Fix_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Connector.Fix_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own Fix_FetchDataListener, so the fixture task calls straight back into this
 * instance.
 */
public class Today_act_AM extends AppCompatActivity implements Fix_FetchDataListener {
    /**
     * Holds the latest loading dialog. A swipe refresh leaves it unchanged, and the callbacks and
     * onDestroy dismiss it.
     */
    private ProgressDialog dialog;
    TextView describe;
    TextView titledes;
    TextView season;

    // --- Ad Variables ---
    private static final String TAG = "ExampleDev";
    private AdView mAdView;
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adViewContainer;
    /**
     * A code such as "AR" is lowercased to "ar" and keeps the banner, while any code outside this
     * array removes it.
     */
    private final String[] supportedLanguages = new String[]{"en","ar"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atoday_main);
        setTitle("ቀጣይ ጫዋታ");
        // adViewContainer is still null here, so this call has no effect. It runs again after
        // the container lookup, which hides the banner whenever the language is not en or ar.
        setAppLanguage(Locale.getDefault().getLanguage());
        EdgeToEdgeHelper.setupActivity(this);
        EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, EdgeToEdgeHelper.InsetOptions.ALL,
                null, null);

        // --- Initialize Ad Container and Load Banner ---
        adViewContainer = findViewById(R.id.ad_view_container);
        setAppLanguage(Locale.getDefault().getLanguage());

        titledes = (TextView) findViewById(R.id.titledes);
        season = (TextView) findViewById(R.id.season);
        describe = (TextView) findViewById(R.id.describe);

        // Null checks to prevent crashes if IDs are missing in layout XML
        if (titledes != null) titledes.setText("የሳምንቱ ጨዋታዎች");
        if (season != null) season.setText("የኢትዮጵያ ፕሪሚየር ሊግ 2019");
        if (describe != null) describe.setText("የሳምንቱ ጨዋታዎች");

        // Refreshing calls initView while isRefreshing is already true, so only the spinner shows
        // during a pull-down.
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
            mSwipeRefreshLayout.setOnRefreshListener(this::initView);
        }

        initView();
    }

    /**
     * Each call starts one asynchronous request, and the list changes only when that request calls
     * back.
     */
    private void initView() {
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A progress dialog is shown for the first load, or when the layout has no swipe view, and
        // never during a pull-down.
        if (mSwipeRefreshLayout == null || !mSwipeRefreshLayout.isRefreshing()) {
            dialog = ProgressDialog.show(this, "", "Loading...");
        }
        // The server path is resolved through LeagueServer, and the reply arrives in
        // onFetchComplete or onFetchFailure.
        new Fix_FetchDataTask(this).execute(LeagueServer.url("/etsport/app/ethio_fixture.php"));
    }

    /**
     * Every successful fetch builds a new adapter, so the latest server reply fully replaces the
     * rows shown.
     */
    @Override
    public void onFetchComplete(final List<Fix_Application> team) {
        // Dismiss progress dialog and stop refresh animation
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);

        // Set up the data adapter
        ListView lview = findViewById(R.id.listView);
        // The adapter receives the fixture rows as returned by the task, and the list shows them
        // in that order.
        Fix_ApG1Ad_AM adapter = new Fix_ApG1Ad_AM(this, team);
        lview.setAdapter(adapter);
        lview.setTextFilterEnabled(true);

        lview.setOnItemClickListener((parent, view, position, id) -> {
        });
    }

    // --- Language and Banner Ad Management ---


    public void setAppLanguage(String currentLanguageCode) {
        // Check if the language code is in the array of supported languages
        boolean isSupported = Arrays.asList(supportedLanguages).contains(currentLanguageCode.toLowerCase(Locale.ROOT));

        if (isSupported) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Calculates the ad size based on the device's current orientation and screen width.
     */
    private AdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        // Dividing by density gives dp, and the cast truncates. For example, 720 px at density 2.0
        // gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Calculates the optimal adaptive size and initiates loading the Banner Ad.
     */
    private void loadBannerAd() {
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        AdSize adSize = getAdSize();

        // Reuses the existing view on later calls, so the container never holds more than the one
        // AdView this method adds.
        if (mAdView == null) {
            // Create the AdView and add it to the container dynamically
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);

            // Add the ad view to the layout
            adViewContainer.addView(mAdView);
        }

        // Set the calculated adaptive size
        mAdView.setAdSize(adSize);
        adViewContainer.setVisibility(View.VISIBLE);

        // Create an ad request and load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    /**
     * After this runs mAdView is null, so onPause, onResume and onDestroy skip the ad, and a later
     * loadBannerAd creates a new view.
     */
    private void hideBannerAd() {
        if (adViewContainer == null) return;

        if (mAdView != null) {
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        // GONE frees the container's layout space, unlike INVISIBLE.
        adViewContainer.setVisibility(View.GONE);
    }


    // --- Lifecycle Methods ---

    @Override
    protected void onPause() {
        // Pausing the ad before super.onPause and resuming it after super.onResume keeps the two
        // calls in mirror order.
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
        // Destroying the ad frees it once the activity goes away, whether or not hideBannerAd ran
        // earlier.
        if (mAdView != null) mAdView.destroy();
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        // Dismiss progress dialog and stop refresh animation
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);

        // Show error dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popdialog);
        dialog.setTitle("League Result");

        TextView text = dialog.findViewById(R.id.textView2);
        text.setText(msg);

        final Button dialogButton = dialog.findViewById(R.id.b_exit);
        // Dismissing the popup also finishes the activity, so after a failure the user leaves this
        // screen instead of staying on an empty list.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    // --- Options Menu Section ---

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The aboutmenu and topinfo items both lead to the About screen.
        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }

        if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }

        // Passes a fixed web address to whichever app handles ACTION_VIEW.
        if (id == R.id.fb) {
            Uri webpage = Uri.parse("https://facebook.com/exampledev");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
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
            // Builds the store link from getPackageName, so it always points at the installed
            // package.
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
            return true;
        }
        if (id == R.id.moreapp) {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
        }
        // Shares plain text through a chooser, and the message carries the same store link used by
        // rateapp.
        if (id == R.id.shareapp) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            String shareBody = "Download This App" + "\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));
            return true;
        }
        // Item ids not matched above fall through to AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }
}
