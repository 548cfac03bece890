/*
 * Starts PlayerActivity for a video, passing the video's YouTube code, id, video field and name as
 * string-keyed intent extras.
 */
package com.evmenex.nagpurivideo;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.evmenex.nagpurivideo.activities.PlayerActivity;
import com.evmenex.nagpurivideo.models.Video;

public class MyIntent {


    public static void goToPlayer(AppCompatActivity context, Video video) {
        // The "url" extra holds the YouTube code, not a full URL. PlayerActivity must read these
        // same four keys.
        Intent intent = new Intent(context, PlayerActivity.class).
                putExtra("url", video.getYtCode())
                .putExtra("id", video.getId())
                .putExtra("video", video.getVideo())
                .putExtra("name", video.getName());
        context.startActivity(intent);
    }
}
