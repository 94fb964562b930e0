package com.solreza.boruto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The launcher: searches for the typed title in Search2, which reads it as "judul".
 */
public class MainActivity extends Activity {
	EditText judul;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		judul = (EditText) findViewById(R.id.judul);
	}

	public void cari(View v) {
		Intent myIntent = new Intent(MainActivity.this, Search2.class);
		myIntent.putExtra("judul", judul.getText().toString());
		startActivity(myIntent);
	}
}
