/*
 * Builds the main screen: a ViewPager that holds the home, trending, categories and favourites
 * fragments, linked to a TabLayout for its headings. The four fragments and their title resources
 * are created once in onCreate, and the pager adapter returns them by index. The running activity
 * is also kept in a static field so other code can reach it.
 */
package com.evmenex.nagpurivideo.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.evmenex.nagpurivideo.Fragments.CategoryFragment;
import com.evmenex.nagpurivideo.Fragments.FavoriteFragment;
import com.evmenex.nagpurivideo.Fragments.HomeFragment;
import com.evmenex.nagpurivideo.Fragments.TrendingFragment;
import com.evmenex.nagpurivideo.MyIntent;
import com.evmenex.nagpurivideo.R;
import com.evmenex.nagpurivideo.models.Video;

public class MainActivity extends AppCompatActivity {

    /**
     * Set to the newest instance on every onCreate and never cleared in this file, so after a
     * recreation it points at the new activity.
     */
    public static MainActivity inst;
    private Video current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inst = this;
        setContentView(R.layout.activity_main);
        // The two arrays are read by the same index, so entry i of tabs is the page and entry i of
        // titles is its heading; reordering one without the other mislabels the tabs.
        final Fragment[] tabs = {new HomeFragment(), new TrendingFragment(),
                new CategoryFragment(), new FavoriteFragment()};
        final int[] titles = {R.string.home, R.string.trending, R.string.categories,
                R.string.favourites};
        ViewPager pager = findViewById(R.id.main_pager);
        // A limit of tabs.length - 1, here 3, keeps every page alive whichever tab is showing, so
        // a tab's fragment isn't torn down and rebuilt each time it scrolls out of view.
        pager.setOffscreenPageLimit(tabs.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Returns the instance built above rather than a new one, so each position is
                // always served by the same fragment object.
                return tabs[i];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return getString(titles[i]);
            }
        });
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(pager);
    }

    public void setCurrent(Video video) {
        current = video;
    }

    // Constants.showAds is false and no ad is bundled: the player opens straight away.
    public void showInterStial(Video video) {
        MyIntent.goToPlayer(this, video);
    }
}
