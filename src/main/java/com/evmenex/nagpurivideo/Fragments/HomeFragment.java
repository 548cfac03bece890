/*
 * Shows the paged home video feed. setupRecyclerView loads page 1 into a new SearchAdapter. Each
 * "load more" event raises offset by one and appends that page to the same adapter. A
 * pull-to-refresh resets offset to 1 and rebuilds the adapter. Both request paths share the offset
 * and adapter fields.
 */
package com.evmenex.nagpurivideo.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evmenex.nagpurivideo.Constants;
import com.evmenex.nagpurivideo.R;
import com.evmenex.nagpurivideo.adapters.SearchAdapter;
import com.evmenex.nagpurivideo.parsers.VideoParser;
import com.evmenex.nagpurivideo.utility.ApiCall;

import org.json.JSONException;

public class HomeFragment extends Fragment {

    private SuperRecyclerView popularList;
    /**
     * One-based page number sent as the offset parameter. It is shared by the initial load,
     * refresh and load-more paths.
     */
    private int offset = 1;
    /**
     * Created by setupRecyclerView; load-more responses are appended to it.
     */
    private SearchAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        popularList = view.findViewById(R.id.popular_list);
        popularList.setLayoutManager(new LinearLayoutManager(getActivity()));
        popularList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging before the reload, so the next load-more asks for page 2 again.
                offset = 1;
                setupRecyclerView();
            }
        });
        setupRecyclerView();
        popularList.setOnMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int i, int i1, int i2) {
                // Incremented before the request is built, so after the first page the first
                // load-more sends offset=2, the next offset=3, and so on.
                offset = offset + 1;
                new ApiCall(getActivity()) {
                    @Override
                    public void getData(String result) {
                        try {
                            // Appends to the current adapter instead of replacing it, which keeps
                            // the scroll position and earlier pages.
                            adapter.add(VideoParser.getVideos(result));
                            popularList.hideMoreProgress();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }.execute(Constants.API_URL + Constants.GET_HOME_VIDEOS + "offset=" + offset);
            }
        });
        return view;
    }

    /**
     * Replaces the adapter on every call, dropping any pages appended by load-more.
     */
    private void setupRecyclerView() {
        ApiCall apiCall = new ApiCall(getActivity()) {
            @Override
            public void getData(String result) {
                try {
                    adapter = new SearchAdapter(
                            VideoParser.getVideos(result), (AppCompatActivity) getActivity());
                    popularList.setAdapter(adapter);
                    popularList.hideProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        // Always forces page 1. For example, after three load-mores offset is 4; this call
        // requests offset=1, and the following load-more requests 2.
        offset = 1;
        apiCall.execute(Constants.API_URL + Constants.GET_HOME_VIDEOS + "offset=" + offset);
    }
}
