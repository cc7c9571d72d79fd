/*
 * Runs the Amharic home screen: it labels the menu cards, shows an auto-advancing slider of 18
 * club images with a title and a subtitle under it, and shows a banner ad and an interstitial ad.
 * onCreate must assign adViewContainer before loadBannerAd runs, since the banner is added into
 * that container. mInterstitialAd is filled by the load callback and read by the fixtures,
 * results, table and today-games click handlers, which show the ad first when one is loaded and
 * open their screen after it closes or fails to show. The banner view is created once and then
 * paused, resumed and destroyed along with the activity lifecycle.
 */
package com.fentavan.ethiopian_soccer_league.AmharicVersion;

import android.app.Activity;
import android.content.Context;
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
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.AllFixture_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Results_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Today_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Topscore_act_AM;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.EdgeToEdgeHelper;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.Algorithm.Image;
import com.fentavan.ethiopian_soccer_league.Formula.Tools;
import com.fentavan.ethiopian_soccer_league.Notify.Notify;
import com.fentavan.ethiopian_soccer_league.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Home_AM extends AppCompatActivity {

     /**
      * Holds the banner; its visibility is switched by loadBannerAd and hideBannerAd.
      */
     private FrameLayout adViewContainer;
    /**
     * Null until the first loadBannerAd call, and null again after hideBannerAd, which lets a
     * later load build a new view.
     */
    private  AdView mAdView;

    /**
     * Set on the AdView once, when loadBannerAd first creates it.
     */
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"; 

    /**
     * Shared tag for every log call in this activity, including the ad callbacks.
     */
    private static final String TAG = "SampleStudio";

    // List of languages for which to show the banner
    private final String[] supportedLanguages = {"en","ar"};

    /**
     * Null until a load succeeds and null again after a failed load; the click handlers use null
     * to mean "open the screen without an ad".
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The slider pager; the auto-advance runnable reads and moves its current item.
     */
    private ViewPager viewPager;
    private AdapterImageSlider adapterImageSlider;

    /**
     * Created while the activity is constructed on the main thread, so the slider runnable posted
     * here runs on the UI thread and may touch the pager.
     */
    private final Handler handler = new Handler();
    /**
     * Assigned by startAutoSlider from initComponent in onCreate, so onDestroy has a non-null
     * callback to remove.
     */
    private Runnable runnable = null;

    /**
     * Assigned in onCreate; five of these six cards get click listeners there, and
     * daily_notification gets one only when the layout has it.
     */
    CardView daily_notification,result, todaygame, program, topscorer, table;
    TextView  cat_1name, cat_2name, cat_3name, cat_6name, cat_7name;

    /**
     * Optional in the layout, so every use is null-checked.
     */
    TextView cat_noti_name, cat_noti_sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById, since every view lookup below depends on this layout.
        setContentView(R.layout.homes);
        setTitle("የኢትዮጵያ ፕሪመር ሊግ");

        // Initialize Edge-to-Edge support using helper
        EdgeToEdgeHelper.setupActivity(this);

        // Apply edge-to-edge insets (all sides) to the edgetoedge view
        EdgeToEdgeHelper.quickSetup(this, R.id.edgetoedge, EdgeToEdgeHelper.InsetOptions.ALL, null, null);
        // Must be assigned before loadBannerAd; otherwise that method logs an error and returns
        // without adding a banner.
        adViewContainer = findViewById(R.id.ad_view_container);

        // Load the banner immediately as adViewContainer is ready
        loadBannerAd();

        // Load Interstitial
        loadInterstitialAd();

        // Builds the slider and starts its timer, so the runnable exists before onDestroy can
        // remove it.
        initComponent();

        program = (CardView) findViewById(R.id.program);
        result = (CardView) findViewById(R.id.result);
        topscorer = (CardView) findViewById(R.id.topscorer);
        table = (CardView) findViewById(R.id.table);
        todaygame = (CardView) findViewById(R.id.todaygame);

        // Initialize Daily Notification - with null safety
        daily_notification = (CardView) findViewById(R.id.daily_notification);
        cat_noti_name = (TextView) findViewById(R.id.cat_noti_name);

        cat_noti_sub =(TextView) findViewById(R.id.cat_noti_sub);
        // Each label is set only when its view exists, so a layout without the notification card
        // still loads.
        if (cat_noti_name != null) cat_noti_name.setText("ዕለታዊ ማስታወቂያ");
        if (cat_noti_sub != null) cat_noti_sub.setText("የጨዋታ ቀን ማስታወሻዎች");

        if (daily_notification != null) {
            daily_notification.setOnClickListener(v -> {
                // Opens the notification screen at once, with no interstitial.
                startActivity(new Intent(getApplicationContext(), Notify.class));
            });
        }

        // Unlike the notification views, these five labels are used without null checks, so the
        // layout must contain each of them or setText throws a NullPointerException.
        cat_1name = (TextView) findViewById(R.id.cat_1name);

        cat_2name = (TextView) findViewById(R.id.cat_2name);
        cat_3name = (TextView) findViewById(R.id.cat_3name);

        cat_6name = (TextView) findViewById(R.id.cat_6name);
        cat_7name = (TextView) findViewById(R.id.cat_7name);

        cat_1name.setText("የጫወታ ፕሮግራም");
        cat_2name.setText("ውጤት");
        cat_3name.setText("ከፍተኛ ጎል አግቢ");

        cat_6name.setText("ደረጃ ሰንጠረዥ");
        cat_7name.setText("ቀጣይ ጫወታዎች");

        // Fixtures, results, table and today-games all go through the interstitial path.
        program.setOnClickListener(v -> showAdAndOpenFixtures());
        result.setOnClickListener(v -> showAdAndOpenResults());
        table.setOnClickListener(v -> showAdAndOpenTable());
        // The top-scorer card skips the interstitial and opens its screen directly.
        topscorer.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), Topscore_act_AM.class)));
        todaygame.setOnClickListener(v -> showAdAndOpenToday());
    }

    // For Interslider Image
    private static final int[] array_image_place = new int[]{
              R.drawable.head_adama, R.drawable.head_arsi, R.drawable.head_bahardar, R.drawable.head_electric, R.drawable.head_buna,
              R.drawable.head_medhin, R.drawable.head_nigd, R.drawable.head_fasil, R.drawable.head_gamo, R.drawable.head_hadiya,
              R.drawable.head_halaba, R.drawable.head_hawasa, R.drawable.head_kidus, R.drawable.head_mechal, R.drawable.head_sheger,
              R.drawable.head_sidama, R.drawable.head_dicha, R.drawable.head_welwalo
    };

    /**
     * Parallel to array_image_place and array_brief_place: index i in each array describes the
     * same club. initComponent loops up to the image array's length, so the title and brief arrays
     * need at least that many entries (18 each here).
     */
    private static final String[] array_title_place = new String[]{
            "አዳማ ከተማ",
            "ነገሌ አርሲ",
            "ባህር ዳር ከተማ",
            "ኢትዮ ኤሌክትሪክ",
            "ኢትዮጵያ ቡና",
            "ኢትዮጵያ መድን",
            "ኢትዮጵያ ንግድ ባንክ",
            "ፋሲል ከነማ",
            "ጋሞ ጨንቻ",
            "ሀዲያ ሆሳዕና",
            "ሀላባ ከተማ",
            "ሀዋሳ ከተማ",
            "ቅዱስ ጊዮርጊስ",
            "መቻል",
            "ሸገር ከተማ",
            "ሲዳማ ቡና",
            "ወላይታ ድቻ",
            "ወልዋሎ አዲግራት ዩ."};

    private static final String[] array_brief_place = new String[]{
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27",
            "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27"};

    // For Interslider Image
    private void initComponent() {
        // The returned view is not stored.
        findViewById(R.id.layout_dots);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Starts with an empty list; the real items arrive through setItems below.
        adapterImageSlider = new AdapterImageSlider(this, new ArrayList<>());

        // Prepare data
        List<Image> items = new ArrayList<>();
        // Index i takes the image, title and brief from the same position of the three arrays.
        for (int i = 0; i < array_image_place.length; i++) {
            Image item = new Image();
            item.image = array_image_place[i];
            // Resolves the drawable resource id now; the adapter loads images from item.image.
            item.imageDrw = getResources().getDrawable(item.image);
            item.name = array_title_place[i];
            item.brief = array_brief_place[i];
            items.add(item);
        }

        // Set data
        adapterImageSlider.setItems(items);
        // Attaching after setItems means the pager reads the full count of 18 on its first layout.
        viewPager.setAdapter(adapterImageSlider);
        // The page listener is added only after this call, so the first title and brief are
        // written directly on the next two lines.
        viewPager.setCurrentItem(0);
        ((TextView) findViewById(R.id.title)).setText(items.get(0).name);
        ((TextView) findViewById(R.id.brief)).setText(items.get(0).brief);

        // Add Listener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // position indexes the same list the adapter holds, so the text always matches the
            // visible page.
            public void onPageSelected(int position) {
                ((TextView) findViewById(R.id.title)).setText(items.get(position).name);
                ((TextView) findViewById(R.id.brief)).setText(items.get(position).brief);
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // The count is captured once; a later setItems would not change where the auto-advance
        // wraps.
        startAutoSlider(adapterImageSlider.getCount());
    }

    /**
     * Advances the slider one page every 1000 ms and wraps to the first page after the last. With
     * 18 items, page 17 becomes 18, which is >= count, so it goes back to 0. With 0 items it keeps
     * selecting 0. The lambda reads the runnable field when it runs, so it re-posts itself until
     * onDestroy removes it.
     */
    private void startAutoSlider(final int count) {
        runnable = () -> {
            // Reads the live position, so after a manual swipe to page 5 the next tick moves to
            // page 6.
            int pos = viewPager.getCurrentItem();
            pos = pos + 1;
            if (pos >= count) pos = 0;
            viewPager.setCurrentItem(pos);
            handler.postDelayed(runnable, 1000);
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Each call starts a new asynchronous request; mInterstitialAd keeps its old value until one
     * of the callbacks below runs.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // From now on, the next tap on an ad-gated card shows this ad.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "Interstitial ad was loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, "Interstitial ad failed to load: " + loadAdError);
                        // With the field null, the click handlers open their screen at once
                        // instead of waiting on an ad.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showAdAndOpenFixtures() {
        // Checks whether a load has completed, which is what decides between the ad path and the
        // direct path.
        if (mInterstitialAd != null) {
            // The callback is set before show so the dismissal and failure events reach it; on
            // this path the target screen is opened only from these callbacks.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    // Opens only after the user closes the ad, so the ad never covers the new
                    // screen.
                    openFixtures();
                    // Starts a new request so a later tap can show a fresh ad; the field changes
                    // only when that request's callback runs.
                    loadInterstitialAd(); // Reload for next time
                }

                // If the ad cannot be shown, the user still reaches the fixtures and a new ad is
                // requested.
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openFixtures();
                    loadInterstitialAd();
                }
            });
            // Uses the activity, not the application context, because the ad is shown over this
            // screen.
            mInterstitialAd.show(Home_AM.this);
        } else {
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            // This path starts no new ad load.
            openFixtures();
        }
    }

    private void openFixtures() {
        startActivity(new Intent(getApplicationContext(), AllFixture_AM.class));
    }

    /**
     * Same show-then-open sequence as showAdAndOpenFixtures; only the target screen differs.
     */
    private void showAdAndOpenToday() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    openToday();
                    loadInterstitialAd(); // Reload for next time
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openToday();
                    loadInterstitialAd();
                }
            });
            mInterstitialAd.show(Home_AM.this);
        } else {
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            openToday();
        }
    }

    private void openToday() {
        startActivity(new Intent(getApplicationContext(), Today_act_AM.class));
    }

    /**
     * Same show-then-open sequence as showAdAndOpenFixtures, ending on the results screen.
     */
    private void showAdAndOpenResults() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    openResults();
                    loadInterstitialAd(); // Reload for next time
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openResults();
                    loadInterstitialAd();
                }
            });
            mInterstitialAd.show(Home_AM.this);
        } else {
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            openResults();
        }
    }

    private void openResults() {
        startActivity(new Intent(getApplicationContext(), Results_act_AM.class));
    }

    /**
     * Same show-then-open sequence as showAdAndOpenFixtures, ending on the league table.
     */
    private void showAdAndOpenTable() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.");
                    openTable();
                    loadInterstitialAd(); // Reload for next time
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "Ad failed to show.");
                    openTable();
                    loadInterstitialAd();
                }
            });
            mInterstitialAd.show(Home_AM.this);
        } else {
            Log.d(TAG, "Interstitial ad wasn't ready. Opening next screen directly.");
            openTable();
        }
    }

    private void openTable() {
        startActivity(new Intent(getApplicationContext(), Table_act_GA.class));
    }

    /**
     * Static, so it holds the activity only through the act field; pages are built from the items
     * list on demand.
     */
    private static class AdapterImageSlider extends PagerAdapter {

        private final Activity act;
        private List<Image> items;

        private interface OnItemClickListener {
            void onItemClick(View view, Image obj);
        }

        /**
         * Stores the list it is given, without copying it.
         */
        private AdapterImageSlider(Activity activity, List<Image> items) {
            this.act = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public Image getItem(int pos) {
            return items.get(pos);
        }

        public void setItems(List<Image> items) {
            this.items = items;
            // Tells the pager to read getCount again and rebuild its pages from the new list.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // The pager asks only for positions below getCount, so this lookup stays within the
            // list.
            final Image item = items.get(position);
            // The inflater comes from the activity so the page is inflated with the activity's
            // theme.
            LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the pager requires the view to be added to the
            // container here, which happens below.
            View view = inflater.inflate(R.layout.head_slider, container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // Loads by resource id through Tools, so what is drawn depends only on item.image.
            Tools.displayImageOriginal(act, imageView, item.image);

            // The PagerAdapter contract requires instantiateItem to add its page view to the
            // container.
            container.addView(view);

            // The view itself is the key for this page, which isViewFromObject checks by identity.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The cast expects the root of head_slider to be a RelativeLayout; any other root type
            // throws ClassCastException.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return (view == object);
        }
    }


    /**
     * Shows the banner for supported languages and hides it otherwise
     * @param languageCode language code to check ("en", "ar", etc.)
     */
    public void setAppLanguage(String languageCode) {
        // Lowercasing with Locale.ROOT makes "AR" match "ar" and load the banner, while "am" hides
        // it; a null code throws here.
        if (Arrays.asList(supportedLanguages).contains(languageCode.toLowerCase(Locale.ROOT))) {
            loadBannerAd();
        } else {
            hideBannerAd();
        }
    }
    
    /**
     * Get appropriate banner ad size based on screen width
     */
    private AdSize getAdSize() {
        // Get the display metrics for the current activity
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        
        // Calculate the width of the screen in dp units
        float widthInDp = displayMetrics.widthPixels / displayMetrics.density;
        
        // Example: a width of 1080 px at density 2.75 gives about 392.7 dp, and the int cast
        // truncates it to 392 before the adaptive size is requested.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) widthInDp);
    }
    
    /**
     * Load Google Adaptive Banner Ad
     */
    private void loadBannerAd() {
        // Guards against calls made before onCreate has found the container.
        if (adViewContainer == null) {
            Log.e(TAG, "Ad view container (FrameLayout) not initialized.");
            return;
        }

        // Get the adaptive size for the current screen width.
        AdSize adSize = getAdSize();

        // Only one AdView is ever added, so repeated calls resize and reload the same view instead
        // of stacking new ones.
        if (mAdView == null) {
            mAdView = new AdView(this);
            mAdView.setAdUnitId(BANNER_AD_UNIT_ID); //  Unique Ad Unit ID
            // Added before the size and request are set; the view stays in the container until
            // hideBannerAd removes it.
            adViewContainer.addView(mAdView);
        }

        // Set the adaptive ad size
        mAdView.setAdSize(adSize);

        // Ensure the container is visible
        adViewContainer.setVisibility(View.VISIBLE);

        // Each call sends a fresh request, so setAppLanguage also refreshes the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        // Log ad size for debugging
        Log.d(TAG, "Adaptive banner loading. Calculated size: " + adSize.getWidth() + "x" + adSize.getHeight());
    }

    /**
     * Hide and clean up banner ad if condition is not met
     */
    private void hideBannerAd() {
        // Nothing can be hidden until onCreate has assigned the container.
        if (adViewContainer == null) return;

        if (mAdView != null) {
            // The view is detached from the container before it is destroyed.
            adViewContainer.removeView(mAdView);
            mAdView.destroy();
            // Clearing the field makes the next loadBannerAd create and add a new AdView.
            mAdView = null;
        }
        // Hide the container to prevent it from taking space when no ad is displayed
        adViewContainer.setVisibility(View.GONE);
    }

    // Lifecycle methods for banner ad
    @Override
    protected void onPause() {
        // The banner pauses before the activity does, and resumes only after super.onResume has
        // run.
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
        // Frees the banner view, if one exists, before the activity is torn down.
        if (mAdView != null) mAdView.destroy();
        // Stops the slider, which would otherwise repost itself after the screen is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // End of Banner Ads Section

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Both aboutmenu and topinfo open the About screen.
        if (id == R.id.aboutmenu) {
            startActivity(new Intent(getApplicationContext(), About.class));

            return true;
        }

        if (id == R.id.topinfo) {
            startActivity(new Intent(getApplicationContext(), About.class));

            return true;
        }

        // Opens the page with ACTION_VIEW, so the system picks the app that handles the link.
        if (id == R.id.fb) {
            Uri uri = Uri.parse("https://facebook.com/samplestudio");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

            return true;
        }

        if (id == R.id.privacy) {
            startActivity(new Intent(getApplicationContext(), PrivacyP.class));

            return true;
        }

        if (id == R.id.exitmenu) {
            // Closes only this activity; any screens below it in the back stack remain.
            finish();

            return true;
        }

        // The store link is built from the package name at runtime.
        if (id == R.id.rateapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

            return true;
        }

        // Opens the developer's store listing through ACTION_VIEW.
        if (id == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } else if (id == R.id.shareapp) {
            // Sends a plain-text share through a chooser, with the app name as subject and a store
            // link built from the package name.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download This App" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getText(R.string.app_name)));

            return true;
        }


        // Ids not matched above go to the default handling.
        return super.onOptionsItemSelected(item);
    }



}
