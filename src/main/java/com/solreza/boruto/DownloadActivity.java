package com.solreza.boruto;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists by name the files that unduh saved in "RR/File" in public external storage's Download
 * folder.
 */
public class DownloadActivity extends Activity {
	ListView lvfile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		lvfile = (ListView) findViewById(R.id.lvfile);
		// The folder is made by the first download; until then list() gives null.
		String[] files = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOWNLOADS + "/RR/File").list();
		lvfile.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				files == null ? new String[0] : files));
	}
}
