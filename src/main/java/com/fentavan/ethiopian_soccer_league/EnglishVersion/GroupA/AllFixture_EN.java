package com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import java.util.Locale;

/**
 * Lists every fixture from the bundled EthioLeague_EN table and shows an adaptive banner under a
 * language check.
 */
public class AllFixture_EN extends AppCompatActivity{
	private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	private AdView mAdView;
	private FrameLayout adViewContainer;
	private static final String TAG = "LeagueApp"; // Tag for Logcat
	// List of languages that should display ads
	private final String[] supportedLanguages = {"en", "ar"};

	TextView changetime;

	Cursor cursor;
	String query;
	String table;
	String[] homeScores;
	String[] awayScores;
	String[] homeTeamNames;
	String[] awayTeamNames;
	String[] matchDates;
	String[] matchTimes;
	String[] stadiums;
	String[] homeResults;
	String[] awayResults;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afixlist);
		setTitle("Fixtures"); // Set app title in the toolbar
		// Set the app's language based on the device's locale
		setAppLanguage(Locale.getDefault().getLanguage());

		// setAppLanguage runs before adViewContainer is assigned, so its banner calls log or
		// return early; it runs again once the container is found.
		ListView listview = findViewById(R.id.listView);

		// --- EDGE-TO-EDGE SETUP ---
		// Enable edge-to-edge for this Activity
		EdgeToEdgeHelper.setupActivity(this);
		// Apply insets to the root layout of the XML
		EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, EdgeToEdgeHelper.InsetOptions.ALL, null, null);
		// --- END EDGE-TO-EDGE SETUP ---

		adViewContainer = findViewById(R.id.ad_view_container);
		// Load the banner for en and ar (makes the container visible), hide it otherwise
		setAppLanguage(Locale.getDefault().getLanguage());
		changetime = (TextView)findViewById(R.id.changetime);
		changetime.setText("Date and Time might be changed!");

		// Database setup
		FixtureDbAdapter_A mSqlite = new FixtureDbAdapter_A(this);
		try {
			// A failed copy is only printed; the query below still runs on whatever database
			// getReadableDatabase opens.
			mSqlite.createDataBase();
		} catch (IOException ioe)
		{
			ioe.printStackTrace();
		}

		ArrayList<String>teamaName = new ArrayList<>();
		ArrayList<String>teambName = new ArrayList<>();
		ArrayList<String>dates = new ArrayList<>();
		ArrayList<String>times = new ArrayList<>();
		ArrayList<String>stadiumList = new ArrayList<>();
		ArrayList<String>result1 = new ArrayList<>();
		ArrayList<String>result2 = new ArrayList<>();

		// These size-4 arrays take only the first four rows. counter stops at 4, so later rows
		// never index past 3.
		String[] teamaHome = new String[4];
		String[] teambHome = new String[4];
		String[] datesHome = new String[4];
		String[] timesHome = new String[4];
		String[] stadiumsHome = new String[4];
		String[] mResult1 = new String[4];
		String[] mResult2 = new String[4];


		table = "EthioLeague_EN";
		// With no format arguments and no "%" in the text, String.format returns the query
		// unchanged.
		query = String.format("SELECT * FROM " + table);

		SQLiteDatabase db = mSqlite.getReadableDatabase();
		cursor = db.rawQuery(query, null);

		int counter = 0;
		// Column order is fixed by the table: 1 and 2 are team names, 4 the date, 5 the time, 6
		// and 7 the results, 8 the stadium. Columns 0 and 3 are not read. With zero rows every
		// list stays empty and the list view is empty.
		while (cursor.moveToNext())
		{
			String teamA = cursor.getString(1);
			teamaName.add(teamA);


			String teamB = cursor.getString(2);
			teambName.add(teamB);

			String date = cursor.getString(4);
			dates.add(date);

			String time = cursor.getString(5);
			times.add(time);

			String resultA = cursor.getString(6);
			result1.add(resultA);

			String resultB = cursor.getString(7);
			result2.add(resultB);

			String stadium = cursor.getString(8);
			stadiumList.add(stadium);

			// First 4 element
			if (counter < 4)
			{
				// Team names(first four)
				teamaHome[counter] = teamA;
				teambHome[counter] = teamB;

				// Dates(First 4)
				datesHome[counter] = date;

				// Times(First 4)
				timesHome[counter] = time;

				// Stadium list(First 4)
				stadiumsHome[counter] = stadium;

				mResult1[counter] = resultA;
				mResult2[counter] = resultB;

				counter++;
			}
		}
		cursor.close();
		mSqlite.close();
		String[] myName = new String[teamaName.size()];
		String[] myName2 = new String[teambName.size()];
		String[] myDates = new String[dates.size()];
		String[] myTimes = new String[times.size()];
		String[] myStadium = new String[stadiumList.size()];
		String[] myR1 = new String[result1.size()];
		String[] myR2 = new String[result2.size()];
		// All seven lists grow together in the loop above, so they share teamaName's size.
		for (int i =0; i<teamaName.size();i++)
		{
			//Team Names
			myName[i] = teamaName.get(i);
			myName2[i] = teambName.get(i);

			// Dates
			myDates[i] = dates.get(i);

			// Times
			myTimes[i] = times.get(i);

			// Stadium names
			myStadium[i] = stadiumList.get(i);

			// Team a and Team b scores
			myR1[i] = result1.get(i);
			myR2[i] = result2.get(i);
		}
		homeTeamNames = myName;
		awayTeamNames = myName2;
		matchDates = myDates;
		matchTimes = myTimes;
		stadiums = myStadium;
		homeResults = myR1;
		awayResults = myR2;

		// These hold the same array objects as homeResults and awayResults, not copies.
		homeScores = homeResults;
		awayScores = awayResults;

		// Send data to Adapter
		A_3_Fix_List MainAdapter = new A_3_Fix_List(getApplicationContext(), homeTeamNames, awayTeamNames, matchDates, matchTimes, homeScores, awayScores, stadiums);
		listview.setAdapter(MainAdapter);

	}

	// Shows the banner for supported languages, hides it otherwise
	public void setAppLanguage(String languageCode) {
		// Lowercasing with Locale.ROOT makes "EN" match "en" under any device locale's case rules.
		if (Arrays.asList(supportedLanguages).contains(languageCode.toLowerCase(Locale.ROOT))) {
			loadBannerAd();
		} else {
			hideBannerAd();
		}
	}

	/**
	 * Calculate Ad Size based on screen width
	 */
	private AdSize getAdSize() {
		// Determine the screen width
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float adWidthPixels = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		// Converts pixels to dp for the ad size. For example, 1080 px at density 2.625 gives
		// 411.43, truncated to 411.
		int adWidth = (int) (adWidthPixels / density);

		// Get the best adaptive banner ad size for the current orientation
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}


	private void loadBannerAd() {
		if (adViewContainer == null) {
			Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
			return;
		}

		AdSize adSize = getAdSize(); // Get the calculated adaptive size

		// The AdView is created and attached only once; later calls just resize it and request a
		// new ad.
		if (mAdView == null) {
			mAdView = new AdView(this);
			mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
			// Add mAdView to your FrameLayout
			adViewContainer.addView(mAdView);
		}

		// Set the adSize to the adaptive size
		mAdView.setAdSize(adSize);
		// Ensure container is visible before loading
		adViewContainer.setVisibility(View.VISIBLE);

		// Request an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
	}

	// Hides the ad
	private void hideBannerAd() {
		// If the container was never initialized, nothing to hide.
		if (adViewContainer == null) return;

		if (mAdView != null) {
			// Remove from parent and destroy
			adViewContainer.removeView(mAdView);
			mAdView.destroy();
			// Nulling it makes onPause, onResume and onDestroy skip the destroyed view.
			mAdView = null;
		}
		// Hide the container itself
		adViewContainer.setVisibility(View.GONE);
	}


	@Override
	protected void onPause() {
		// Check mAdView for null before calling pause.
		if (mAdView != null) {
			// Pausing before super.onPause stops ad work before the activity pauses.
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Check mAdView for null before calling resume.
		if (mAdView != null) {
			// Resuming after super.onResume restarts ads only once the activity is active again.
			mAdView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// Check mAdView for null before calling destroy.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.nav_main, menu);
		return true;
	}

	//Navigation View for Toolbar
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.aboutmenu) {
			Intent aboutapp = new Intent(getApplicationContext(), About.class);
			startActivity(aboutapp);

			return true;
		}
		if (id == R.id.topinfo) {
			Intent aboutapp = new Intent(getApplicationContext(), About.class);
			startActivity(aboutapp);
			return true;
		}
		if (id == R.id.fb) {
			Uri uri = Uri.parse("https://social.example/app-page");
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(viewIntent);
			return true;
		}
		if (id == R.id.privacy) {
			Intent privacy = new Intent(getApplicationContext(), PrivacyP.class);
			startActivity(privacy);
			return true;
		}
		if (id == R.id.exitmenu) {
			finish();
			return true;
		}
		if (id == R.id.rateapp) {
			// The store link is built from the package name at run time.
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + AllFixture_EN.this.getPackageName());
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(viewIntent);
			return true;
		}
		if (id == R.id.moreapp)
		{
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(viewIntent);
		}
		else if (id == R.id.shareapp) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			String shareBody = "Download This App";
			intent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
			// Produces "Download This App", a newline, then the store link for this package.
			intent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + "https://play.google.com/store/apps/details?id=" + AllFixture_EN.this.getPackageName());
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, getText(R.string.app_name)));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
