/*
 * Tests StartActivity under Robolectric: its buttons, the more-apps row and the exit path through
 * BackActivity and ThankYouActivity. setUp starts StandInServer and clears
 * MoreAppsService.requests, the log of requests the server received, so counts such as listGets
 * cover one test only. finishFetches runs after each test and waits until no thread is inside
 * SplashLoadRunnable. Tests build the screen with start(), lay out the row with row(), seed the
 * cached list and its fetch time in AppPrefs with cache(), and poll background work with waitFor.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.BackActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.ThankYouActivity;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.base.main.ui.splash.data.AppPrefs;
import standin.MoreAppsService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The order matters: the result array in startGoesHomeOnlyWithPermissionsGranted lines up with
     * it by index, so the third entry, camera, is the one denied there.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Log entries begin with method and path; the trailing space stops longer paths that share
     * this prefix from being counted.
     */
    static final String LIST_GET = "GET /splash_31/548 ";
    Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        MoreAppsService.requests.clear();
        app = RuntimeEnvironment.getApplication();
    }

    /** A list fetch still running would post to the next test's main looper before it has an app. */
    @After
    public void finishFetches() throws Exception {
        // Scans every live thread's stack for the runnable's class name; waitFor asserts, so a
        // fetch still running after ten seconds fails the test that started it.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> java.util.Arrays.stream(t.getStackTrace())
                .anyMatch(e -> e.getClassName().equals("app.ui.splash.SplashLoadRunnable"))));
        // One last idle runs whatever the finished fetch posted while this test's looper is still
        // current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper between checks so results posted from background threads are
     * delivered. It checks once more after the ten-second deadline and fails through assertTrue if
     * the condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    void offline() {
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * A RecyclerView creates view holders only during layout. The row is measured and laid out at
     * exactly 720x300 before findViewHolderForAdapterPosition can return anything, and it is laid
     * out again whenever items may have changed.
     */
    static RecyclerView row(StartActivity activity) {
        RecyclerView row = activity.moreAppsGrid;
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 720, 300);
        return row;
    }

    static String name(RecyclerView row, int i) {
        // A position with no laid-out holder returns null here and throws a NullPointerException.
        return ((TextView) row.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_app_name)).getText().toString();
    }

    long listGets() {
        // Counts only list fetches, so the install POST is left out.
        return MoreAppsService.requests.stream().filter(r -> r.startsWith(LIST_GET)).count();
    }

    @Test
    public void startGoesHomeOnlyWithPermissionsGranted() {
        StartActivity start = start();
        for (int id : new int[]{R.id.ivStart, R.id.ivShare, R.id.ivRate, R.id.ivPrivacy, R.id.ivMore}) {
            assertEquals(View.VISIBLE, start.findViewById(id).getVisibility());
        }
        // With permissions not yet granted, start goes through DexterActivity instead of straight
        // to HomeActivity.
        start.startButton.performClick();
        Intent ask = shadowOf(start).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // DexterActivity is built by hand from the captured intent so that its permission request
        // can be answered directly.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        int code = shadowOf(dexter).getLastRequestedPermission().requestCode;
        // Dexter's permission request is also queued on start's shadow as a started activity. It
        // is removed here so the null check below sees only what follows the result.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        // Two grants and one denial, matched by index to PERMISSIONS.
        dexter.onRequestPermissionsResult(code, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // A single denial is enough to keep HomeActivity from starting.
        assertNull(shadowOf(start).getNextStartedActivity());

        // Once the app itself holds all three permissions, the same click skips Dexter and opens
        // HomeActivity directly.
        shadowOf(app).grantPermissions(PERMISSIONS);
        start.startButton.performClick();
        assertEquals("com.zenratix.girlmobilenumber.girlfriendsearch.Activity.HomeActivity",
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsBannerAndTextThroughChooser() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        StartActivity start = start();
        start.shareButton.performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share carries the banner as an image/jpeg EXTRA_STREAM along with text that begins
        // with the app's title.
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Girls Mobile Number Prank"));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateAndMoreOpenStoreOrToastWithoutIt() {
        StartActivity start = start();
        start.rateButton.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(start).getNextStartedActivity().getDataString());
        start.moreButton.performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // checkActivities(true) makes Robolectric resolve intents against installed activities.
        // With no store app present, starting the intent throws, and the app shows its toast
        // instead.
        shadowOf(app).checkActivities(true);
        start.rateButton.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // Cleared so the second check cannot pass on the toast from the rate click.
        ShadowToast.reset();
        start.moreButton.performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensPageOnlineAndToastsOffline() {
        StartActivity start = start();
        start.privacyButton.performClick();
        Intent web = shadowOf(start).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        android.webkit.WebView view = page.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://privacy-policy.example/", shadowOf(view).getLastLoadedUrl());
        // A link that no installed app opens is ignored.
        shadowOf(app).checkActivities(true);
        // A return of true means the WebView does not load the link itself, and since no activity
        // resolves it, nothing is started.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=x"));
        assertNull(shadowOf(page).getNextStartedActivity());

        // The network is turned off only after the online path has been checked on the same
        // activity.
        offline();
        start.privacyButton.performClick();
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowShowsServerAppsWithIconsAndOpensTheirLinks() throws Exception {
        StartActivity start = start();
        // The adapter is set only after the fetched list is posted back to the main looper, so the
        // row is laid out only once it exists.
        waitFor(() -> start.moreAppsGrid.getAdapter() != null);
        RecyclerView row = row(start);
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals("Word Puzzle", name(row, 0));
        assertEquals("Daily Quotes", name(row, 2));
        for (int i = 0; i < 3; i++) {
            // row(start) lays out the row again on each pass so the holder exists; each icon is
            // waited for on its own.
            ImageView icon = row(start).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_app_icon);
            waitFor(() -> icon.getDrawable() != null);
        }
        // Both the icon and the name in a row open that app's store link.
        row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_app_icon).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoframes",
                shadowOf(start).getNextStartedActivity().getDataString());
        row.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_app_name).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.dailyquotes",
                shadowOf(start).getNextStartedActivity().getDataString());

        // SplashLoader told the server the app's name once; a second launch sends nothing.
        waitFor(() -> MoreAppsService.requests.contains("POST /install application_name=Girl+Mobile+Number"));
        // A second launch in the same app process, while the first activity's fetch and POST have
        // already happened.
        start();
        // A fixed sleep gives the second launch time to send anything. The POST count and the list
        // GET count both stay at one, so the second launch neither re-registers nor refetches.
        Thread.sleep(300);
        assertEquals(1, MoreAppsService.requests.stream().filter(r -> r.startsWith("POST")).count());
        assertEquals(1, listGets());
    }

    /**
     * Stores the list JSON and a fetch time back-dated by hoursAgo hours, written as a local
     * dd-MM-yyyy HH:mm:ss string. The multiply is done in long, so large hour counts do not
     * overflow int.
     */
    void cache(String json, int hoursAgo) {
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("splash1_json", json);
        prefs.putString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - hoursAgo * 3600_000L)));
    }

    @Test
    public void cachedListIsShownWhenFreshAndFetchedWhenStaleOrEmpty() throws Exception {
        String cached = "{\"data\":[{\"application_name\":\"Cached App\",\"application_link\":\"https://x.example/\",\"icon\":\"word_puzzle.png\"}]}";
        // Five hours old counts as fresh: the cached entry is shown and no list GET is sent.
        cache(cached, 5);
        StartActivity fresh = start();
        assertEquals("Cached App", name(row(fresh), 0));
        Thread.sleep(300);
        assertEquals(0, listGets());

        // Six hours old counts as stale and is replaced by the server's list, so the cutoff lies
        // between five and six hours.
        cache(cached, 6);
        StartActivity stale = start();
        waitFor(() -> stale.moreAppsGrid.getAdapter() != null);
        assertEquals("Word Puzzle", name(row(stale), 0));
        assertEquals(1, listGets());

        // An empty data array is refetched even at one hour old; listGets counts across the whole
        // test, hence 2.
        cache("{\"data\":[]}", 1);
        StartActivity empty = start();
        waitFor(() -> empty.moreAppsGrid.getAdapter() != null);
        assertEquals(3, empty.moreAppsGrid.getAdapter().getItemCount());
        assertEquals(2, listGets());
    }

    @Test
    public void malformedListShowsNothing() throws Exception {
        // An entry with a name but no link or icon makes the cached list unusable. No adapter is
        // set, and since the cache is only an hour old, no fetch replaces it.
        cache("{\"data\":[{\"application_name\":\"No Link\"}]}", 1);
        StartActivity start = start();
        // Sleeping and then idling gives any background load a chance to post before the adapter
        // is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(start.moreAppsGrid.getAdapter());
        assertEquals(0, listGets());
    }

    @Test
    public void backOffersExitAndYesEndsOnThankYouWhoseBackCloses() {
        StartActivity start = start();
        // Back on StartActivity opens BackActivity instead of finishing.
        start.onBackPressed();
        Intent back = shadowOf(start).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), back.getComponent().getClassName());

        // Two separate BackActivity instances, built from the same intent, test each answer on its
        // own.
        BackActivity no = Robolectric.buildActivity(BackActivity.class, back).setup().get();
        // The latest dialog is the one BackActivity shows during setup.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivNo).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No closes the dialog, starts StartActivity again and finishes BackActivity.
        assertEquals(StartActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());

        BackActivity yes = Robolectric.buildActivity(BackActivity.class, back).setup().get();
        // Yes opens ThankYouActivity and finishes BackActivity; back on ThankYouActivity then
        // finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivYes).performClick();
        Intent thanks = shadowOf(yes).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(yes.isFinishing());
        Activity last = Robolectric.buildActivity(ThankYouActivity.class, thanks).setup().get();
        last.onBackPressed();
        assertTrue(last.isFinishing());
    }
}
