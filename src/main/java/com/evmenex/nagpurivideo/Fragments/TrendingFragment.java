/*
 * Shows trending videos in two parts: a paged list and a header slider of at most four pages. The
 * list pages through GET_TRENDING with a shared offset, appending to one TrendingAdapter. The
 * slider fetches "for you" videos for Constants.USER_ID. If that returns an empty list, it fetches
 * again with userid=1. Both slider callbacks store their result in trendingVideos, which the pager
 * adapter reads lazily when it creates pages.
 */
package com.evmenex.nagpurivideo.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evmenex.nagpurivideo.Constants;
import com.evmenex.nagpurivideo.R;
import com.evmenex.nagpurivideo.adapters.TrendingAdapter;
import com.evmenex.nagpurivideo.models.Video;
import com.evmenex.nagpurivideo.parsers.VideoParser;
import com.evmenex.nagpurivideo.utility.ApiCall;

import java.util.ArrayList;

import org.json.JSONException;

public class TrendingFragment extends Fragment {

    private SuperRecyclerView latestList;
    private ViewPager slider;
    private TrendingAdapter adapter;
    /**
     * One-based page of the trending list, shared by the initial load, refresh and load-more
     * paths.
     */
    private int offset = 1;

    public TrendingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        latestList = view.findViewById(R.id.latest_list);
        latestList.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupRecyclerView();
        latestList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                setupRecyclerView();
                // Stops the spinner immediately after the request is issued, before the new data
                // arrives.
                latestList.setRefreshing(false);
            }
        });
        slider = view.findViewById(R.id.trending_slider);
        // Matches the slider's maximum of four pages, so every page stays alive while swiping.
        slider.setOffscreenPageLimit(4);
        setUpSlider();
        TabLayout tabLayout = view.findViewById(R.id.trending_tab);
        // Links the tabs to the pager so they act as position indicators for the slider pages.
        tabLayout.setupWithViewPager(slider, true);
        latestList.setOnMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int i, int i1, int i2) {
                // Increments before the request, so the first load-more asks for offset=2.
                offset = offset + 1;
                new ApiCall(getActivity()) {

                    @Override
                    public void getData(String result) {
                        try {
                            // Appends the new page to the adapter built by setupRecyclerView.
                            adapter.add(VideoParser.getVideos(result));
                            latestList.hideProgress();
                        } catch (JSONException e) {
                            Log.e("err", e.getMessage());
                        }
                    }

                }.execute(Constants.API_URL + Constants.GET_TRENDING + "offset=" + offset);
            }
        });
        return view;
    }


    /**
     * Loads the slider asynchronously. The first request uses the real user id, and the fallback
     * runs only from inside its callback, so the two requests never run at the same time.
     */
    private void setUpSlider() {
        ApiCall getSlider = new ApiCall(getActivity()) {
            @Override
            public void getData(String result) {
                try {
                    trendingVideos = VideoParser.getVideos(result);
                    // A non-empty personal list is used directly. An empty one triggers the
                    // userid=1 request below.
                    if (trendingVideos.size() != 0) {
                        Log.i("TrendingData", result);
                        slider.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int i) {
                                // Indexes the field when the page is created, not a copy made when
                                // the adapter was built.
                                return new SliderFragment(trendingVideos.get(i));
                            }

                            @Override
                            public int getCount() {
                                // Caps the slider at four pages. For example, 10 videos give 4
                                // pages and 2 videos give 2.
                                return Math.min(4, trendingVideos.size());
                            }
                        });
                    } else {
                        // Fallback request with the fixed userid=1, used when the current user's
                        // list came back empty.
                        new ApiCall(getActivity()) {

                            @Override
                            public void getData(String result) {
                                Log.i("TrendingData", result);
                                try {
                                    // This path has no empty check. If the fallback is also empty,
                                    // getCount returns 0 and the slider shows no pages.
                                    trendingVideos = VideoParser.getVideos(result);
                                    slider.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                                        @Override
                                        public Fragment getItem(int i) {
                                            return new SliderFragment(trendingVideos.get(i));
                                        }

                                        @Override
                                        public int getCount() {
                                            return Math.min(4, trendingVideos.size());
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.execute(Constants.API_URL + Constants.GET_VIDEOS_FOR_YOU + "userid=1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // The default USER_ID is "0", so the slider is skipped only if USER_ID has been set to
        // null. The log line below runs either way.
        if (Constants.USER_ID != null) {
            getSlider.execute(Constants.API_URL +
                    Constants.GET_VIDEOS_FOR_YOU +
                    "userid=" +
                    Constants.USER_ID);
        }
        Log.d("api",Constants.API_URL +
                Constants.GET_VIDEOS_FOR_YOU +
                "userid=" +
                Constants.USER_ID);
    }

    /**
     * Shared by both slider callbacks and read by the pager adapters. It holds whichever response
     * parsed last.
     */
    private ArrayList<Video> trendingVideos;

    /**
     * Uses the current offset without resetting it. It is 1 on creation, and refresh sets it to 1
     * just before calling this.
     */
    private void setupRecyclerView() {
        new ApiCall(getActivity()) {
            @Override
            public void getData(String result) {
                try {
                    // Each call builds a new adapter, discarding any pages appended by load-more.
                    adapter = new TrendingAdapter(
                            VideoParser.getVideos(result),
                            (AppCompatActivity) getActivity());
                    latestList.setAdapter(adapter);
                    latestList.hideProgress();
                } catch (JSONException e) {
                    Log.e("err", e.getMessage());
                }

            }

        }.execute(Constants.API_URL + Constants.GET_TRENDING + "offset=" + offset);
    }
}
