/*
 * Opens Search2 with a title extra against the local HTTP server from SiteStandIn, which the JVM
 * proxy routes the site's requests to. Each test waits in bound for the background search to bind
 * a new adapter, then checks rows, the loading dialog, Reload and the row tap that opens
 * WatchAnime.
 */
package com.solreza.boruto;

import static com.solreza.boruto.ScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Search2Test {
	SiteStandIn site = new SiteStandIn();

	static Search2 search(Intent intent) {
		return Robolectric.buildActivity(Search2.class, intent).setup().get();
	}

	/** Lets the search tasks run until a list other than the given one is bound. */
	static ListAdapter bound(Search2 search, ListAdapter before) throws InterruptedException {
		ListView list = (ListView) search.findViewById(R.id.lvindex);
		// Sleeping lets the background search finish, and idling the main looper runs the step
		// that binds the result; 200 rounds of 50 ms allow about ten seconds.
		for (int i = 0; i < 200 && list.getAdapter() == before; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotSame(before, list.getAdapter());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return list.getAdapter();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEveryTitleWithAllTheWordsAndSearchesAgainOnReload() throws Exception {
		site.start();
		Search2 search = search(new Intent().putExtra("judul", "naruto BORUTO"));
		assertEquals("Result For : naruto BORUTO", ((TextView) search.findViewById(R.id.sfor)).getText());
		ListAdapter first = bound(search, null);
		ListView list = (ListView) search.findViewById(R.id.lvindex);
		assertEquals(2, first.getCount());
		String[] titles = {"Boruto Naruto Next Generations", "Boruto Naruto The Movie"};
		for (int i = 0; i < 2; i++) {
			View row = first.getView(i, null, list);
			assertEquals(titles[i], text(row, R.id.wjudul));
			// The expected link is the title with spaces turned to hyphens, e.g. Boruto Naruto The
			// Movie gives .../Boruto-Naruto-The-Movie/.
			assertEquals("http://www.animerush.tv/anime/" + titles[i].replace(' ', '-') + "/", text(row, R.id.wlink));
		}

		tap(search, "Reload");
		// Passing the first adapter makes bound wait for a new one, so this shows Reload ran a
		// second search.
		assertEquals(2, bound(search, first).getCount());
		site.stop();

		// Clicking the second row hands its title and link to WatchAnime.
		list.getAdapter().getView(1, null, list).performClick();
		Intent watch = shadowOf(search).getNextStartedActivity();
		assertEquals(WatchAnime.class.getName(), watch.getComponent().getClassName());
		assertEquals(titles[1], watch.getStringExtra("judul"));
		assertEquals("http://www.animerush.tv/anime/Boruto-Naruto-The-Movie/", watch.getStringExtra("url"));
	}

	@Test
	public void listsNothingForAnUnknownTitleOrWithoutTheSite() throws Exception {
		site.start();
		assertEquals(0, bound(search(new Intent().putExtra("judul", "boruto digimon")), null).getCount());
		site.stop();
		// With the server stopped the search still ends: an empty list is bound and the dialog
		// closes.
		assertEquals(0, bound(search(new Intent().putExtra("judul", "boruto")), null).getCount());
	}

	@Test
	public void closesTheLoadingDialogWhenTheScreenTurnsWhileSearching() {
		// An executor that drops every task keeps the search from ending, so the dialog is still
		// open when the screen is recreated.
		ShadowPausedAsyncTask.overrideExecutor(task -> {}); // the search never ends
		ActivityController<Search2> controller =
				Robolectric.buildActivity(Search2.class, new Intent().putExtra("judul", "boruto")).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		controller.recreate();
		assertFalse(loading.isShowing());
	}
}
