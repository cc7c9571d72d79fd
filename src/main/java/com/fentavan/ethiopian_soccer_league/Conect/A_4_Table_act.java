/*
 * Shows the league table. onCreate calls initView, which shows a progress dialog and starts
 * Table_FetchDataTask on a LeagueServer URL, with this activity as the listener. The task then
 * calls onFetchComplete or onFetchFailure. On success the rows are bound through
 * Table_ApplicationAdapter, and tapping a row rewrites that row's views from its item. On failure
 * a popup explains the error and exits the screen, and only this path sets up the banner. As a
 * result adView can be null, which is why the lifecycle methods check it. The options menu opens
 * About, browser links or a share chooser.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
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
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.Connector.LeagueServer;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.Collections;
import java.util.List;

public class A_4_Table_act extends AppCompatActivity implements Table_FetchDataListener {
    /**
     * Ad unit used by the banner that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private AdView adView;

    private FrameLayout adContainerView;
    /**
     * Created in initView, and dismissed by either fetch callback or by onDestroy, whichever runs.
     * The null checks cover callbacks that arrive before it exists.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alistors);
        initView();
    }

    private void initView(){
        // The dialog opens before the task starts, so it covers the whole download.
        dialog = ProgressDialog.show(this, "", "Loading...");
        String url = LeagueServer.url("/sport/n/app/ethio_table.php");

        //Start Download
        Table_FetchDataTask task = new Table_FetchDataTask(A_4_Table_act.this);
        // The task delivers its result back to this activity through the Table_FetchDataListener
        // callbacks.
        task.execute(url);
    }

    @Override
    public void onFetchComplete(List<Table_Application> data, final String[] p1Array) {
        if(dialog != null){
            dialog.dismiss();
        }

        // These labels go to the adapter together with the fetched rows. The click handler below
        // does not use them.
        final String[] positionLabels = getResources().getStringArray(R.array.table_list_1);

        ListView list = (ListView)findViewById(R.id.listView);
        Table_ApplicationAdapter adapter = new Table_ApplicationAdapter(
                A_4_Table_act.this,
                data,
                positionLabels);
        list.setAdapter(adapter);
        list.setTextFilterEnabled(true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The cast needs the adapter to hold Table_Application items. getItemAtPosition
            // returns whatever the adapter stores for that row.
            Table_Application item = (Table_Application) parent.getItemAtPosition(position);
            // The handler writes into the tapped row's own views, not into the data, so the text
            // stays only as long as that view is not rebound to another row.
            TextView txpid1 = (TextView) view.findViewById(R.id.pid);
            TextView txt_1 = (TextView) view.findViewById(R.id.tx_t);
            TextView txp_1 = (TextView) view.findViewById(R.id.tx_p1);
            TextView txpg_1 = (TextView) view.findViewById(R.id.tx_gd);
            TextView txpt_1 = (TextView) view.findViewById(R.id.tx_pt);
            // Ranks follow the rows: position 0 is rank 1, one rank for each club the server sends.
            int pid = position + 1;

            txpid1.setText(pid + "");
            txt_1.setText(item.getTeam());
            txp_1.setText(item.getP1() + "");
            txpg_1.setText(item.getPg() + "");
            txpt_1.setText(item.getPt() + "");
        });

    }

    @Override
    public void onFetchFailure(String msg) {
        // A fetch that ends after the screen closed has no window left for its message.
        if (isDestroyed()) return;
        if(dialog != null){
            dialog.dismiss();
        }
        // A plain Dialog with the popdialog layout. The failure text goes into textView2.
        final Dialog failureDialog = new Dialog(this);
        failureDialog.setContentView(R.layout.popdialog);
        failureDialog.setTitle("League Table");

        TextView tx = (TextView)failureDialog.findViewById(R.id.textView2);
        tx.setText(msg);

        Button exitButton = (Button)failureDialog.findViewById(R.id.b_exit);

        // Exit closes the popup and the activity, so a failed fetch leaves the screen once the
        // user confirms.
        exitButton.setOnClickListener(v -> {
            failureDialog.dismiss();
            A_4_Table_act.this.finish();
        });

        failureDialog.show();

        // This is the only place ads are set up. After a successful fetch, adView stays null and
        // pause, resume and destroy skip it.
        MobileAds.initialize(this, initializationStatus -> {});

        // Since we're loading the banner based on the adContainerView size, we need to wait
        // until this view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // post queues loadBanner on the main thread, so it runs after this method returns. By then
        // the container can be measured and the test device configuration below is already set.
        adContainerView.post(this::loadBanner);
        List<String> testDeviceIds = Collections.singletonList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);
    }
    @Override
    public void onPause() {
        // The banner is paused before the activity's own pause and resumed after super.onResume,
        // so it runs only while the screen is active.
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
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a second call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the banner is added, from the container's current width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // Fall back to the screen width if the container isn't laid out yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, as the adaptive size call expects. For
        // example, a container 1080 px wide at density 2.75 gives 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);
        // The ads library picks the banner height for that width in the current orientation.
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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.aboutmenu) {
            // Both the about item and the top info item open the same About screen.
            startActivity(new Intent(getApplicationContext(),About.class));
            return true;
        }else if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(),About.class));
            return true;
        }else if (id == R.id.fb) {
            Uri uri = Uri.parse("https://facebook.com/examplepage");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }else if (id == R.id.exitmenu) {
            finish();
            return true;
        }else if (id == R.id.rateapp) {
            // The store link is built from the installed package name, so it follows whatever
            // package the app ships under.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } else if (id == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.shareapp) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            // The message body is three lines: a download prompt, the app name, and the store link
            // for this package.
            i.putExtra(Intent.EXTRA_TEXT, "Download This App ..."+'\n'+getText(R.string.app_name)+'\n'+"https://play.google.com/store/apps/details?id="+getPackageName());
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, getText(R.string.app_name)));
            return true;
        }

        // Items not matched above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
