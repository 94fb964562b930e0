package com.solreza.boruto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a search result's title and opens its page ("url") in PlayActivity2 or PlayActivity3,
 * which read it as "weburl" and the title as "nama".
 */
public class WatchAnime extends Activity {
	TextView wjudul;
	String judul, url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watch);
		wjudul = (TextView) findViewById(R.id.wjudul);
		Intent intent = getIntent();
		judul = intent.getStringExtra("judul");
		url = intent.getStringExtra("url");
		wjudul.setText(judul);
	}

	public void play2(View v) {
		buka(PlayActivity2.class);
	}

	public void play3(View v) {
		buka(PlayActivity3.class);
	}

	private void buka(Class<?> layar) {
		Intent myIntent = new Intent(WatchAnime.this, layar);
		myIntent.putExtra("weburl", url);
		myIntent.putExtra("nama", judul);
		startActivity(myIntent);
	}
}
