/*
 * Shows favourites with exactly the rows, thumbnails and tap behaviour of SearchAdapter; the
 * constructor takes its arguments in a different order.
 */
package com.evmenex.nagpurivideo.adapters;

import android.support.v7.app.AppCompatActivity;

import com.evmenex.nagpurivideo.Fragments.FavoriteFragment;
import com.evmenex.nagpurivideo.models.Video;

import java.util.ArrayList;

public class FavAdapter extends SearchAdapter {

    public FavAdapter(AppCompatActivity activity, ArrayList<Video> videos,
                      FavoriteFragment fragment) {
        super(videos, activity);
    }
}
