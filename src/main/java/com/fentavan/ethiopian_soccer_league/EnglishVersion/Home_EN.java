/*
 * Builds the English home screen: an auto-advancing slider of team header images with a caption,
 * cards that open the league screens and the daily reminder, a banner ad and an interstitial ad.
 * onCreate attaches the banner, starts loading an interstitial, builds the slider and wires the
 * cards. The fixtures, next-matches, results and table cards go through a showAdAndOpen helper: it
 * shows the loaded interstitial and opens the screen once the ad is dismissed or fails to show, or
 * opens the screen at once when no ad is loaded. The top-scorer card opens its screen directly.
 * The handler and runnable keep the slider moving until onDestroy. The options menu opens the
 * about and privacy screens, the share sheet and external store or social pages.
 */
package com.fentavan.ethiopian_soccer_league.EnglishVersion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.AllFixture_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Results_act_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Table_act_GA;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Today_act_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Topscore_act_EN;
import com.fentavan.ethiopian_soccer_league.Algorithm.Image;
import com.fentavan.ethiopian_soccer_league.Formula.Tools;
import com.fentavan.ethiopian_soccer_league.Notify.Notify;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Home_EN extends AppCompatActivity {


    /**
     * Cards bound in onCreate after initComponent; each click starts one screen, four of them by
     * way of the interstitial helpers.
     */
    CardView program,result,topscorer,table,todaygame;
    CardView daily_notification;
    TextView cat_noti_name, cat_noti_sub;
    private ViewPager viewPager;
    private AdapterImageSlider adapterImageSlider;
    /**
     * Built while the activity is constructed on the main thread, so posted slider steps run on
     * the UI thread and may move the ViewPager.
     */
    private final Handler handler = new Handler();
    /**
     * Stays null until startAutoSlider assigns the slide step; onDestroy removes it from the
     * handler.
     */
    private Runnable runnable = null;
    TextView cat_1name,cat_2name,cat_3name,cat_6name,cat_7name;

    /**
     * Null until a load succeeds and set back to null when a load fails; the helpers test it to
     * choose between showing an ad and opening the screen directly.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Created lazily by loadBannerAd and destroyed and nulled by hideBannerAd; the lifecycle
     * methods forward pause, resume and destroy only while it is non-null.
     */
    private AdView mAdView;
    private FrameLayout adViewContainer; 
    /**
     * Codes are compared against a lowercased argument in setAppLanguage, so they must stay
     * lowercase here.
     */
    private final String[] supportedLanguages = {"en","ar"}; 

    /**
     * Ad unit identifier passed to InterstitialAd.load; the banner identifier below is set on the
     * AdView when it is created.
     */
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111"; 
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/2222222222"; 
    private static final String TAG = "LeagueApp";

    /**
     * Parallel to the title and caption arrays and read at the same index in initComponent. This
     * array's length drives the loop, so the other two need at least as many entries; each has 18
     * now.
     */
    private static final int[] array_image_place = new int[]{
            R.drawable.head_adama,
            R.drawable.head_arsi,
            R.drawable.head_bahardar,
            R.drawable.head_electric,
            R.drawable.head_buna,
            R.drawable.head_medhin,
            R.drawable.head_nigd,
            R.drawable.head_fasil,
            R.drawable.head_gamo,
            R.drawable.head_hadiya,
            R.drawable.head_halaba,
            R.drawable.head_hawasa,
            R.drawable.head_kidus,
            R.drawable.head_mechal,
            R.drawable.head_sheger,
            R.drawable.head_sidama,
            R.drawable.head_dicha,
            R.drawable.head_welwalo
    };

    /**
     * Text shown in R.id.title for the slide at the same index.
     */
    private static final String[] array_title_place = new String[]{
        "Adama Ketema",
        "Arsi Negele",
        "Bahir Dar Ketema",
        "Ethio Electric",
        "Ethiopia Bunna",
        "Ethiopia Medhin",
        "Ethiopian Nigd Bank",
        "Fasil Kenema",
        "Gamo Chencha",
        "Hadiya Hosaena",
        "Halaba Ketema",
        "Hawassa Ketema",
        "Saint George",
        "Mechal",
        "Sheger Ketema",
        "Sidama Bunna",
        "Welayta Dicha",
        "Welwalo Adigrat Univ"
    };

    /**
     * Caption shown in R.id.brief for the slide at the same index.
     */
    private static final String[] array_brief_place = new String[]{
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27",
        "Ethiopian Premier League 2026-27"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.homes);

        setTitle("Ethiopian Premier League 2026-27");
        
        // Apply edge-to-edge functionality
        EdgeToEdgeHelper.setupActivity(this);
        EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, 
            EdgeToEdgeHelper.InsetOptions.ALL, null, null);

        // Must be assigned before loadBannerAd, which logs an error and returns without a banner
        // while the container is null.
        adViewContainer = findViewById(R.id.ad_view_container);
        loadBannerAd();

        // The load runs asynchronously, so starting it here gives the ad time to arrive before the
        // first card tap; an early tap simply opens the screen without an ad.
        loadInterstitialAd();
        initComponent();

        program = findViewById( R.id.program);
        result = findViewById( R.id.result);
        topscorer = findViewById( R.id.topscorer);
        table = findViewById( R.id.table);
        todaygame = findViewById( R.id.todaygame);

        daily_notification = (CardView) findViewById( R.id.daily_notification);
        cat_noti_name = (TextView) findViewById( R.id.cat_noti_name);
        cat_noti_sub = (TextView) findViewById( R.id.cat_noti_sub);
        // These three views are null-checked, so a layout without the reminder card still works;
        // when it exists it opens Notify.
        if (cat_noti_name != null) cat_noti_name.setText("Daily Reminder");
        if (cat_noti_sub != null) cat_noti_sub.setText("Matchday Alerts");
        if (daily_notification != null) {
            daily_notification.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), Notify.class);
                startActivity(intent);
            });
        }

        // Unlike the reminder views these are not null-checked, so the layout must contain all
        // five or setText below throws.
        cat_1name = (TextView)findViewById(R.id.cat_1name);
        cat_2name = (TextView)findViewById(R.id.cat_2name);
        cat_3name = (TextView)findViewById(R.id.cat_3name);
        cat_6name = (TextView)findViewById(R.id.cat_6name);
        cat_7name = (TextView)findViewById(R.id.cat_7name);

        cat_1name.setText("Fixtures");
        cat_2name.setText("Results");
        cat_3name.setText("Top Scorer ");
        cat_6name.setText("Table");
        cat_7name.setText("Next Matches");

        // Fixtures, next matches, results and table route through the interstitial helpers; the
        // top-scorer card starts its screen directly.
        program.setOnClickListener(view -> showAdAndOpenFixtures());

        todaygame.setOnClickListener(view -> showAdAndOpenToday());

        result.setOnClickListener(view -> showAdAndOpenResults());

        topscorer.setOnClickListener(view -> {
            Intent in = new Intent(getApplicationContext(),Topscore_act_EN.class);
            startActivity(in);
        });

        table.setOnClickListener(view -> showAdAndOpenTable());

    }

    private void initComponent() {
        findViewById(R.id.layout_dots);
        viewPager = findViewById(R.id.pager);


        //set data and list adapter
        adapterImageSlider = new AdapterImageSlider(this, new ArrayList<>());
        List<Image> items = new ArrayList<>();
        // Builds one slide per image resource, keeping both the resource id and the loaded
        // drawable; title and caption come from the same index.
        for (int i=0; i < array_image_place.length; i++) {
            Image slide = new Image();
            slide.image = array_image_place[i];
            slide.imageDrw = getResources().getDrawable(slide.image);
            slide.name = array_title_place[i];
            slide.brief = array_brief_place[i];
            items.add(slide);
        }
        adapterImageSlider.setItems(items);

        viewPager.setAdapter(adapterImageSlider);
        // displaying selected image first
        viewPager.setCurrentItem(0);


        //set slider title and detail on first item
        TextView title = findViewById(R.id.title);
        TextView brief = findViewById(R.id.brief);
        title.setText(items.get(0).name);
        brief.setText(items.get(0).brief);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes the same list the adapter holds, so it is always within range
                // of items.
                title.setText(items.get(position).name);
                brief.setText(items.get(position).brief);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The count is read once here; the slider wraps at this value and does not see later list
        // changes.
        startAutoSlider(adapterImageSlider.getCount());
    }

    private void startAutoSlider(final int count) {
        // The runnable is stored in the field before it is first posted, because each run reposts
        // itself through that field. This keeps one slide change per second until onDestroy
        // removes it.
        runnable = () -> {
            int pos = viewPager.getCurrentItem();
            pos = pos + 1;
            // With 18 slides, from position 17 pos becomes 18, which is not below the count, so
            // the slider goes back to 0.
            if (pos >= count) pos = 0;
            viewPager.setCurrentItem(pos);
            handler.postDelayed(runnable, 1000); // slide duration 1 seconds
        };
        // The first change happens one second after start; later ones are rescheduled by the
        // runnable itself.
        handler.postDelayed(runnable, 1000); // slider duration 1 seconds
    }


    
    /**
     * Each call starts a new asynchronous load whose callback replaces mInterstitialAd. The
     * helpers call it again after an ad closes or fails to show, so the next tap can get a fresh
     * ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT_ID, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    Home_EN.this.mInterstitialAd = interstitialAd;
                    Log.i(TAG, "Interstitial ad was loaded.");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG, "Interstitial ad failed to load: " + loadAdError);
                    // Clearing the field sends later taps down the direct path in the helpers.
                    mInterstitialAd = null;
                }
            });
    }

    /**
     * The callback is set before show so the screen opens only when the ad ends: on dismissal, or
     * at once if showing fails. No new load starts on the direct path, where no ad was loaded.
     */
    private void showAdAndOpenFixtures() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    openFixtures();
                    // A dismissal, like a failure to show, loads the next interstitial.
                    loadInterstitialAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openFixtures();
                    loadInterstitialAd();
                }
            });
            mInterstitialAd.show(Home_EN.this);
        } else {
            // Ad wasn't ready, proceed directly
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            openFixtures();
        }
    }

    /**
     * Uses the application context for the Intent; startActivity is still called on this activity.
     */
    private void openFixtures() {
        Intent in = new Intent(getApplicationContext(), AllFixture_EN.class);
        startActivity(in);
    }

    /**
     * Same ad-then-open flow as the fixtures helper, ending in the Today_act_EN screen.
     */
    private void showAdAndOpenToday() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    openToday();
                    loadInterstitialAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openToday();
                    loadInterstitialAd();
                }
            });
            mInterstitialAd.show(Home_EN.this);
        } else {
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            openToday();
        }
    }

    private void openToday() {
        Intent in = new Intent(getApplicationContext(), Today_act_EN.class);
        startActivity(in);
    }

    /**
     * Same ad-then-open flow as the fixtures helper, ending in the Results_act_EN screen.
     */
    private void showAdAndOpenResults() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    openResults();
                    loadInterstitialAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openResults();
                    loadInterstitialAd();
                }
            });
            mInterstitialAd.show(Home_EN.this);
        } else {
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            openResults();
        }
    }

    private void openResults() {
        Intent in = new Intent(getApplicationContext(), Results_act_EN.class);
        startActivity(in);
    }

    /**
     * Same ad-then-open flow as the fixtures helper, ending in the Table_act_GA screen.
     */
    private void showAdAndOpenTable() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    openTable();
                    loadInterstitialAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openTable();
                    loadInterstitialAd();
                }
            });
            mInterstitialAd.show(Home_EN.this);
        } else {
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            openTable();
        }
    }

    private void openTable() {
        Intent in = new Intent(getApplicationContext(), Table_act_GA.class);
        startActivity(in);
    }

    /**
     * Lowercases with Locale.ROOT, so "AR" matches "ar" and reloads the banner, while "fr" removes
     * it and hides the container. A null code throws at toLowerCase.
     */
    public void setAppLanguage(String languageCode) {
        if (Arrays.asList(supportedLanguages).contains(languageCode.toLowerCase(Locale.ROOT))) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 2.625 gives 411.4, which the cast truncates to 411; the
     * library picks the height for the current orientation.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        float widthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }
        
        AdSize adSize = getAdSize();

        // The AdView is built and added only once; later calls reuse it, update its size and
        // request a new ad.
        if (mAdView == null) {
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
            adViewContainer.addView(mAdView);
        }
        
        mAdView.setAdSize(adSize);
        // Restores visibility because hideBannerAd leaves the container GONE.
        adViewContainer.setVisibility(View.VISIBLE); 

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    /**
     * The view is removed from the container before it is destroyed, and the field is nulled so
     * the next loadBannerAd builds a fresh AdView and the lifecycle methods skip it.
     */
    private void hideBannerAd() {
        if (adViewContainer == null) return;
        
        if (mAdView != null) {
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        adViewContainer.setVisibility(View.GONE);
    }

    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, while onResume resumes it only after
        // super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        // Releases the banner before the activity goes; the field is not nulled since the activity
        // is ending.
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Stops the slider, which would otherwise repost itself after the screen is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated nav_main menu visible.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled branch returns true to consume the selection; anything unmatched goes to
        // super.
        if (id == R.id.aboutmenu) {
            Intent in = new Intent(getApplicationContext(), About.class);
            startActivity(in);
            return true;
        }
        // Opens the same About screen as the about item.
        if (id == R.id.topinfo) {
            Intent in = new Intent(getApplicationContext(), About.class);
            startActivity(in);
            return true;
        }
        if (id == R.id.fb) {
            String url = "https://social.example/league-app";
            // An ACTION_VIEW intent lets the system choose the app that opens the external page.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
            return true;
        }
        if (id == R.id.privacy) {
            Intent in = new Intent(getApplicationContext(), PrivacyP.class);
            startActivity(in);
            return true;
        }
        if (id == R.id.exitmenu) {
            // Closes only this activity; the system then returns to whatever is below it in the
            // back stack.
            finish();
            return true;
        }
        if (id == R.id.rateapp) {
            // The store address is built from the running package name, so it follows the
            // installed app id.
            Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rate);
            return true;
        }
        if (id == R.id.moreapp) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
            startActivity(in);
        } else
        if (id == R.id.shareapp) {
            // Sends plain text with the app name as subject and a store link built from the
            // package name, through a chooser titled with the app name.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "Download This App" +
                    "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, getText(R.string.app_name)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter for the image slider
     */
    private static class AdapterImageSlider extends PagerAdapter {

        /**
         * The adapter is a static nested class, so it reaches the activity only through this
         * field, which it uses to get the layout inflater and to load images through Tools.
         */
        private final Activity act;
        /**
         * Replaced as a whole by setItems rather than changed in place.
         */
        private List<Image> items;

        // constructor
        private AdapterImageSlider(Activity activity, List<Image> items) {
            this.act = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        public Image getItem(int pos) {
            return this.items.get(pos);
        }

        public void setItems(List<Image> items) {
            this.items = items;
            // Tells the ViewPager to query getCount again and rebuild its pages for the new list.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view;

                // Inflates head_slider without attaching it, adds it to the container by hand and
                // returns the view itself as the page key. The image is loaded from the slide's
                // resource id through Tools.displayImageOriginal.
                Image slide = items.get(position);
                LayoutInflater inflater = (LayoutInflater) act.getSystemService(LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.head_slider, container, false);
                ImageView image = view.findViewById(R.id.image);

                Tools.displayImageOriginal(act, image, slide.image);

                container.addView(view);


            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            // The cast requires the root of head_slider to be a RelativeLayout; any other root
            // type would throw here.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return v == object;
        }

        private interface OnItemClickListener {
            void onItemClick(View view, Image slide);
        }

    }
}
