/*
 * Renders a single trending video as one page of a ViewPager: its name, its view count and a
 * YouTube thumbnail. The Video travels in the fragment arguments so the page can be rebuilt
 * without the constructor field. A tap hands the video to the shared MainActivity instance.
 */
package com.evmenex.nagpurivideo.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmenex.nagpurivideo.R;
import com.evmenex.nagpurivideo.activities.MainActivity;
import com.evmenex.nagpurivideo.models.Video;
import com.squareup.picasso.Picasso;

@SuppressLint("ValidFragment")
public class SliderFragment extends Fragment {

    private Video video;

    /**
     * Used when the system recreates the fragment; the video is then restored from the arguments.
     */
    public SliderFragment() {
        // Required empty public constructor: the video comes back from the arguments
    }

    /**
     * Stores the video both in the field and, serialized, in the arguments. Only the arguments
     * survive recreation.
     */
    public SliderFragment(Video video) {
        this.video = video;
        Bundle args = new Bundle();
        args.putSerializable("video", video);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Always re-read from the arguments, so this works after either constructor as long as
        // "video" was set.
        video = (Video) getArguments().getSerializable("video");
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        ((TextView) view.findViewById(R.id.fav_name)).setText(video.getName());
        ((TextView) view.findViewById(R.id.latest_view)).setText(video.getView());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the static MainActivity.inst, so that activity instance must exist when
                // the page is tapped. setCurrent runs before showInterStial.
                MainActivity.inst.setCurrent(video);
                MainActivity.inst.showInterStial(video);
            }
        });
        ImageView latestImage = view.findViewById(R.id.latest_image);
        Picasso.with(getActivity())
                .load("https://img.youtube.com/vi/" + video.getYtCode() + "/0.jpg")
                .into(latestImage);
        return view;
    }
}
