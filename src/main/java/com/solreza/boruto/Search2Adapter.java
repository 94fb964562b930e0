/*
 * Turns each search-result map into a search_item row that shows its title (Search2.WJUDUL) and
 * link (Search2.WLINK). Tapping a row starts WatchAnime with that title as "judul" and that link
 * as "url". data is the caller's own list object, and getCount reads its current size.
 */
package com.solreza.boruto;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Search2Adapter extends BaseAdapter {

	
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Shared by every row and overwritten by each getView and click, so it holds no lasting
	 * per-row state.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	ImageLoader imageLoader;

	public Search2Adapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a new row on every call and ignores convertView.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Declare Variables
		TextView wjudul;
		TextView wlink;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.search_item, parent,
				false);

		// Get the position
		resultp = data.get(position);

		// Locate the TextViews in search_item.xml
		wjudul = (TextView) itemView.findViewById(R.id.wjudul);
		wlink = (TextView) itemView.findViewById(R.id.wlink); 

		 // Capture position and set results to the TextViews
		 wjudul.setText(resultp.get(Search2.WJUDUL));
		 wlink.setText(resultp.get(Search2.WLINK));

	
		 // Capture ListView item click
		 itemView.setOnClickListener(new OnClickListener() {

		 @Override
		 public void onClick(View arg0) {
		 // Get the position
		 resultp = data.get(position);

		 Intent intent = new Intent(context, WatchAnime.class);

		 intent.putExtra("judul", resultp.get(Search2.WJUDUL));
		 intent.putExtra("url", resultp.get(Search2.WLINK));
		 // Start WatchAnime
		 context.startActivity(intent);

		 }

		 });
		
		return itemView;
	} 

}
