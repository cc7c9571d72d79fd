/*
 * Shows one league-table row on its own screen. onCreate reads the pos, team, p1, pg and pt string
 * extras that A_4_Table_act puts in the Intent and writes them into five text views, then sets up
 * a banner ad. The banner is created by loadBanner, which is posted to run after the ad container
 * is laid out. The pause, resume and destroy hooks forward to it once it exists. The options menu
 * opens the About and privacy screens, external links or the share chooser, or it finishes the
 * activity.
 */
package com.fentavan.ethiopian_soccer_league;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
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
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;

import java.util.Arrays;

public class A_4_Table_detials extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_4_table_detials);


        TextView positionView = (TextView) findViewById(R.id.tnum);

        TextView tname = (TextView) findViewById(R.id.week_title);

        TextView pl = (TextView) findViewById(R.id.week_p);
        TextView pg = (TextView) findViewById(R.id.week_pg);
        TextView pt = (TextView) findViewById(R.id.week_pt);

        // getExtras returns null when the Intent carries no extras, so this screen has to be
        // started with the bundle that A_4_Table_act builds. A key missing from that bundle yields
        // null, which setText shows as empty text.
        Bundle b = getIntent().getExtras();
        String position = b.getString("pos");
        String team = b.getString("team");
        String played = b.getString("p1");
        String goalDifference = b.getString("pg");
        String points = b.getString("pt");

        // Values are shown exactly as passed, with no parsing, so the numbers keep the formatting
        // the list screen gave them.
        positionView.setText(position);
        tname.setText(team);
        pl.setText(played);
        pg.setText(goalDifference);
        pt.setText(points);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // This is set before the posted loadBanner builds its request, so the listed test device
        // ids apply to that request.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Posting waits for layout, so getAdSize reads the container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });



    }


    @Override
    public void onPause() {
        // adView is null until loadBanner has run, which is why each lifecycle hook checks it
        // first.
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
        super.onDestroy();
    }


    private void loadBanner() {
        // Each call builds a fresh AdView and clears the container first, so the container holds
        // one banner at a time.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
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

        // The width is 0 before layout, and then the screen width in pixels is used.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are divided by density and truncated to dp. For example, 720 px at density 2.0
        // gives 360 dp.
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
        // aboutmenu and topinfo lead to the same About screen.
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
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        // The privacy entry opens PrivacyP.
        if (id == R.id.privacy) {
            Intent about = new Intent(getApplicationContext(), PrivacyP.class);
            startActivity(about);

            return true;
        }

        else if (id == R.id.moreapp) {
            String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        }
        else if (id == R.id.shareapp) {
            // Shares a plain-text store link, built from the package name, through the system
            // chooser.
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
