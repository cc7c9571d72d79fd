/*
 * Shows the fixtures and results of one team, named by the "post" extra of the launching intent.
 * onCreate reads every FixdTB row where that team is team1 or team2 through FixtureDbAdapter_AM.
 * It copies the cursor's columns into parallel lists, then arrays, and hands them to A_3_Fix_List
 * for the ListView. It also starts an interstitial load and, once the ad container has been laid
 * out, an adaptive banner whose width comes from getAdSize; the pause, resume and destroy
 * callbacks forward to that banner once it exists. The options menu opens the about and privacy
 * screens, store and social links, a share chooser, or closes the screen.
 */
package com.fentavan.ethiopian_soccer_league.AmharicVersion;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentavan.ethiopian_soccer_league.Algorithm.FixtureDbAdapter_AM;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Conect.A_3_Fix_List;
import com.fentavan.ethiopian_soccer_league.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class A_3_Fixture_WITH_DB_Team_AM extends AppCompatActivity {
    TextView changetime;
    /**
     * Holds the interstitial once its asynchronous load succeeds, and is reset to null when the
     * load fails; nothing in onCreate waits for it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created only in loadBanner, which runs from a posted Runnable, so it is still null for a
     * short time after onCreate; the lifecycle methods check for that.
     */
    private AdView adView;

    private FrameLayout adContainerView;
    private static final String TAG = "LeagueApp";
    /**
     * Banner unit used by loadBanner; the interstitial takes its unit from the
     * interstitial_ad_unit_id string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    Cursor cursor;
    /**
     * Filled once in onCreate as parallel arrays, so index i of each array describes the same
     * match row. The round1 and round2 pairs end up referring to the same two arrays.
     */
    String[] team1_name, team2_name, score1, score2, date_m, round1_name, round1_res, round2_name, round2_res;

    String table, query;

    /**
     * Parses each string to an int in the same order, e.g. {"3","0"} gives {3,0}. A null or
     * non-numeric entry throws NumberFormatException, and a null array throws
     * NullPointerException.
     */
    public static int[] std(String[] strArray) {
        int[] intArray = new int[strArray.length];
        for (int i = 0; i < strArray.length; i++)
            intArray[i] = Integer.parseInt(strArray[i]);
        return intArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afixlist);
        changetime = (TextView) findViewById(R.id.changetime);
        changetime.setText("የጫወታ ፕሮግራሞች ሰዓት ሊቀየሩ ይችላሉ!");

        /////////////////////////////////for intestitial AD
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs in the background; the callback below stores the result in mInterstitialAd
        // or clears it.
        InterstitialAd.load(this, "" + getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("LeagueApp", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("LeagueApp", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                }
        );
        /////////////////////////////////for intestitial AD

        ListView listView = (ListView) findViewById(R.id.listView);
        FixtureDbAdapter_AM myDbHelper;
        myDbHelper = new FixtureDbAdapter_AM(this);
        try {
            // Prepares the database file that the helper opens further down. An IOException is
            // only printed, and the query still runs against whatever getReadableDatabase returns.
            myDbHelper.createDataBase();

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // Growable lists are used because the number of matching rows is known only after the
        // cursor has been read to its end.
        final ArrayList<String> team1_nameTMP = new ArrayList<String>();
        final ArrayList<String> team2_nameTMP = new ArrayList<String>();
        final ArrayList<String> score1TMP = new ArrayList<String>();
        final ArrayList<String> score2TMP = new ArrayList<String>();

        final ArrayList<String> date_mTMP = new ArrayList<String>();
        final ArrayList<String> round1_nameTMP = new ArrayList<String>();
        final ArrayList<String> round1_resTMP = new ArrayList<String>();

        //////////////////////////////fix result only
        String[] team1_name2, team2_name2, score12, score22, date_m2, rnd_1_name2, rnd_1_res2;
        team1_name2 = new String[4];
        team2_name2 = new String[4];
        score12 = new String[4];
        score22 = new String[4];
        date_m2 = new String[4];
        rnd_1_name2 = new String[4];
        rnd_1_res2 = new String[4];

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the caller must put the
        // team name under "post". The same string becomes the screen title and both query
        // arguments.
        String teamName = extras.getString("post");
        setTitle("" + teamName);

        table = "FixdTB";
        // The team name is bound to both placeholders, so a match is found whether the team played
        // as team1 or team2.
        query = String.format("SELECT * FROM " + table + " WHERE team1 =? OR team2 =?");

        SQLiteDatabase db = myDbHelper.getReadableDatabase();
        cursor = db.rawQuery(query, new String[]{String.valueOf(teamName), String.valueOf(teamName)});
        int copied = 0;
        // Columns are read by position from SELECT *, so they depend on FixdTB's column order: 1
        // and 2 are the team names, 4 and 5 the scores, 6 and 7 the round name and result, and 8
        // the date. Columns 0 and 3 are not read.
        while (cursor.moveToNext()) {

            String value = cursor.getString(1);
            team1_nameTMP.add(value); //n_1

            value = cursor.getString(2);
            team2_nameTMP.add(value); //n_2

            value = cursor.getString(4);
            score1TMP.add(value);

            value = cursor.getString(5);
            score2TMP.add(value);

            value = cursor.getString(6);  //rnd_n
            round1_nameTMP.add(value);

            value = cursor.getString(7); //rnd_r

            round1_resTMP.add(value);

            value = cursor.getString(8);
            date_mTMP.add(value); //dat_m

            // Only the first four rows are copied into the size-4 arrays. copied stops advancing at
            // 4, which keeps those indexes in bounds when the team has more matches.
            if (copied<4){             //fix result only
                team1_name2[copied] = team1_nameTMP.get(copied);
                team2_name2[copied] = team2_nameTMP.get(copied);
                score12[copied] = score1TMP.get(copied);
                score22[copied] = score2TMP.get(copied);
                date_m2[copied] = date_mTMP.get(copied);
                rnd_1_name2[copied] = round1_nameTMP.get(copied);
                rnd_1_res2[copied] = round1_resTMP.get(copied);
                copied++;
            }

        }
        // Both are closed before the adapter is built. This works because every value has already
        // been copied out of the cursor as a String.
        cursor.close();
        myDbHelper.close();

        String[] team1_name_ary, team2_name_ary, score1_ary, score2_ary, date_m_ary, round1_name_ary, round1_res_ary;
        // The arrays are sized from the lists. A team with no matching rows therefore gives
        // zero-length arrays and an empty list.
        team1_name_ary = new String[team1_nameTMP.size()];
        team2_name_ary = new String[team2_nameTMP.size()];
        score1_ary = new String[score1TMP.size()];
        score2_ary = new String[score2TMP.size()];
        date_m_ary = new String[date_mTMP.size()];
        round1_name_ary = new String[round1_nameTMP.size()];
        round1_res_ary = new String[round1_resTMP.size()];


        // A single loop fills all seven arrays. This relies on every list having the same size,
        // which holds because each cursor row appends to all seven.
        for (int j = 0; j < team1_nameTMP.size(); j++) {
            team1_name_ary[j] = team1_nameTMP.get(j);
            team2_name_ary[j] = team2_nameTMP.get(j);
            score1_ary[j] = score1TMP.get(j);
            score2_ary[j] = score2TMP.get(j);
            date_m_ary[j] = date_mTMP.get(j);
            round1_name_ary[j] = round1_nameTMP.get(j);
            round1_res_ary[j] = round1_resTMP.get(j);

        }

        this.team1_name = team1_name_ary;
        this.team2_name = team2_name_ary;
        this.score1 = score1_ary;
        this.score2 = score2_ary;
        this.date_m = date_m_ary;
        // round2_name/round2_res and round1_name/round1_res are set to the same arrays. The
        // adapter below receives the round2 pair.
        this.round2_name = round1_name_ary;
        this.round2_res = round1_res_ary;
        this.round1_name = round1_name_ary;
        this.round1_res = round1_res_ary;


        A_3_Fix_List adapter = new A_3_Fix_List(getApplicationContext(), team1_name, team2_name, score1, score2, round2_name, round2_res, date_m);
        listView.setAdapter(adapter);


        //////////////////////////////////banner adv
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers one device id to receive test ads. The setting applies to ad requests made
        // after this call, including the banner request in loadBanner.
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
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call builds a fresh AdView and empties the container before adding it, so the
        // container holds just this banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set after the view is attached and before loadAd. Because this runs from the
        // posted Runnable, the container normally has its real width by now.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Works out the banner width in dp from the container width, falling back to the display width
     * when the container still reports 0.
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

        // Converts pixels to density-independent units. For example, a 1080-pixel container at
        // density 2.625 gives (int) 411.43 = 411 dp, the width the anchored adaptive size is
        // computed for.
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

        // aboutmenu and topinfo both open the About screen.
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
        if (item.getItemId() == R.id.rateapp) {
            // The store link is built from getPackageName(), so it points at whichever package
            // this app is installed as.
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
            if (item.getItemId() == R.id.privacy) {

                Intent privacyIntent = new Intent(getApplicationContext(), PrivacyP.class);
                startActivity(privacyIntent);

                return true;
            } else {

                // Shares a plain-text message holding the app name and its store link. The system
                // chooser lets the user pick the receiving app.
                if (item.getItemId() == R.id.shareapp) {
                    Intent sendIntent = new Intent();

                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Download This App ..." + "\n" + getText(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id="+ getPackageName());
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


}
