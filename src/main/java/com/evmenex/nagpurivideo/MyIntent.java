package com.evmenex.nagpurivideo;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.evmenex.nagpurivideo.activities.PlayerActivity;
import com.evmenex.nagpurivideo.models.Video;

public class MyIntent {


    public static void goToPlayer(AppCompatActivity context, Video sub) {
        Intent intent = new Intent(context, PlayerActivity.class).
                putExtra("url", sub.getYtCode())
                .putExtra("id", sub.getId())
                .putExtra("video", sub.getVideo())
                .putExtra("name", sub.getName());
        context.startActivity(intent);
    }
}
