/*
 * Puts the intent's "name" extra in the heading and builds the page address from the "url" extra
 * alone, with JavaScript turned on in the WebView.
 */
package com.evmenex.nagpurivideo.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmenex.nagpurivideo.R;

/** Plays the video whose YouTube code is the "url" extra on YouTube's embed page. */
public class PlayerActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ((TextView) findViewById(R.id.player_name)).setText(getIntent().getStringExtra("name"));
        WebView player = findViewById(R.id.player_web);
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("url"));
    }
}
