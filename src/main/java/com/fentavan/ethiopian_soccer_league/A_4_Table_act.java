/*
 * Shows the league table. onCreate sets up a banner ad, then initView opens a loading dialog and
 * starts Table_FetchDataTask with this activity as its Table_FetchDataListener. The task reports
 * back through onFetchComplete, which fills the ListView through Table_ApplicationAdapter, or
 * through onFetchFailure, which swaps the loading dialog for an error popup. The progress dialog
 * field is shared by initView, both callbacks and onDestroy. Tapping a row sends its rank, team,
 * p1, pg and pt values as string extras to A_4_Table_detials.
 */
package com.fentavan.ethiopian_soccer_league;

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
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.Conect.Table_Application;
import com.fentavan.ethiopian_soccer_league.Conect.Table_ApplicationAdapter;
import com.fentavan.ethiopian_soccer_league.Conect.Table_FetchDataListener;
import com.fentavan.ethiopian_soccer_league.Conect.Table_FetchDataTask;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;

import java.util.Arrays;
import java.util.List;

public class A_4_Table_act extends AppCompatActivity implements Table_FetchDataListener{
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Loading dialog created by initView. Both fetch callbacks and onDestroy dismiss it, and each
     * checks it for null first.
     */
    private ProgressDialog dialog;
    String[] pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_4_main_table);
        {
            // Ads are set up once the layout is in place, whichever way the fetch ends. adView stays
            // null until the posted loadBanner runs, and the lifecycle hooks guard for that. The
            // listener is empty, so the banner load does not wait for initialization.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // This is applied before the posted loadBanner builds its request, so the listed test
            // device ids cover that request. Devices on the list are served test ads.
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
            MobileAds.setRequestConfiguration(configuration);
            adContainerView = findViewById(R.id.ad_view_container);
            // Posting defers loadBanner until the container has been laid out, so getAdSize can
            // read its real width. Called straight from onCreate, getWidth would still return 0.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });
        }
        // Runs after the ad block, so the fetch starts while the banner is still waiting on its
        // posted load.
        initView();

    }

    private void initView() {
        dialog = ProgressDialog.show(this, "", "Loading...");
        // The task is started with this activity as its listener. The endpoint URL is built from
        // the league.server setting.
        new Table_FetchDataTask(this).execute(LeagueServer.url("/json_algorithm/league_2017_18/ethio_table.php"));

        }

    @Override
    public void onFetchComplete(final List<Table_Application> data, String[] p1Array) {
        if (dialog != null) dialog.dismiss();
        // The labels come from the table_list_1 string array resource and are handed to the adapter
        // along with the fetched rows.
        final String[] positionLabels = this.getResources().getStringArray(R.array.table_list_1);

        // The ListView is only filled here, so the table appears only after a successful fetch.
        Table_ApplicationAdapter adapter = new Table_ApplicationAdapter(this, data, positionLabels);
        ListView listView = (ListView) findViewById(R.id.listViews);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // getItemAtPosition asks the adapter, so this is the same Table_Application the
                // tapped row was built from.
                Table_Application clickedRecord = (Table_Application) parent.getItemAtPosition(position);

                // The tapped row's own views are rewritten with the record's values before
                // leaving, using the same rank and fields that go into the extras.
                TextView pid= (TextView) view.findViewById(R.id.pid);
                TextView tx_t = (TextView) view.findViewById(R.id.tx_t);
                TextView tx_p1 = (TextView) view.findViewById(R.id.tx_p1);
                TextView tx_gd = (TextView) view.findViewById(R.id.tx_gd);
                TextView tx_pt = (TextView) view.findViewById(R.id.tx_pt);
                // Maps list position to displayed rank, so position 0 shows "1" and position 17
                // shows "18", one entry for each of the league's 18 clubs.
                int[] ranks = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
                pid.setText("" + ranks[position]);
                tx_t.setText(  clickedRecord.getTeam());
                tx_p1.setText(""+clickedRecord.getP1());
                tx_gd.setText(""+clickedRecord.getPg());
                tx_pt.setText(""+clickedRecord.getPt());

               // Each getter result is turned into text by concatenation with "", because the
               // details screen reads every extra back with getString.
               String team = clickedRecord.getTeam();
               String p1 = ""+ clickedRecord.getP1();
               String pg = ""+ clickedRecord.getPg();
               String pt = ""+ clickedRecord.getPt();

                Intent i = new Intent(getApplicationContext(), A_4_Table_detials.class);
                Bundle b = new Bundle();
                // These keys, pos, team, p1, pg and pt, must match the ones
                // A_4_Table_detials.onCreate reads. A key renamed on one side comes back null on
                // the other.
                b.putString("pos", ""+ranks[position]);
                b.putString("team", team);
                b.putString("p1", p1);
                b.putString("pg", pg);
                b.putString("pt", pt);
                i.putExtras(b);
                startActivity(i);


            }
        });

    }

    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        if (dialog != null) dialog.dismiss();
        // This local Dialog shadows the dialog field. The field, the progress dialog, was
        // dismissed just above, and the click handler below closes this error popup instead.
        final Dialog dialog = new Dialog(A_4_Table_act.this);
        // The bcome layout must contain textView2 and b_exit, because both lookups below are used
        // without a null check.
        dialog.setContentView(R.layout.bcome);
        dialog.setTitle("League Table");

        TextView text = (TextView) dialog.findViewById(R.id.textView2);
        text.setText(msg);

        Button b = (Button) dialog.findViewById(R.id.b_exit);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The exit button closes the popup and then the activity, so a failed fetch
                // returns to the previous screen.
                A_4_Table_act.this.finish();

            }
        });

        dialog.show();
    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so a pause, resume or destroy
        // that comes earlier skips the ad.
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
            // Frees the banner's resources along with the activity.
            adView.destroy();

        }
        // A screen closed while it loads takes its loading dialog down with it.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call builds a new AdView, and removeAllViews drops any earlier one before this one
        // is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is chosen from the container's width as measured by the layout pass that the
        // post waited for.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is the width in pixels. It is 0 until the container has been laid out, and then the
        // full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();


        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating. For example, 1080 px at density 2.75 gives 392.7, so
        // 392 dp is the width the adaptive banner is sized for in the current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // aboutmenu and topinfo both open the About screen.
        if (id == R.id.aboutmenu) {
            Intent about = new Intent(getApplicationContext(), About.class);
            startActivity(about);

            return true;
        }
        if (id == R.id.topinfo) {
            Intent about = new Intent(getApplicationContext(), About.class);
            startActivity(about);

            return true;
        }
        if (id == R.id.fb) {
            String url = "https://facebook.com/example-page";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

            return true;
        }
        if (id == R.id.exitmenu) {
            finish();
            return true;
        }
        else if (id == R.id.rateapp) {
            // The store link is built from getPackageName, so it follows the installed application
            // id.
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        else if (id == R.id.moreapp) {
            String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        }
        else if (id == R.id.shareapp) {
            // Sends a plain-text store link through the system chooser, with the app name as both
            // the subject and the chooser title.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Downloads \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
