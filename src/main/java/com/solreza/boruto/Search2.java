package com.solreza.boruto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Searches for the "judul" extra and lists each result's title and link.
 */
public class Search2 extends Activity {
	// Declare Variables
	ListView lvindex;
	Search2Adapter adapter;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;
	static String WJUDUL = "wjudul";
	static String WLINK = "wlink";
	static String WFOTO = "wfoto";
	TextView sfor;
	AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search2);
		sfor = (TextView) findViewById(R.id.sfor);
		String judul = getIntent().getStringExtra("judul");
		sfor.setText("Result For : " + judul);
		// LoadingSearch shows the dialog and fetches, then starts ListSearch, which fetches again,
		// binds the list and closes the dialog.
		new LoadingSearch().execute();
		
		// Load a banner ad into the AdView
				mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
	}

	/**
	 * Both tasks reassign arraylist. With the default serial executor, QuietSearch finishes before
	 * LoadingSearch starts, and QuietSearch updates no views.
	 */
	public void creload(View v) {
		new QuietSearch().execute();
		new LoadingSearch().execute();
	}

	/** Closes a loading dialog still shown, as when the device turns during a search. */
	@Override
	protected void onDestroy() {
		mProgressDialog.dismiss();
		super.onDestroy();
	}

	private class LoadingSearch extends AsyncTask<Void, Void, Void> {
		String wwws;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(Search2.this);
			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String judul = getIntent().getStringExtra("judul");
			// Requires the "judul" extra. Spaces become "+" and characters such as "&", "#" and "+"
			// are percent-encoded, so "boruto next" becomes "boruto+next".
			String query = Uri.encode(judul, " ").replace(" ", "+");
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();
			// Search results page URL
			String home = "http://www.animerush.tv/search.php?searchquery="+query;
			try {
				// Using Jsoup, we will be able to connect to the website
				Document doc = Jsoup.connect(home).get();
				// Get the search result entries
				Elements dlinknya = doc.select("div.amin_box2").select(
						"div.search-page_in_box_mid_link");
				// Loop through all the result entries
				for (Element row : dlinknya) {
					// Create a HashMap
					HashMap<String, String> map = new HashMap<String, String>();
					// Extract the link
					Elements perjudul = row.select("a");

					perjudul.select("img");

					// attr gives the href of the first anchor that has one, while text joins the
					// text of all anchors in the row.
					map.put(WLINK, perjudul.attr("href"));
					map.put(WJUDUL, perjudul.text());						

					// Add HashList to ArrayList
					arraylist.add(map);
				}
			} catch (IOException e) {
				// After a network or parse failure, arraylist keeps whatever was added, possibly
				// nothing, and onPostExecute still runs.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			new ListSearch().execute();
		}

	}
	
	private class QuietSearch extends AsyncTask<Void, Void, Void> {
		String wwws;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String judul = getIntent().getStringExtra("judul");
			String query = Uri.encode(judul, " ").replace(" ", "+");
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();
			// Search results page URL
			String home = "http://www.animerush.tv/search.php?searchquery="+query;
			try {
				// Using Jsoup, we will be able to connect to the website
				Document doc = Jsoup.connect(home).get();
				// Get the search result entries
				Elements dlinknya = doc.select("div.amin_box2").select(
						"div.search-page_in_box_mid_link");
				// Loop through all the result entries
				for (Element row : dlinknya) {
					// Create a HashMap
					HashMap<String, String> map = new HashMap<String, String>();
					// Extract the link
					Elements perjudul = row.select("a");

					perjudul.select("img");

					map.put(WLINK, perjudul.attr("href"));
					map.put(WJUDUL, perjudul.text());						

					// Add HashList to ArrayList
					arraylist.add(map);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}

	}

	private class ListSearch extends AsyncTask<Void, Void, Void> {

		String wwws;
		IOException failure;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();
			// Search results page URL
			String judul = getIntent().getStringExtra("judul");
			String query = Uri.encode(judul, " ").replace(" ", "+");
				String home = "http://www.animerush.tv/search.php?searchquery="+query;
				try {
					// Using Jsoup, we will be able to connect to the website
					Document doc = Jsoup.connect(home).get();
					// Get the search result entries
					Elements dlinknya = doc.select("div.amin_box2").select(
							"div.search-page_in_box_mid_link");
					// Loop through all the result entries
					for (Element row : dlinknya) {
						// Create a HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						// Extract the link
						Elements perjudul = row.select("a");
						
						perjudul.select("img");

						map.put(WLINK, perjudul.attr("href"));
						map.put(WJUDUL, perjudul.text());						

						// Add HashList to ArrayList
						arraylist.add(map);
					}
				} catch (IOException e) {
					failure = e;
					e.printStackTrace();
				}

				return null;

		}

		/**
		 * Closes the dialog opened in LoadingSearch's onPreExecute. The ListView is looked up here,
		 * on the UI thread.
		 */
		@Override
		protected void onPostExecute(Void result) {
			// Locate the ListView
			lvindex = (ListView) findViewById(R.id.lvindex);
			// Pass the results into Search2Adapter
			adapter = new Search2Adapter(Search2.this, arraylist);
			// Binds the Adapter to the ListView
			lvindex.setAdapter(adapter);
			// Close the progressdialog
			mProgressDialog.dismiss();
			if (failure != null) {
				Toast.makeText(getBaseContext(), "Search failed.", Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
