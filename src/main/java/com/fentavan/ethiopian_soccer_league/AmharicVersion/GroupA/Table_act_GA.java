/*
 * Shows the league standings fetched from the league server as a list, with an adaptive banner ad
 * that is shown or hidden depending on the device language. onCreate wires up the views and a
 * pull-to-refresh, and both lead to initView. initView shows a progress dialog unless the swipe
 * spinner is already running, then starts a Table_FetchDataTask. That task reports back through
 * onFetchComplete or onFetchFailure, and each of them clears the dialog and the spinner. The
 * dialog field is shared by initView, both callbacks and onDestroy, while mAdView and
 * adViewContainer hold the banner state that the lifecycle methods pause, resume and destroy.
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
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Connector.Table_Application;
import com.fentavan.ethiopian_soccer_league.Connector.Table_ApplicationAdapter;
import com.fentavan.ethiopian_soccer_league.Connector.Table_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Connector.Table_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own Table_FetchDataListener, so the fetch task it starts calls straight back
 * into this instance when it finishes.
 */
public class Table_act_GA extends AppCompatActivity implements Table_FetchDataListener {

    /**
     * Holds the latest loading dialog. It is assigned only when initView is not driven by a swipe,
     * and it is dismissed in both fetch callbacks and in onDestroy.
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
     * Matched against the lowercased device language code. For example "EN" becomes "en" and shows
     * the banner, while "am" matches nothing and hides it.
     */
    private final String[] supportedLanguages = new String[]{"en","ar"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alistors);
        setTitle("Table");
        // Runs before adViewContainer is assigned, so loadBannerAd and hideBannerAd both return
        // early here. The check runs again below the container lookup.
        setAppLanguage(Locale.getDefault().getLanguage());
        EdgeToEdgeHelper.setupActivity(this);
        EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, EdgeToEdgeHelper.InsetOptions.ALL,
                null, null);

        // --- Initialize Ad Container and Load Banner ---
        adViewContainer = findViewById(R.id.ad_view_container);
        // Must come after the container lookup, otherwise the banner is neither shown nor hidden.
        // Languages other than en and ar hide it.
        setAppLanguage(Locale.getDefault().getLanguage());

        titledes = (TextView) findViewById(R.id.titledes);
        season = (TextView) findViewById(R.id.season);
        describe = (TextView) findViewById(R.id.describe);

        // Null checks to prevent crashes if IDs are missing in layout XML
        if (titledes != null) titledes.setText("የደረጃ ሰንጠረዥ");
        if (season != null) season.setText("የኢትዮጵያ ፕሪሚየር ሊግ 2019");
        if (describe != null) describe.setText("የደረጃ ሰንጠረዥ");

        // A pull-down calls initView again while the spinner is already refreshing, so no second
        // progress dialog is shown on top of it.
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
            mSwipeRefreshLayout.setOnRefreshListener(this::initView);
        }

        initView();
    }

    /**
     * Starts one fetch per call, and every call replaces the previous list only when its result
     * arrives.
     */
    private void initView() {
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The blocking dialog appears on the first load, or when the layout has no swipe view,
        // because a swipe refresh already shows its own spinner.
        if (mSwipeRefreshLayout == null || !mSwipeRefreshLayout.isRefreshing()) {
            dialog = ProgressDialog.show(this, "", "Loading...");
        }
        // The fetch runs asynchronously against the server path built by LeagueServer, and its
        // result comes back later through onFetchComplete or onFetchFailure.
        new Table_FetchDataTask(this).execute(LeagueServer.url("/etsport/app/ethio_table.php"));
    }

    /**
     * Builds a new adapter on every successful fetch, so a refresh replaces the whole list instead
     * of appending rows to it.
     */
    @Override
    public void onFetchComplete(final List<Table_Application> team, String[] lgs) {
        // Dismiss progress dialog and stop refresh animation
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);

        // Rank labels come from the table_list_1 resource and are passed to the adapter along
        // with the rows.
        String[] rankLabels = getResources().getStringArray(R.array.table_list_1);

        // Set up the data adapter
        ListView lview = findViewById(R.id.listView);
        // The adapter gets the rows and the rank labels together and lays out each row from them.
        Table_ApplicationAdapter adapter = new Table_ApplicationAdapter(this, team, rankLabels);
        lview.setAdapter(adapter);
        lview.setTextFilterEnabled(true);

        // A tap rewrites the tapped row's own views from the item at the same position. tx_t gets
        // getTeam, tx_p1 gets getP1, tx_gd gets getPg and tx_pt gets getPt.
        lview.setOnItemClickListener((parent, view, position, id) -> {
            Table_Application item = (Table_Application) parent.getItemAtPosition(position);
            // These lookups expect all five ids in the row layout, and a missing id makes the
            // setText calls below throw.
            TextView pid = view.findViewById(R.id.pid);
            TextView teamText = view.findViewById(R.id.tx_t);
            TextView p1Text = view.findViewById(R.id.tx_p1);
            TextView gdText = view.findViewById(R.id.tx_gd);
            TextView ptText = view.findViewById(R.id.tx_pt);

            // The row number is position + 1, so position 0 shows 1, however many rows there are.
            pid.setText((position + 1) + "");
            teamText.setText(item.getTeam());
            // Appending "" turns each value into a String, so setText shows the number itself and
            // does not read it as a resource id.
            p1Text.setText(item.getP1() + "");
            gdText.setText(item.getPg() + "");
            ptText.setText(item.getPt() + "");
        });
    }

    /**
     * Clears the loading UI first, then shows a popup with the failure message.
     */
    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);

        // This local popup shadows the progress-dialog field, which has already been dismissed
        // above.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popdialog);
        dialog.setTitle("League Table");

        TextView text = dialog.findViewById(R.id.textView2);
        text.setText(msg);

        final Button dialogButton = dialog.findViewById(R.id.b_exit);
        // The button closes the popup and finishes the activity, so a failed load leaves this
        // screen instead of showing an empty list.
        dialogButton.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }

    // --- Language and Banner Ad Management ---

    public void setAppLanguage(String currentLanguageCode) {
        // Locale.ROOT keeps the lowercasing independent of the device locale's casing rules.
        boolean isSupported = Arrays.asList(supportedLanguages).contains(currentLanguageCode.toLowerCase(Locale.ROOT));

        if (isSupported) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * The adaptive banner call takes its width in dp, so the screen width is converted from
     * pixels. For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Creates the AdView once and reuses it, so later calls only reset the size, show the
     * container and request a new ad.
     */
    private void loadBannerAd() {
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        AdSize adSize = getAdSize();

        // A non-null mAdView means the view is already inside the container, and adding it again
        // would fail.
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

    /**
     * Removing and destroying the view and setting the field to null makes the next loadBannerAd
     * build a fresh view, and makes the lifecycle methods skip the ad.
     */
    private void hideBannerAd() {
        if (adViewContainer == null) return;

        if (mAdView != null) {
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        // GONE is used instead of INVISIBLE, so the empty container takes up no layout space.
        adViewContainer.setVisibility(View.GONE);
    }

    // --- Lifecycle Methods ---

    @Override
    protected void onPause() {
        // The ad is paused before the superclass pause and resumed after the superclass resume, so
        // the two calls run in mirror order.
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

        // The aboutmenu and topinfo items both open the About screen.
        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }

        if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }

        // Hands a fixed web address to whatever app handles ACTION_VIEW for it.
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
            // The store link is built from the running package name, so it follows the package the
            // build installs under.
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
            return true;
        }
        if (id == R.id.moreapp) {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
        }
        // createChooser makes the system show the app picker every time, and the shared text
        // carries the same store link as rateapp.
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
        // Items not matched above go to AppCompatActivity's own handling.
        return super.onOptionsItemSelected(item);
    }
}
