/*
 * Binds a growing list of videos to rows and starts the player for the tapped row. The caller's
 * list is the backing store: add appends a page to it and announces only the new range, so rows
 * already shown are not rebound. The trending and favourites adapters reuse this class and change
 * only their constructors.
 */
package com.evmenex.nagpurivideo.adapters;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.nagpurivideo.MyIntent;
import com.evmenex.nagpurivideo.R;
import com.evmenex.nagpurivideo.models.Video;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** A video a row: its thumbnail, name and views; a tap plays it. */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {

    /**
     * Not copied: add grows this same list, so the caller's list grows with it.
     */
    private final ArrayList<Video> videos;
    private final AppCompatActivity activity;

    public SearchAdapter(ArrayList<Video> videos, AppCompatActivity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    /**
     * start is read before addAll so the notice covers exactly the new rows: with 10 rows and a
     * page of 4 it reports positions 10 to 13; an empty page reports a range of zero rows.
     */
    public void add(ArrayList<Video> page) {
        int start = videos.size();
        videos.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // fragment_slider must contain fav_name, latest_view and latest_image, the ids that Holder
        // looks up.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Video video = videos.get(position);
        holder.name.setText(video.getName());
        holder.view.setText(video.getView());
        Picasso.with(activity)
                .load("https://img.youtube.com/vi/" + video.getYtCode() + "/0.jpg")
                .into(holder.image);
        // A new listener is set on every bind and captures this position's video, so a recycled
        // row plays the video it shows now, not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyIntent.goToPlayer(activity, video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks the three views up once when a row is created, so binding doesn't search the row
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {

        final TextView name;
        /**
         * Receives the view-count text, which VideoParser already ends with " views".
         */
        final TextView view;
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fav_name);
            view = itemView.findViewById(R.id.latest_view);
            image = itemView.findViewById(R.id.latest_image);
        }
    }
}
