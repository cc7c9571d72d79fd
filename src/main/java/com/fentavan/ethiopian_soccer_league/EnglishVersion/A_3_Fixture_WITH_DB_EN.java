/*
 * Loads every row of table FixdTB from the fixture database into parallel string arrays and passes
 * them to A_3_Fix_List to fill the list view, then sets up an adaptive banner and the options
 * menu. onCreate runs in a fixed order: it prepares the database, reads all rows, closes the
 * cursor and then the adapter, binds the list, configures the ads SDK, and posts loadBanner so it
 * runs after layout. The AdView is created only in loadBanner, so the lifecycle callbacks pass
 * pause, resume and destroy to it only once it exists. getAdSize turns the container width into
 * density-independent pixels for the adaptive banner size.
 */
package com.fentavan.ethiopian_soccer_league.EnglishVersion;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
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
import com.fentavan.ethiopian_soccer_league.Algorithm.FixtureDbAdapter_EN;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Conect.A_3_Fix_List;
import com.fentavan.ethiopian_soccer_league.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Fixture list for every match in table FixdTB, shown through A_3_Fix_List, with an adaptive
 * banner in ad_view_container and the shared options menu.
 */
public class A_3_Fixture_WITH_DB_EN extends AppCompatActivity {

    TextView changetime ;
    Cursor cursor;
    /**
     * Parallel arrays, one for each column read. Entry i in every array comes from the same row.
     * The numbers match the cursor column indexes, so columns 0 and 3 have no array.
     */
    String [] column1,column2,column4,column5,column6,column7,column8;
    /**
     * In onCreate, column6Alias and column7Alias are set to the same array objects as column6 and
     * column7, so they share contents rather than holding copies.
     */
    String[] column6Alias;
    String[] column7Alias;
    String table;
    String query;

    /**
     * Parses each string into an int at the same index. An empty input gives an empty result. Any
     * null entry, or any entry that is not a plain decimal integer, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int[] std(String[] arg) {
        int[] rarg = new int[arg.length];
        for (int i= 0;i<arg.length;i++){
            rarg[i]= Integer.parseInt(arg[i]);

        }
        return rarg;
    }

    private static final String TAG = "ExampleDev";

// banner
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted runnable calls loadBanner, which is why onPause, onResume and
     * onDestroy check it first.
     */
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afixlist);

        changetime = (TextView)findViewById(R.id.changetime);
        changetime.setText("May Date and Time will be changes!");
        ListView listView = (ListView) findViewById(R.id.listView);

        FixtureDbAdapter_EN fixtureDbAdapter_en = new FixtureDbAdapter_EN(this);

        // An IOException from createDataBase is only printed, and the query below still runs
        // against the database the adapter opens.
        try {
            fixtureDbAdapter_en.createDataBase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // dynamic array
        ArrayList<String> Grp1 = new ArrayList<String>();
        ArrayList<String> Grp2 = new ArrayList<String>();
        ArrayList<String> Grp4 = new ArrayList<String>();
        ArrayList<String> Grp5 = new ArrayList<String>();
        ArrayList<String> Grp8 = new ArrayList<String>();
        ArrayList<String> Grp6 = new ArrayList<String>();
        ArrayList<String> Grp7 = new ArrayList<String>();
         // first four row display
        String[] forBid_col1 = new String[4];
        String[] forBid_col2 = new String[4];
        String[] forBid_col4 = new String[4];
        String[] forBid_col5 = new String[4];
        String[] forBid_col8 = new String[4];
        String[] forBid_col6 = new String[4];
        String[] forBid_col7 = new String[4];
        table="FixdTB";

        //select all
        query = String.format("SELECT * FROM "+table+"");
        // Selects every column of every row. With the fixed table name and no format arguments,
        // String.format returns the concatenated text unchanged.
        cursor= fixtureDbAdapter_en.getReadableDatabase().rawQuery(query,null);
        int index=0;
        // moveToNext starts before the first row, so an empty table skips the loop. Every array
        // below then has length 0, and the adapter gets an empty list.
        while(cursor.moveToNext()){
            // Reads indexes 1, 2 and 4 to 8, so the query must return at least nine columns for
            // index 8 to be valid.
            String col1= (cursor.getString(1));
            Grp1.add(col1);
            String col2= (cursor.getString(2));
            Grp2.add(col2);
            String col4 = cursor.getString(4);
            Grp4.add(col4);
            String col5 = cursor.getString(5);
            Grp5.add(col5);
            String col6 = cursor.getString(6);
            Grp6.add(col6);
            String col7 = cursor.getString(7);
            Grp7.add(col7);
            String col8 = cursor.getString(8);
            Grp8.add(col8);
            // Only the first four rows are also copied into the forBid arrays. index stops growing
            // at 4, which keeps the writes inside their length of 4. With six rows, rows 0 to 3
            // are copied and rows 4 and 5 are not.
            if (index < 4) {
                forBid_col1[index] = col1;
                forBid_col2[index] = col2;
                forBid_col4[index] = col4;
                forBid_col5[index] = col5;
                forBid_col8[index] = col8;
                forBid_col6[index] = col6;
                forBid_col7[index] = col7;
                index++;
            }
        }
        // The cursor is closed before the adapter, so all rows have been read while the database
        // is still open.
        cursor.close();
        fixtureDbAdapter_en.close();

        // All seven lists grow together in the loop and have the same size. The copy loop below
        // therefore uses Grp1's size as the bound for every array.
        column1 = new String[Grp1.size()];
        column2 = new String[Grp2.size()];
        column4 = new String[Grp4.size()];
        column5 = new String[Grp5.size()];
        column8 = new String[Grp8.size()];
        column6 = new String[Grp6.size()];
        column7 = new String[Grp7.size()];

        column6Alias = column6;
        column7Alias = column7;
        for (int i = 0; i < Grp1.size(); i++) {
            column1[i] = Grp1.get(i);
            column2[i] = Grp2.get(i);
            column4[i] = Grp4.get(i);
            column5[i] = Grp5.get(i);
            column8[i] = Grp8.get(i);
            column6[i] = Grp6.get(i);
            column7[i] = Grp7.get(i);

        }

        // The adapter gets the arrays in column order 1, 2, 4, 5, 6, 7, 8. Index i of each array
        // describes the same fixture row.
        A_3_Fix_List adapter = new A_3_Fix_List(getApplicationContext(), column1, column2, column4, column5 , column6Alias, column7Alias, column8);

        listView.setAdapter(adapter);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device id as a test device for the ad requests made after this
        // configuration is set.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we can get the
        // width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
    }

    @Override
    public void  onPause() {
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


    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs from the runnable posted in onCreate, after the container has been laid out. Each call
     * swaps any existing child of the container for a new AdView, and adView always points to the
     * one added.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    /** Anchored adaptive banner size for the width of the ad container, in the current orientation. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth is in pixels and is 0 before layout, which is why the zero case below falls
        // back to the full display width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates. A 1080 pixel container at density 2.75 gives 1080 /
        // 2.75 = 392.7, which is passed on as 392.
        int adWidth = (int) (adWidthPixels / density);

        // here is the return AdSize
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public boolean  onCreateOptionsMenu (Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        // Returning true shows the menu inflated from nav_main.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true. aboutmenu and topinfo both open About.
        int id = item.getItemId();
        //About activity
        if (id == R.id.aboutmenu) {
            Intent i = new Intent(getApplicationContext(), About.class);
            startActivity(i);

            return true;
        }
        if (id == R.id.topinfo) {
            Intent about = new Intent(getApplicationContext(), About.class);
            startActivity(about);

            return true;
        }

        //Facebook activity
        else if (id == R.id.fb) {
            Uri uri = Uri.parse("https://facebook.com/exampledev");
            Intent launchFb = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(launchFb);

            return true;
        }
        //Exit app
        else if (id == R.id.exitmenu) {
            // finish closes this activity only. Other activities on the back stack are left in
            // place.
            finish();

            return true;
        }


        else if (id == R.id.privacy) {
            Intent privacy = new Intent(getApplicationContext(), PrivacyP.class);
            startActivity(privacy);
            return true;
        }
        else if (id == R.id.rateapp) {
            // The store link is built from the running package name, so it follows whatever
            // application id the build uses.
            String storeUrl = "https://play.google.com/store/apps/details?id="
                    + this.getPackageName();
            Uri uri = Uri.parse(storeUrl);
            Intent launchApp = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(launchApp);
            return true;

        } else if (id != R.id.moreapp) {
            // Every id except moreapp reaches this point. Only shareapp is handled here, and any
            // other id drops through to the superclass call at the end.
            if (id == R.id.shareapp) {

                // Builds an ACTION_SEND with type text/plain, wrapped in a chooser titled with the
                // app name so the user picks the app that receives it.
                Intent share = new Intent();

                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "Download This App ...\n" + getText(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName());
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, getText(R.string.app_name)));
                return true;
            }

        } else {
            // The moreapp branch opens the developer page without returning true itself, so the
            // method then returns the superclass result.
            String url = "https://play.google.com/store/apps/developer?id=Example+Dev";
            Uri uri = Uri.parse(url);
            Intent launch = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(launch);
        }

        // Ids the chain does not handle, and the moreapp case, get the superclass default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
