/*
 * Loads league results from the server and lists them. onCreate calls initView, which shows a
 * progress dialog and runs Results_scorer_FetchDataTask on a URL built by LeagueServer, with this
 * activity as the listener. The task reports back through onFetchComplete, which fills the
 * ListView through Results_scorer_ApplicationAdapter_AM and only then sets up the banner ad. A
 * failure instead goes to onFetchFailure, which shows a popup whose button closes the screen. The
 * lifecycle callbacks forward to the banner and take down the progress dialog; the options menu
 * offers about, privacy, store, social, share and exit actions.
 */
package com.fentavan.ethiopian_soccer_league.AmharicVersion;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_Application;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_ApplicationAdapter_AM;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Conect.Results_scorer_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Collections;
import java.util.List;

public class Results_scorer_act_AM extends AppCompatActivity implements Results_scorer_FetchDataListener {
    /**
     * Shown in initView and dismissed by whichever of onFetchComplete, onFetchFailure or onDestroy
     * runs. The null checks let each of them call dismiss without knowing whether the others have.
     */
    private ProgressDialog dialog;
    private InterstitialAd mInterstitialAd;
    /**
     * Stays null until a fetch has succeeded and the posted layout callback has run. After a
     * failed fetch, the lifecycle methods therefore skip it.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "LeagueApp";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alistors);
        initView();
    }

    private void initView() {
        // Shown before the task starts so that it covers the whole request.
        dialog = ProgressDialog.show(this, "", "Loading...");
        // Passing this registers the activity as the listener that later receives onFetchComplete
        // or onFetchFailure.
        Results_scorer_FetchDataTask task = new Results_scorer_FetchDataTask(this);
        String Url = LeagueServer.url("/sport/n/app/ethio_result.php");
        task.execute(Url);
    }

    @Override
    public void onFetchComplete(List<Results_scorer_Application> data) {
        if (dialog != null) dialog.dismiss();

        ListView lv = (ListView) findViewById(R.id.listView);
        // The adapter gets the fetched list as delivered by the task; each row's item is a
        // Results_scorer_Application.
        Results_scorer_ApplicationAdapter_AM adapter = new Results_scorer_ApplicationAdapter_AM(this, data);
        lv.setAdapter(adapter);
        // Text filtering has an effect only when the adapter implements Filterable.
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItemAtPosition returns the adapter's item for the tapped row, cast to the
                // model type. The two scores are then turned into strings with String.valueOf.
                Results_scorer_Application results_scorer_ObjectApp = (Results_scorer_Application) parent.getItemAtPosition(position);

                String team_2_name, team_1_name, team_1_result, date_month, team_2_result, team_1_status, team_2_status;
                date_month = results_scorer_ObjectApp.getDate_month();
                team_1_name = results_scorer_ObjectApp.getTeam_1_name();
                team_2_name = results_scorer_ObjectApp.getTeam_2_name();
                team_1_result = String.valueOf(results_scorer_ObjectApp.getTeam_1_result());
                team_2_result = String.valueOf(results_scorer_ObjectApp.getTeam_2_result());
                team_1_status = results_scorer_ObjectApp.getTeam_1_status();
                team_2_status = results_scorer_ObjectApp.getTeam_2_status();

            }
        });

        //////////////////////////////banner adv
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers one device id to receive test ads for the requests made after this call,
        // including loadBanner's.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //////////////////////////////////banner added

    }


    /////////////////////////////banner adv
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call builds a new AdView and clears the container first, so the container holds
        // just this banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The container has normally been laid out by now, since this runs from the Runnable
        // posted in onFetchComplete.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in dp from the container, falling back to the display width while
     * the container still reports 0.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density to get dp. For example, a 720-pixel container at density
        // 2.0 gives 360 dp for the adaptive size.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // aboutmenu and topinfo both lead to the About screen.
        if (item.getItemId() == R.id.aboutmenu) {

            Intent i = new Intent(getApplicationContext(), About.class);
            startActivity(i);

            return true;
        }

        if (item.getItemId() == R.id.topinfo) {

            Intent i = new Intent(getApplicationContext(), About.class);
            startActivity(i);
            return true;
        }
        if (item.getItemId() == R.id.fb) {
            Uri uri = Uri.parse("https://facebook.com/exampledev");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

            return true;
        }

        if (item.getItemId() == R.id.exitmenu) {
            finish();

            return true;
        }
        // Privacy is tested before the store and share items here. Each test compares the same
        // item id, so any item reaches at most one matching branch.
        if (item.getItemId() == R.id.privacy) {

            Intent privacyIntent = new Intent(getApplicationContext(), PrivacyP.class);
            startActivity(privacyIntent);

            return true;
        } else {

            if (item.getItemId() == R.id.rateapp) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            if (item.getItemId() == R.id.moreapp) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } else {

                // Sends a plain-text message with the app name and its store link. The system
                // chooser lets the user pick the receiving app.
                if (item.getItemId() == R.id.shareapp) {
                    Intent sendIntent = new Intent();

                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Download This App ..." + "\n" + getText(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getText(R.string.app_name)));

                    return true;

                } else {
                    return super.onOptionsItemSelected(item);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        //get rid of the dialog
        if (dialog != null) dialog.dismiss();
        //show the error message in a dialog

        Dialog poDialog = new Dialog(this);
        // The popdialog layout must provide textView2 for the message and b_exit for the button,
        // because both are looked up by id below.
        poDialog.setContentView(R.layout.popdialog);
        poDialog.setTitle("League" + " " + "Result");

        TextView text = (TextView) poDialog.findViewById(R.id.textView2);
        text.setText(msg);

        Button dialogButton = (Button) poDialog.findViewById(R.id.b_exit);
        // The button closes the popup and finishes the activity, so a failed load leaves the
        // screen rather than showing an empty list.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poDialog.dismiss();
                finish();
            }
        });

        poDialog.show();
    }
}
