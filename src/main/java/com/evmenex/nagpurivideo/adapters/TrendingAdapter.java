/*
 * Serves the trending list with the same rows and tap behaviour as SearchAdapter.
 */
package com.evmenex.nagpurivideo.adapters;

import android.support.v7.app.AppCompatActivity;

import com.evmenex.nagpurivideo.models.Video;

import java.util.ArrayList;

public class TrendingAdapter extends SearchAdapter {

    public TrendingAdapter(ArrayList<Video> videos, AppCompatActivity activity) {
        super(videos, activity);
    }
}
