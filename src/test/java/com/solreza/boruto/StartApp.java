package com.solreza.boruto;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the launcher under Robolectric, the app's host here, with the site's
 * stand-in up. It types -Dtitle, presses Search, opens Search2 with the intent sent and prints its
 * rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		SiteStandIn site = new SiteStandIn();
		site.start();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((EditText) main.findViewById(R.id.judul)).setText(System.getProperty("title", ""));
		ScreensTest.tap(main, "Search");
		Search2 search = Search2Test.search(shadowOf(main).getNextStartedActivity());
		ListAdapter rows = Search2Test.bound(search, null);
		System.out.println(((TextView) search.findViewById(R.id.sfor)).getText());
		ListView list = (ListView) search.findViewById(R.id.lvindex);
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			System.out.println(Search2Test.text(row, R.id.wjudul) + "\t" + Search2Test.text(row, R.id.wlink));
		}
		site.stop();
	}
}
