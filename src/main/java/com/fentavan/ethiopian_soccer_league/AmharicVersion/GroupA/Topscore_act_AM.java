/*
 * Shows the league's top-scorer list in a list view and can show a banner ad. onCreate fills the
 * header labels, binds swipe-to-refresh to initView and calls it once; initView starts a fetch
 * task with this activity as its listener. The task's outcome arrives in onFetchComplete or
 * onFetchFailure, and both first dismiss the shared progress dialog and stop the refresh spinner.
 * The banner is built or removed by setAppLanguage from the device's default language, and the
 * same mAdView follows the activity's pause, resume and destroy. The options menu opens other
 * screens or hands links and share text to other apps.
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
import android.view.MenuInflater;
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

public class Topscore_act_AM extends AppCompatActivity implements Top_scorer_FetchDataListener {
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "ExampleDev";
    /**
     * Language codes that get a banner; any other default language, for example "am", sends
     * setAppLanguage to hideBannerAd.
     */
    private final String[] supportedLanguages = {"en", "ar"};
    private AdView mAdView;
    /**
     * One progress dialog shared by initView and both fetch callbacks, so whichever callback runs
     * can dismiss it.
     */
    private ProgressDialog dialog;
    private FrameLayout adViewContainer;
    TextView titledes;
    TextView num;
    TextView name;
    TextView team;
    TextView goal;
    TextView season;
    TextView describe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atop_main);
        String currentLanguage = Locale.getDefault().getLanguage();
        setAppLanguage(currentLanguage);
        EdgeToEdgeHelper.setupActivity(this);
        EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge,
                EdgeToEdgeHelper.InsetOptions.ALL, null, null);
        adViewContainer = findViewById(R.id.ad_view_container);
        // loadBannerAd and hideBannerAd return early while adViewContainer is null, so the
        // language check must come again after the container lookup.
        setAppLanguage(currentLanguage);
        this.setTitle("ጎል አግቢ");
        num = findViewById(R.id.num);
        name = findViewById(R.id.name);
        team = findViewById(R.id.team);
        goal = findViewById(R.id.goal);
        num.setText("ቁ.");
        if (name != null) name.setText("ስም");
        if (team != null) team.setText("ቡድን");
        if (goal != null) goal.setText("ጎል");
        titledes = findViewById(R.id.titledes);
        season = findViewById(R.id.season);
        describe = findViewById(R.id.describe);
        if (titledes != null) titledes.setText("ከፍተኛ ግብ አስቆጣሪ");
        if (season != null) season.setText("የኢትዮጵያ ፕሪሚየር ሊግ 2019");
        if (describe != null) describe.setText("ከፍተኛ ግብ አስቆጣሪ");

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
            // Each pull starts a whole new fetch through initView.
            swipeRefreshLayout.setOnRefreshListener(this::initView);
        }
        initView();
    }

    private void initView() {
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            // While the swipe spinner is already showing, no dialog is added, so the user never
            // sees two loading indicators at once.
            dialog = ProgressDialog.show(Topscore_act_AM.this, "", "Loading...");
        }
        // The activity passes itself as the listener, which is how the result gets back to
        // onFetchComplete or onFetchFailure.
        Top_scorer_FetchDataTask task = new Top_scorer_FetchDataTask(Topscore_act_AM.this);
        task.execute(LeagueServer.url("/etsport/app/ethio_top_scorer.php"));
    }

    // Shows the banner only for supported languages, otherwise removes it.
    public void setAppLanguage(String languageCode) {
        List<String> languages = Arrays.asList(supportedLanguages);
        // Lowercasing with Locale.ROOT lets "EN" match "en" whatever the device locale.
        if (languages.contains(languageCode.toLowerCase(Locale.ROOT))) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }

    private AdSize getAdSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int adWidthPixels = metrics.widthPixels;
        float density = metrics.density;
        // Converts screen width from pixels to density-independent units and truncates. For
        // example, 1080 px at density 2.625 gives 411.43, so the width is 411.
        int adWidth = (int) (adWidthPixels / density);
        // The adaptive banner height comes from this width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }
        AdSize adSize = getAdSize();
        // The AdView is created and added to the container only once. Later calls reuse it and
        // only update its size and request a new ad.
        if (mAdView == null) {
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
            adViewContainer.addView(mAdView);
        }
        // The size is set again on every call, so a repeated call picks up the current width.
        mAdView.setAdSize(adSize);
        adViewContainer.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    private void hideBannerAd() {
        if (adViewContainer == null) return;
        if (mAdView != null) {
            // The view is removed and destroyed, and the field is nulled, so the next loadBannerAd
            // builds a fresh AdView instead of reusing a destroyed one.
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        adViewContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity pauses, and resumed only after super.onResume, so
        // it runs only while the screen is active.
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

    @Override
    public void onFetchComplete(List<Top_scorer_Application> data, String[] uniqueID) {
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The adapter gets this string array along with the fetched rows.
        String[] tableList = getResources().getStringArray(R.array.table_list_1);

        Top_scorer_ApplicationAdapter adapter = new Top_scorer_ApplicationAdapter(this, data, tableList);
        ListView listView = findViewById(android.R.id.list);
        // A new adapter replaces the old one on every successful fetch, so a refresh redraws the
        // whole list.
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // getItemAtPosition returns the adapter's item, so the row tapped and the scorer
            // object always match.
            Top_scorer_Application scorer_Application = (Top_scorer_Application) parent.getItemAtPosition(position);
            TextView pid = view.findViewById(R.id.pid);
            TextView tx_t = view.findViewById(R.id.tx_t);
            TextView tx_p1 = view.findViewById(R.id.tx_p1);

            // Rank shown is the 1-based list position
            pid.setText("" + (position + 1));
            // Concatenating with "" turns a null value from a getter into the text "null" instead
            // of throwing.
            tx_t.setText("" + scorer_Application.getPlayer());
            tx_p1.setText("" + scorer_Application.getP1());
        });
    }

    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        // Once the activity is known to be alive, the loading indicators are cleared before the
        // error popup shows.
        if (dialog != null) dialog.dismiss();
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        final Dialog dl = new Dialog(Topscore_act_AM.this);
        dl.setContentView(R.layout.popdialog);
        dl.setTitle("Top Goal Scorer");
        TextView text = dl.findViewById(R.id.textView2);
        // The popup shows the message text exactly as the fetch task passed it.
        text.setText(msg);
        Button dialogButton = dl.findViewById(R.id.b_exit);
        dialogButton.setOnClickListener(v -> {
            dl.dismiss();
            // Leaving the popup also closes this screen, so a failed load returns the user to the
            // previous screen and doesn't leave an empty list.
            finish();
        });
        dl.show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Returning true makes the inflated menu visible.
        inflater.inflate(R.menu.nav_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The aboutmenu and topinfo items both open the same About screen.
        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }
        if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));
            return true;
        }
        if (id == R.id.fb) {
            // Opens the page in whatever app handles ACTION_VIEW for that link.
            Uri webpage = Uri.parse("https://facebook.com/exampledev");
            Intent web = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(web);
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
            // The store link is built from this app's own package name, so it follows the
            // installed build.
            Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent web = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(web);
            return true;
        }
        // This branch does not return true itself, so control goes on to the super call at the
        // end.
        if (id == R.id.moreapp) {
            Uri webpage = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev");
            Intent web = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(web);
        } else if (id == R.id.shareapp) {
            final String appPackageName = getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            // The share text is a fixed line plus the store link for this package, sent as
            // text/plain.
            sendIntent.putExtra(Intent.EXTRA_TEXT, ("Download This App" + "\n" + "https://play.google.com/store/apps/details?id=" + appPackageName));
            sendIntent.setType("text/plain");
            // The chooser lets the user pick which app receives the share, titled with the app
            // name.
            startActivity(Intent.createChooser(sendIntent, getText(R.string.app_name)));
            return true;
        }
        // Items not matched above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
