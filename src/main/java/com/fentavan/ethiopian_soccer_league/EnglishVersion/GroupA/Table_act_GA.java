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
 * League table screen. Unlike the results screen, it has no pull-to-refresh and no cache fallback.
 * Any failure goes straight to the error dialog.
 */
public class Table_act_GA extends AppCompatActivity implements Table_FetchDataListener {

    // Tag for logging
    private static final String TAG = "LeagueApp";

    // Ad View members
    private AdView mAdView;
    private FrameLayout adViewContainer;

    // AdMob Ad Unit ID for the Banner
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // Supported Language Declaration
    private final String[] supportedLanguages = {"en", "ar"};

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alistors);

        // 1. LANGUAGE CHECK: Check the device's current language and load/hide the ad accordingly.
        setAppLanguage(Locale.getDefault().getLanguage());
        // setAppLanguage ran above while adViewContainer was still null, so it only logged. The
        // check runs again in step 3.
        EdgeToEdgeHelper.setupActivity(this);
        EdgeToEdgeHelper.quickSetup(this,R.id.edgetoedge,EdgeToEdgeHelper.InsetOptions.ALL,null,null);

        // 2. FIND CONTAINER: Find the dedicated container for the ad
        adViewContainer = findViewById(R.id.ad_view_container);

        // 3. INITIALIZE AD VIEW: Create and load the adaptive banner for en and ar, hide it otherwise
        setAppLanguage(Locale.getDefault().getLanguage());

        // 4. APP LOGIC: Initialize data fetching
        initView();
    }

    private void initView() {
        // Always modal here, since there is no swipe spinner on this screen.
        dialog = ProgressDialog.show(this, "", "Loading...");
        Table_FetchDataTask task = new Table_FetchDataTask(this);
        task.execute(LeagueServer.url("/etsport/app/ethio_table.php"));
    }

    @Override
    public void onFetchComplete(List<Table_Application> data, String[] params) {
        if (dialog != null) dialog.dismiss();

        // Rank labels come from a resource array and are passed to the adapter alongside the
        // fetched rows.
        String[] rankLabels = getResources().getStringArray(R.array.table_list_1);
        ListView lv = findViewById(R.id.listView);
        lv.setAdapter(new Table_ApplicationAdapter(this, data, rankLabels));
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Table_Application entry = (Table_Application) parent.getItemAtPosition(position);

            // These views belong to the clicked row and are overwritten from its item. pid gets
            // position + 1, so row 0 shows 1 and row 17 shows 18.
            TextView pid = view.findViewById(R.id.pid);
            TextView team = view.findViewById(R.id.tx_t);
            TextView p1 = view.findViewById(R.id.tx_p1);
            TextView pg = view.findViewById(R.id.tx_gd);
            TextView pt = view.findViewById(R.id.tx_pt);

            // Set values to the views
            pid.setText("" + (position + 1));
            team.setText(entry.getTeam());
            // Prefixing "" passes a String, so a numeric value is never taken as a string resource
            // id.
            p1.setText("" + entry.getP1());
            pg.setText("" + entry.getPg());
            pt.setText("" + entry.getPt());
        });
    }

    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        if (dialog != null) dialog.dismiss();
        // This local Dialog shadows the ProgressDialog field dismissed just above.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popdialog);
        dialog.setTitle("League Table");
        TextView tv = dialog.findViewById(R.id.textView2);
        // Not null-checked. R.layout.popdialog must contain textView2 and b_exit.
        tv.setText(msg);
        Button b = dialog.findViewById(R.id.b_exit);
        b.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }


    // ---------------------------------------------------------------------
    // AdMob Language and Ad Size Logic
    // ---------------------------------------------------------------------

    /**
     * Setter method to check the language and load or hide the ad.
     */
    public void setAppLanguage(String languageCode) {
        // Ensure the language code is lowercase for case-insensitive comparison
        String currentLang = languageCode.toLowerCase(Locale.ROOT);

        // Load or hide the ad based on the current language code.
        if (Arrays.asList(supportedLanguages).contains(currentLang)) {
            // If the language is supported, load the ad
            loadBannerAd();
        } else {
            // Otherwise, hide the view to prevent ad impressions
            hideBannerAd();
        }
    }

    /**
     * Calculates the adaptive ad size based on the current window width.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Pixel width divided by density, truncated to whole dp. For example, 720 px at density
        // 2.0 gives 360 dp.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);

        // Return the size that fits the current window width and anchors to the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // ---------------------------------------------------------------------
    // AdView Lifecycle Methods
    // ---------------------------------------------------------------------

    /**
     * Configures and loads the adaptive banner ad request.
     */
    private void loadBannerAd() {
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        // Calculate the adaptive size
        AdSize adSize = getAdSize();

        // 1. Create and configure the AdView if it doesn't exist
        if (mAdView == null) {
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);

            // Add the AdView to the container programmatically
            adViewContainer.addView(mAdView);
        }

        // Set the calculated adaptive size
        mAdView.setAdSize(adSize);

        // 2. Make the dedicated container visible
        adViewContainer.setVisibility(View.VISIBLE);

        // 3. Load the ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    /**
     * Hides the ad view by hiding the parent container
     */
    private void hideBannerAd() {
        // Nothing to hide before the container lookup in onCreate.
        if (adViewContainer == null) return;

        // Destroyed and set to null, so loadBannerAd builds and attaches a new AdView next time.
        if (mAdView != null) {
            // Remove the dynamically created view from the container
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        adViewContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        // The ad pauses before the activity and resumes after it.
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
        // Null if the banner was already removed by hideBannerAd.
        if (mAdView != null) mAdView.destroy();
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    // ---------------------------------------------------------------------
    // Menu and Other App Methods
    // ---------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
       // aboutmenu and topinfo both open About.
       if (id == R.id.aboutmenu){
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }if (id == R.id.topinfo){
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }if (id == R.id.fb){
            String url = "https://facebook.com/examplepage";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            return true;
        }if (id == R.id.privacy){
            startActivity(new Intent(getApplicationContext(), PrivacyP.class));
            return true;
        }if (id == R.id.exitmenu){
            finish();
            return true;
        }if (id == R.id.rateapp){
            final String appName = getPackageName();
            String url = "https://play.google.com/store/apps/details?id=" + appName;
            final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(rateIntent);
            return true;
        }if (id == R.id.moreapp){
            String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else if (id == R.id.shareapp) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            String shareText = "Download This App" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name)));
            return true;
        }return super.onOptionsItemSelected(item);
    }
}
