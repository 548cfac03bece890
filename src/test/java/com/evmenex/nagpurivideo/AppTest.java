/*
 * Runs the real activities under Robolectric against the JSON server in stubs/MediaServer.java,
 * which is started once per class as a separate java process. ApiCall fetches on a background
 * thread and posts its result to the main looper, so tests poll with await, which sleeps and
 * drains the main looper until the expected state appears. Tests change the proxy port and the
 * user id, and restore puts both back after every test.
 */
package com.evmenex.nagpurivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmenex.nagpurivideo.activities.MainActivity;
import com.evmenex.nagpurivideo.activities.PlayerActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The four tabs and the player, from MainActivity, against the media-server stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * One server process serves every test in the class: it is started before the first test and
     * destroyed after the last.
     */
    private static Process server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // The java launcher runs the source file directly, and the paths are relative, so tests
        // must run from the project's root, where stubs/MediaServer.java and stubs/media.tsv
        // resolve; merging stderr into stdout lets the one read below take in a startup error as
        // well.
        server = new ProcessBuilder("java", "stubs/MediaServer.java").redirectErrorStream(true).start();
        // The server prints this line only after start(), so blocking on it keeps every request
        // from being sent before the port is bound.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine(); // listening
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @After
    public void restore() {
        Constants.USER_ID = "0";
        // One test sets port 1 to make the server unreachable; this puts back 8089, the port the
        // server uses when given none.
        System.setProperty("http.proxyPort", "8089");
    }

    private void start() {
        // setup() runs the activity through create, start, resume and visible before the test
        // looks at its views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Checks done every 20 ms for up to 20 s, idling the main looper between checks so posted
     * results and the UI work they cause actually run; when time is up it fails with "timed out"
     * instead of waiting forever.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecyclerView list(int id) {
        // The lists are SuperRecyclerView wrappers, so assertions go to the RecyclerView inside.
        return ((SuperRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    private static int count(RecyclerView list) {
        // -1 marks a list with no adapter yet, so a condition such as count >= 10 stays false
        // until data has arrived.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Binds row {@code position} as the list would. */
    private static View row(RecyclerView list, int position) {
        // Creates and binds a throwaway holder, so any position can be read, even one not laid out
        // on screen, without scrolling.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String name(RecyclerView list, int position) {
        View row = row(list, position);
        // Video rows contain fav_name, while category rows are a bare TextView, so when the id
        // isn't found the row itself is read.
        View name = row.findViewById(R.id.fav_name);
        return ((TextView) (name == null ? row : name)).getText().toString();
    }

    private void pull(int id) throws Exception {
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads the
        // private mListener field and calls onRefresh directly, as a pull gesture would, without
        // simulating any touch.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout layout = ((SuperRecyclerView) activity.findViewById(id)).getSwipeToRefresh();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private void pageAndRefresh(final int id, String first, String last) throws Exception {
        final RecyclerView list = list(id);
        // The first page of 10 must be in before the scroll can ask for the next one.
        await(() -> count(list) >= 10);
        assertEquals(first, name(list, 0));
        list.scrollToPosition(9); // the end of the page asks for the next
        // Exactly 14: a second page of 4 rows appended after the first 10.
        await(() -> count(list) == 14);
        assertEquals(last, name(list, 13));
        // The reload is recognised by a new adapter object rather than by a count, because after a
        // refresh the count can land on any number of pages.
        final RecyclerView.Adapter<?> paged = list.getAdapter();
        pull(id);
        await(() -> list.getAdapter() != paged); // more pages may follow the new first one at once
        assertEquals(first, name(list, 0));
    }

    @Test
    public void startShowsFourTabs() {
        start();
        // onCreate publishes the instance through the static field.
        assertSame(activity, MainActivity.inst);
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Favourites", tabs.getTabAt(3).getText());
    }

    @Test
    public void homePagesNewestFirstAndRefreshes() throws Exception {
        start();
        // The expected first and fourteenth names follow the server's order for this list, newest
        // first.
        pageAndRefresh(R.id.popular_list, "Bihan Ke Geet", "Jharkhand Ke Chhaila");
    }

    @Test
    public void trendingPagesMostViewedAndSlidesUserOnesForYou() throws Exception {
        start();
        pageAndRefresh(R.id.latest_list, "Mandar Baje", "Sakhua Phool");
        final ViewPager slider = activity.findViewById(R.id.trending_slider);
        await(() -> slider.getAdapter() != null);
        // The slider and its indicator tabs must agree, one indicator tab per slide.
        assertEquals(4, slider.getAdapter().getCount());
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.trending_tab)).getTabCount());
        await(() -> slider.getChildCount() > 0);
        activity = controller.recreate().get(); // as on rotation: the pages come back from saved state
        final ViewPager again = activity.findViewById(R.id.trending_slider);
        // The recreated activity lays out its slider anew, so the test waits again before it
        // checks that the first slide still shows the same video.
        await(() -> again.getChildCount() > 0);
        assertEquals("Sarhul Geet", ((TextView) again.getChildAt(0).findViewById(R.id.fav_name)).getText());
    }

    @Test
    public void categoriesListAndShowFailureAsToast() throws Exception {
        start();
        final RecyclerView list = list(R.id.category_list);
        // Three categories arrive, and the third name confirms their order is kept.
        await(() -> count(list) == 3);
        assertEquals("Festival", name(list, 2));
        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        // The refresh's request then fails, and the error text that ApiCall hands on must end up
        // in a toast.
        pull(R.id.category_list);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
    }

    @Test
    public void favouritesOfUserOneListAndNoneShowsEmptyLayout() throws Exception {
        start();
        final View empty = activity.findViewById(R.id.no_videos_layout);
        // With the starting user the favourites list is expected to be empty, so the empty layout
        // must become visible first.
        await(() -> empty.getVisibility() == View.VISIBLE);
        // A new user id only counts from the next request, hence the pull right after it; restore
        // sets it back to 0 for later tests.
        Constants.USER_ID = "1";
        pull(R.id.fav_list);
        final RecyclerView list = list(R.id.fav_list);
        await(() -> count(list) == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Mandar Baje", name(list, 1));
    }

    @Test
    public void tapOnRowOrSliderPlaysThatVideo() throws Exception {
        start();
        final RecyclerView list = list(R.id.popular_list);
        await(() -> count(list) >= 10);
        // performClick runs the listener that SearchAdapter bound; Robolectric records the started
        // intent instead of opening the activity.
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sakhua Phool", intent.getStringExtra("name"));

        final ViewPager slider = activity.findViewById(R.id.trending_slider);
        await(() -> slider.getChildCount() > 0);
        // A slide is expected to start the player for its own video, just as a row does.
        slider.getChildAt(0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Sarhul Geet", intent.getStringExtra("name"));

        // The recorded intent is handed to a real PlayerActivity to check that it reads the extras
        // the way the launcher set them.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertEquals("Sarhul Geet", ((TextView) player.findViewById(R.id.player_name)).getText());
        // Robolectric's WebView loads nothing and only records the URL it was given, which is why
        // the exact embed address can be compared.
        assertEquals("https://www.youtube.com/embed/np000023757",
                shadowOf((WebView) player.findViewById(R.id.player_web)).getLastLoadedUrl());
    }
}
