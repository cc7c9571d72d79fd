/*
 * Screen that reads every row of the EthioLeague_AM table through FixtureDbAdapter_A and lists it
 * with A_3_Fix_List below an anchored adaptive banner ad. onCreate does the work in one pass. It
 * inflates the layout, applies edge-to-edge insets and loads the banner. It then sets the Amharic
 * labels, calls createDataBase, and reads cursor rows into parallel lists that become arrays for
 * the adapter. The banner's AdView lives in mAdView and follows the activity through onPause,
 * onResume and onDestroy. The options menu opens the About or privacy screen, starts view or share
 * intents, or finishes the activity.
 */
package com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fentavan.ethiopian_soccer_league.Algorithm.FixtureDbAdapter_A;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Conect.A_3_Fix_List;
import com.fentavan.ethiopian_soccer_league.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Amharic version of All Fixtures screen for Group A.
 * Displays all fixtures with localized Amharic text.
 */
public class AllFixture_AM extends AppCompatActivity {

	// Log TAG for debugging
	private final static String TAG = "LUMO";

	// Banner Ad Unit ID
	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Codes compared against the lowercased default-locale language in setAppLanguage.
	 */
	private final String[] supportedLanguages = {"en", "ar"};

	TextView changetime;
	String table;
	String query;
	Cursor cursor;

	// Arrays for team names and results
	String[] teamOneNames;
	String[] teamTwoNames;
	String[] matchDates;
	String[] matchTimes;
	String[] stadiumNames;
	String[] teamOneResults;
	String[] teamTwoResults;
	String[] teamOneScores;
	String[] teamTwoScores;

	TextView titledes;
	TextView season;
	TextView describe;

	// Single FrameLayout for banner ad container
	private FrameLayout adViewContainer;

	// AdView instance for banner ads
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.afixlist);

		String currentLanguage = Locale.getDefault().getLanguage();
		// This runs before adViewContainer is assigned, so the loadBannerAd it reaches logs the
		// error and returns. The banner is actually requested by the later loadBannerAd call, once
		// the container has been found.
		setAppLanguage(currentLanguage);

		// Setup edge-to-edge display
		EdgeToEdgeHelper.setupActivity(this);
		EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, 
			EdgeToEdgeHelper.InsetOptions.ALL, null, null);

		// =================================================================================
		// 🔹 PRODUCTION ADS: Single banner ad container
		// =================================================================================
		adViewContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);

		// Load banner ad
		loadBannerAd();

		setTitle("\u132b\u12c8\u1273\u12ce\u127d");

		changetime = (TextView) findViewById(R.id.changetime);
		// Each label is null-checked, so a layout without one of these ids still renders the list
		// instead of crashing.
		if (changetime != null) {
			changetime.setText("\u12e8\u132b\u12c8\u1273 \u1355\u122e\u130d\u122b\u121e\u127d \u1240\u1295\u1293 \u1230\u12d3\u1275 \u120a\u1240\u12e8\u1229 \u12ed\u127d\u120b\u1209!");
		}

		titledes = (TextView) findViewById(R.id.titledes);
		season = (TextView) findViewById(R.id.season);
		describe = (TextView) findViewById(R.id.describe);

		if (titledes != null) {
			titledes.setText("\u12e8\u1328\u12c8\u1273 \u1355\u122e\u130d\u122b\u121d");
		}

		if (season != null) {
			season.setText("\u12e8\u12a2\u1275\u12ee\u1335\u12eb \u1355\u122a\u121a\u12e8\u122d \u120a\u130d 2019");
		}

		if (describe != null) {
			describe.setText("\u1219\u1209 \u12e8\u1328\u12c8\u1273 \u1355\u122e\u130d\u122b\u121e\u127d");
		}		
		ListView ls;
		FixtureDbAdapter_A DataHelper;
		
		ls = findViewById(R.id.listView);

		DataHelper = new FixtureDbAdapter_A(this);    // Initialize SQLite Database Helper

		try {
			// A failure here is only printed. The query below then runs against whatever database
			// the helper opens and throws if the table is missing.
			DataHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}           

        List<String> teamOneList = new ArrayList<>();
        List<String> teamTwoList = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        List<String> stadiumList = new ArrayList<>();
        List<String> result_team1List = new ArrayList<>();
        List<String> result_team2List = new ArrayList<>();
		
		String[] firstTeamOneNames = new String[4];
		String[] firstTeamTwoNames = new String[4];
		String[] firstDates = new String[4];
		String[] firstTimes = new String[4];
		String[] firstStadiums = new String[4];
		String[] firstTeamOneResults = new String[4];
		String[] firstTeamTwoResults = new String[4]; 
		
		// Table holding the Amharic fixtures
		table = "EthioLeague_AM";
        query = String.format("SELECT * FROM " + table);
        // rawQuery with no selection arguments returns all rows in the table's stored order, with
        // no ORDER BY.
        cursor = DataHelper.getReadableDatabase().rawQuery(query,null);    	            
		
       // Read fixture rows; the first four are also kept separately
		int i = 0;                
		// Columns are read by position, so the table's column order must match: 1 and 2 are the
		// team names, 4 the date, 5 the time, 6 and 7 the results, 8 the stadium. Columns 0 and 3
		// are not read. Every row appends to all seven lists, so they stay the same length.
		while(cursor.moveToNext()){  
		  String t1 = cursor.getString( 1 );
		  teamOneList.add(t1);
		  String t2 = cursor.getString( 2 );
	      teamTwoList.add(t2);
	      String fdate = cursor.getString( 4 );
	      dateList.add(fdate);
	      String ftime = cursor.getString( 5 );
	      timeList.add(ftime);    
	      String result1 = cursor.getString( 6 );
	      result_team1List.add(result1);   
	      String result2 = cursor.getString( 7 );
		  result_team2List.add(result2);
		  String stadium = cursor.getString( 8 );
	      stadiumList.add(stadium);
		  
	      // Only rows 0 to 3 are copied into the four-slot arrays. With fewer than four rows, the
	      // remaining slots stay null.
	      if (i < 4){	  
	      firstTeamOneNames[i] = t1;
		  firstTeamTwoNames[i] = t2;
		  firstDates[i] = fdate;
		  firstTimes[i] = ftime;
		  firstStadiums[i] = stadium;
		  firstTeamOneResults[i] = result1;
		  firstTeamTwoResults[i] = result2;   
		  i++;
	      }
	      }
		// Both the cursor and the helper are closed before the adapter is built, so the list
		// depends only on the copied arrays.
		cursor.close();
		DataHelper.close();
		
		// Convert Lists to Arrays
        String[] team1names = new String[teamOneList.size()];
        String[] team2names = new String[teamTwoList.size()];
        String[] dates = new String[dateList.size()];
        String[] times = new String[timeList.size()];
        String[] stadiums = new String[stadiumList.size()];
        String[] team1result = new String[result_team1List.size()];
        String[] team2result = new String[result_team2List.size()];
        
        // One index serves all seven arrays because each list got exactly one entry per row. For
        // example, 30 rows give arrays of length 30 at indices 0 to 29.
        for(int p = 0; p<teamOneList.size();p++){
            team1names[p] = teamOneList.get(p);
            team2names[p] = teamTwoList.get(p);
            dates[p] = dateList.get(p); 
            times[p] = timeList.get(p);
            stadiums[p] = stadiumList.get(p);
            team1result[p] = result_team1List.get(p);
            team2result[p] = result_team2List.get(p);
        }

        teamOneNames = team1names;
        teamTwoNames = team2names;
        matchDates = dates;
        matchTimes = times;
        stadiumNames = stadiums;
        teamOneResults = team1result;
        teamTwoResults = team2result;
        // The score fields point to the same arrays as the result fields, not to copies.
        teamOneScores = team1result;
        teamTwoScores = team2result;

        // Arguments go in the order names, names, dates, times, team 1 scores, team 2 scores,
        // stadiums, so the adapter's constructor must expect that order.
        A_3_Fix_List adapter = new A_3_Fix_List(getApplicationContext(), teamOneNames, teamTwoNames, matchDates, 
                matchTimes, teamOneScores, teamTwoScores, stadiumNames); 
        ls.setAdapter(adapter);
	}


	/**
	 * Loads the banner ad; the language code does not change the outcome.
	 */
	public void setAppLanguage(String languageCode) {
		// Both branches call loadBannerAd, so the language code only affects whether toLowerCase
		// runs. A null code throws.
		if (Arrays.asList(supportedLanguages).contains(languageCode.toLowerCase(Locale.ROOT))) {
			loadBannerAd();
		} else {
			loadBannerAd();
		}
	}

	// =================================================================================
	// 🔹 PRODUCTION ADS: ADAPTIVE BANNER SIZE AND LOADING
	// =================================================================================

	/**
	 * Determine the anchored adaptive ad size based on the current screen width.
	 */
	private AdSize getAdSize() {
		// The pixel width is divided by density to get density-independent width. For example,
		// 1080 px at density 2.625 gives 411 dp, which is the width passed for the adaptive size.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float adWidthPixels = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * Loads the banner ad using the determined adaptive size.
	 */
	private void loadBannerAd() {
		// Safety Check
		if (adViewContainer == null) {
			Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
			return;
		}

		AdSize adSize = getAdSize();

		// The AdView is created and attached only once. Later calls reuse it, set the size again
		// and issue a new request.
		if (mAdView == null) {
			mAdView = new AdView(this);
			mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
			adViewContainer.addView(mAdView);
		}

		mAdView.setAdSize(adSize);

		// The container is made visible here because hideBannerAd sets it to GONE.
		adViewContainer.setVisibility(View.VISIBLE);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
	}

	/**
	 * 🔹 Hide Banner Ad properly
	 */
	private void hideBannerAd() {
		// The view is removed and destroyed, and mAdView is nulled so that a following
		// loadBannerAd builds a fresh AdView.
		if (adViewContainer == null) return;

		if (mAdView != null) {
			adViewContainer.removeView(mAdView);
			mAdView.destroy();
			mAdView = null;
		}
		adViewContainer.setVisibility(View.GONE);
	}

	// ✅ Pause Ads (when app goes to background)
	@Override
	protected void onPause() {
		// The ad is paused before the superclass pause and resumed after the superclass resume, so
		// it runs only while the activity is in the foreground.
		if (mAdView != null) mAdView.pause();
		super.onPause();
	}

	// ✅ Resume Ads (when app comes back)
	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) mAdView.resume();
	}

	// ✅ Destroy Ads to free memory
	@Override
	protected void onDestroy() {
		// mAdView is destroyed here, but it is not nulled or removed from its container.
		if (mAdView != null) mAdView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.nav_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu ids are compared one by one. Each matched branch starts an intent or finishes the
		// activity and returns true.
		int id = item.getItemId();

		if (id == R.id.aboutmenu) {
			Intent aboutIntent = new Intent(getApplicationContext(), About.class);
			startActivity(aboutIntent);
			return true;
		}
		// This entry opens the same About screen as aboutmenu.
		if (id == R.id.topinfo) {
			Intent aboutIntent = new Intent(getApplicationContext(), About.class);
			startActivity(aboutIntent);
			return true;
		}
		if (id == R.id.fb) {
			Uri fbUri = Uri.parse("https://facebook.com/lumoapps");
			Intent fbIntent = new Intent(Intent.ACTION_VIEW, fbUri);
			startActivity(fbIntent);
			return true;
		}
		if (id == R.id.privacy) {
			Intent privacyIntent = new Intent(getApplicationContext(), PrivacyP.class);
			startActivity(privacyIntent);
			return true;
		}
		if (id == R.id.exitmenu) {
			finish();
			return true;
		}
		if (id == R.id.rateapp) {
			Uri rateUri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, rateUri);
			startActivity(rateIntent);
			return true;
		}
		if (id == R.id.moreapp) {
			Uri moreUri = Uri.parse("https://play.google.com/store/apps/developer?id=Lumo+Apps");
			Intent moreIntent = new Intent(Intent.ACTION_VIEW, moreUri);
			startActivity(moreIntent);
		} else if (id == R.id.shareapp) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
			// The shared text is built from the running package name, so the store link matches
			// the installed app id.
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Download This App\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName() + "");
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, getText(R.string.app_name)));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
