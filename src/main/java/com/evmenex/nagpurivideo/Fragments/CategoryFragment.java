/*
 * Shows the category list. It fetches categories from the server on creation and again on every
 * pull-to-refresh. Each response is parsed by CategoryParser, and the result replaces the list's
 * adapter. The progress indicator stays visible until the first successful parse.
 */
package com.evmenex.nagpurivideo.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evmenex.nagpurivideo.Constants;
import com.evmenex.nagpurivideo.R;
import com.evmenex.nagpurivideo.adapters.CategoryAdapter;
import com.evmenex.nagpurivideo.models.Category;
import com.evmenex.nagpurivideo.parsers.CategoryParser;
import com.evmenex.nagpurivideo.utility.ApiCall;

import java.util.ArrayList;

import org.json.JSONException;

public class CategoryFragment extends Fragment {

    private SuperRecyclerView categoryList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        categoryList = view.findViewById(R.id.category_list);
        // Progress is shown before the request starts and is only hidden once a response parses
        // successfully.
        categoryList.showProgress();
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        setUpRecyclerView();
        // A refresh reruns the same full fetch. There is no paging, so the whole category list is
        // rebuilt each time.
        categoryList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setUpRecyclerView();
            }
        });
        return view;
    }

    /**
     * Each call issues a new asynchronous request. The response arrives in getData, which builds a
     * fresh CategoryAdapter rather than updating the old one.
     */
    private void setUpRecyclerView() {
        new ApiCall(getActivity()) {
            @Override
            public void getData(String result) {
                ArrayList<Category> subCategoryArrayList;
                try {
                    subCategoryArrayList = CategoryParser.getCategory(result);
                    categoryList.setAdapter(new CategoryAdapter(
                            subCategoryArrayList, (AppCompatActivity) getActivity()));
                    categoryList.showRecycler();
                    categoryList.hideProgress();
                    // Ends the pull-to-refresh spinner, but only on the success path.
                    categoryList.setRefreshing(false);
                } catch (JSONException e) {
                    // On a parse failure the raw response text is shown as a toast. The progress
                    // and refresh indicators are left in their current state.
                    Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(Constants.API_URL + Constants.GET_CATEGORY);
    }
}
