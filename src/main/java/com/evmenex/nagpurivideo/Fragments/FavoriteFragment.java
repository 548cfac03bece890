/*
 * Shows the current user's favourite videos, fetched with Constants.USER_ID. Loading happens on
 * creation and on pull-to-refresh, through the shared setUpRecyclerView. A response of "[]"
 * switches to an empty-state layout. Any other response is parsed into a FavAdapter, which also
 * receives this fragment.
 */
package com.evmenex.nagpurivideo.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evmenex.nagpurivideo.Constants;
import com.evmenex.nagpurivideo.R;
import com.evmenex.nagpurivideo.adapters.FavAdapter;
import com.evmenex.nagpurivideo.parsers.VideoParser;
import com.evmenex.nagpurivideo.utility.ApiCall;

import org.json.JSONException;

public class FavoriteFragment extends Fragment {

    private SuperRecyclerView favList;
    /**
     * Layout shown instead of the list when the server returns no favourites.
     */
    private LinearLayout emptyLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        favList = view.findViewById(R.id.fav_list);
        emptyLayout = view.findViewById(R.id.no_videos_layout);
        favList.setLayoutManager(new LinearLayoutManager(getActivity()));
        favList.showProgress();
        setUpRecyclerView();
        favList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout();
            }
        });
        return view;
    }


    /**
     * Public, so code holding this fragment can trigger a reload. The refresh spinner is stopped
     * right after the request is sent, not when the response arrives. Any exception from that call
     * is swallowed.
     */
    public void refreshLayout() {
        setUpRecyclerView();
        try{favList.setRefreshing(false);}
        catch (Exception e){

        }
    }

    /**
     * USER_ID is read when this runs, so a reload after USER_ID changes fetches the new user's
     * favourites.
     */
    public void setUpRecyclerView() {
        new ApiCall(getActivity()) {
            @Override
            public void getData(String result) {
                try {
                    // Only the exact text "[]" counts as empty. A response with surrounding
                    // whitespace skips this branch and goes to the parser instead.
                    if (result.equalsIgnoreCase("[]")) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        favList.hideProgress();
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        favList.setAdapter(new FavAdapter((AppCompatActivity) getActivity(),
                                VideoParser.getVideos(result), FavoriteFragment.this));
                        favList.hideProgress();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                }

            }
        }.execute(Constants.API_URL + Constants.GET_FAV + "userid=" + Constants.USER_ID);

        Log.d("Fav",Constants.API_URL + Constants.GET_FAV + "userid=" + Constants.USER_ID);
    }
}
