/*
 * Sets up a VideoView with a MediaController for play, pause and seeking, hands it the extra
 * parsed into a Uri, and starts playback straight away in onCreate, with no user action.
 */
package com.solreza.boruto;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the "url" extra that stream passes.
 */
public class VideoActivity extends Activity {
	VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		videoView.start();
	}
}
