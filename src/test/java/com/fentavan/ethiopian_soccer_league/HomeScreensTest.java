/*
 * Robolectric tests for the English and Amharic home screens and for the About, privacy and
 * social-media screens. Navigation is checked through the activity shadow's queue of started
 * intents. The started and view helpers each take the next intent off that queue, so each click or
 * menu call that starts something is followed by one read before the next call. The home-screen
 * slider is driven by idling the paused main looper for set durations, which steps its timer one
 * page at a time.
 */
package com.fentavan.ethiopian_soccer_league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.AllFixture_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Results_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Today_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Topscore_act_AM;
import com.fentavan.ethiopian_soccer_league.AmharicVersion.Home_AM;
import com.fentavan.ethiopian_soccer_league.BIBAH.About;
import com.fentavan.ethiopian_soccer_league.BIBAH.PrivacyP;
import com.fentavan.ethiopian_soccer_league.BIBAH.SocialMedia;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.AllFixture_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Results_act_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Today_act_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Topscore_act_EN;
import com.fentavan.ethiopian_soccer_league.EnglishVersion.Home_EN;
import com.fentavan.ethiopian_soccer_league.Notify.Notify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Home_EN and Home_AM (slider, cards, options menu), About, PrivacyP and SocialMedia. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Store listing URL shared by the rate-app link and the share text, so both must carry the
     * same address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.fentavan.ethiopian_soccer_league";

    /**
     * Takes the next started intent off the shadow's queue and returns its target class name; an
     * empty queue, or an intent with no component such as a VIEW link, ends in a
     * NullPointerException.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Takes the next started intent and requires it to be ACTION_VIEW with exactly this URL,
     * trailing slash included; the intent is returned so callers can assert on it too.
     */
    private static Intent view(Activity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        return intent;
    }

    /**
     * The title and brief are looked up on the whole activity, not inside a page, so this checks
     * that the screen's text follows the pager's current item.
     */
    private static void assertSlide(Activity home, ViewPager pager, int page, String title, String brief) {
        assertEquals(page, pager.getCurrentItem());
        assertEquals(title, ((TextView) home.findViewById(R.id.title)).getText().toString());
        assertEquals(brief, ((TextView) home.findViewById(R.id.brief)).getText().toString());
    }

    /**
     * Expects 18 pages, the first page's image made from head_adama, and a one-second tick: page 0
     * moves to 1 after one second, and from page 17 one more second wraps to 0.
     */
    private static void checkSlider(Activity home, String first, String second, String last, String brief) {
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(18, pager.getAdapter().getCount());
        // Child 0 is the first page view the pager created during setup.
        ImageView head = pager.getChildAt(0).findViewById(R.id.image);
        assertEquals(R.drawable.head_adama, shadowOf(head.getDrawable()).getCreatedFromResId());
        assertSlide(home, pager, 0, first, brief);
        // Advancing the paused main looper by one second runs the slider's pending timed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSlide(home, pager, 1, second, brief);
        // Jumping straight to the last page tests the wrap without idling through 16 more ticks.
        pager.setCurrentItem(17);
        assertSlide(home, pager, 17, last, brief);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSlide(home, pager, 0, first, brief);
    }

    @Test
    public void slidersShowEighteenClubsAndAdvanceEverySecondWrapping() {
        checkSlider(Robolectric.buildActivity(Home_EN.class).setup().get(),
                "Adama Ketema", "Arsi Negele", "Welwalo Adigrat Univ", "Ethiopian Premier League 2026-27");
        checkSlider(Robolectric.buildActivity(Home_AM.class).setup().get(),
                "አዳማ ከተማ", "ነገሌ አርሲ", "ወልዋሎ አዲግራት ዩ.", "የኢትዮጵያ ፕሪሚየር ሊግ 2026-27");
    }

    @Test
    public void theSliderStopsWithItsHomeScreen() {
        for (Class<? extends Activity> screen : List.of(Home_EN.class, Home_AM.class)) {
            ActivityController<? extends Activity> home = Robolectric.buildActivity(screen).setup();
            // The pager is taken before the teardown and read after it.
            ViewPager pager = home.get().findViewById(R.id.pager);
            home.pause().stop().destroy();
            // Three seconds would move a still-running slider off page 0, so the page staying at 0
            // shows the timer stopped with the activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(screen.getName(), 0, pager.getCurrentItem());
        }
    }

    /**
     * Clicks six cards in a fixed order and pairs card i with screens[i], so the screens must be
     * passed in that order and number.
     */
    private static void checkCards(Activity home, Class<?>... screens) {
        int[] cards = {R.id.program, R.id.todaygame, R.id.result, R.id.table, R.id.topscorer, R.id.daily_notification};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // Each click must start exactly one activity, which started consumes before the next
            // click.
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void cardsOpenTheScreensOfTheirLanguage() {
        // Table_act_GA is written out in full because the English and Amharic packages each hold a
        // class of that name.
        checkCards(Robolectric.buildActivity(Home_EN.class).setup().get(), AllFixture_EN.class, Today_act_EN.class,
                Results_act_EN.class,
                com.fentavan.ethiopian_soccer_league.EnglishVersion.GroupA.Table_act_GA.class,
                Topscore_act_EN.class, Notify.class);
        checkCards(Robolectric.buildActivity(Home_AM.class).setup().get(), AllFixture_AM.class, Today_act_AM.class,
                Results_act_AM.class,
                com.fentavan.ethiopian_soccer_league.AmharicVersion.GroupA.Table_act_GA.class,
                Topscore_act_AM.class, Notify.class);
    }

    @Test
    public void optionsMenuItemsOpenTheirScreensAndLinks() {
        Home_EN home = Robolectric.buildActivity(Home_EN.class).setup().get();
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; its anchor
        // has no bearing on the items.
        Menu menu = new PopupMenu(home, home.findViewById(R.id.pager)).getMenu();
        assertTrue(home.onCreateOptionsMenu(menu));
        // Eight items are inflated, and each of the eight ids is selected below.
        assertEquals(8, menu.size());

        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.aboutmenu)));
        assertEquals(About.class.getName(), started(home));
        // Only the first selection's return value is checked; from here on only the started
        // intents are.
        home.onOptionsItemSelected(menu.findItem(R.id.topinfo));
        assertEquals(About.class.getName(), started(home));
        home.onOptionsItemSelected(menu.findItem(R.id.privacy));
        assertEquals(PrivacyP.class.getName(), started(home));
        home.onOptionsItemSelected(menu.findItem(R.id.fb));
        view(home, "https://social.example/league-app");
        home.onOptionsItemSelected(menu.findItem(R.id.rateapp));
        view(home, STORE);
        home.onOptionsItemSelected(menu.findItem(R.id.moreapp));
        view(home, "https://play.google.com/store/apps/developer?id=Example+Developer");

        // Sharing is wrapped in a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT; its text is a fixed first line followed by the store URL.
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.shareapp)));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Download This App\n" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Exit finishes the activity rather than starting another.
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.exitmenu)));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutAndPrivacyShowTheirText() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("Ethiopian Premier League",
                ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        // The version line is built from BuildConfig, so it follows whatever version the build
        // sets.
        assertEquals("Version " + BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        PrivacyP privacy = Robolectric.buildActivity(PrivacyP.class).setup().get();
        // The policy text sits in the view with id title; only its opening and one heading are
        // checked.
        String policy = ((TextView) privacy.findViewById(R.id.title)).getText().toString();
        assertTrue(policy.startsWith("This policy applies to"));
        assertTrue(policy.contains("What are my opt-out rights?"));
    }

    @Test
    public void socialMediaCardsOpenTheirLinks() {
        SocialMedia social = Robolectric.buildActivity(SocialMedia.class).setup().get();
        // cards and links are parallel arrays: clicking cards[i] must open links[i].
        int[] cards = {R.id.cardFacebook, R.id.cardInstagram, R.id.cardTiktok, R.id.cardYoutube, R.id.cardTelegram};
        String[] links = {"https://www.facebook.com/samplestudio", "https://www.instagram.com/samplestudio/",
                "https://www.tiktok.com/@samplestudio", "https://www.youtube.com/channel/UC0000000000000000000000",
                "https://t.me/samplestudio"};
        for (int i = 0; i < cards.length; i++) {
            social.findViewById(cards[i]).performClick();
            assertNotNull(view(social, links[i]));
        }
    }
}
