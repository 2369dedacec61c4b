/*
 * Plays a recorded video whose path arrives as the "videoFilePath" extra. The play icon starts
 * playback, and the back icon finishes this activity, which returns to the screen beneath it.
 */
package com.torvora.app.sjkh.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.torvora.app.sjkh.R;

/**
 * 预览录好的视频
 */
public class VideoPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        final VideoView videoView = findViewById(R.id.videoView_preview);
        // Setting the path doesn't start playback; only a tap on recordPlayIv does.
        videoView.setVideoPath(getIntent().getStringExtra("videoFilePath"));
        findViewById(R.id.recordPlayIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
            }
        });
        findViewById(R.id.imageView_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
