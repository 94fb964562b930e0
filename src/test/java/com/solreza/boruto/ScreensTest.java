/*
 * Builds each simpler screen with the extras it reads, then checks what it shows or which screen
 * it starts next and with which extras: the launcher, WatchAnime, VideoActivity, StreamOn and
 * DownloadActivity. The tap helper, shared with the other test classes, finds a button by its
 * visible text, so tests press buttons as a user would rather than by id.
 */
package com.solreza.boruto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** Presses the first view that shows the word, as a user's tap on the button would. */
	static void tap(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		// Matching is a case-insensitive contains, so "Download" also matches a "Downloads"
		// button; the first view found in the layout wins, and none found makes get(0) throw
		// IndexOutOfBoundsException.
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void launcherSearchesForTheTypedTitle() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((EditText) main.findViewById(R.id.judul)).setText("boruto next");
		tap(main, "Search");
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Search2.class.getName(), next.getComponent().getClassName());
		assertEquals("boruto next", next.getStringExtra("judul"));
	}

	@Test
	public void watchAnimeHandsThePageToBothPlayers() {
		Intent intent = new Intent().putExtra("judul", "Boruto 1").putExtra("url", "http://site/ep1");
		WatchAnime watch = Robolectric.buildActivity(WatchAnime.class, intent).setup().get();
		assertEquals("Boruto 1", ((TextView) watch.findViewById(R.id.wjudul)).getText().toString());
		// Each button label is paired with the player it must start; both pass the same page and
		// title on.
		String[][] buttons = {{"Server 1", PlayActivity2.class.getName()}, {"Server 2", PlayActivity3.class.getName()}};
		for (String[] button : buttons) {
			tap(watch, button[0]);
			Intent next = shadowOf(watch).getNextStartedActivity();
			assertEquals(button[1], next.getComponent().getClassName());
			assertEquals("http://site/ep1", next.getStringExtra("weburl"));
			assertEquals("Boruto 1", next.getStringExtra("nama"));
		}
	}

	@Test
	public void videoActivityPlaysTheUrl() {
		Intent intent = new Intent().putExtra("url", "http://cdn/ep1.mp4");
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		// The shadow records the URI handed to the view, so this needs no real playback.
		assertEquals("http://cdn/ep1.mp4", shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
	}

	@Test
	public void streamOnLoadsTheAddress() {
		Intent intent = new Intent().putExtra("alamat", "http://cdn/ep1.mp4");
		StreamOn on = Robolectric.buildActivity(StreamOn.class, intent).setup().get();
		assertEquals("http://cdn/ep1.mp4", shadowOf((WebView) on.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void downloadActivityListsTheSavedFiles() throws Exception {
		ListView list = (ListView) Robolectric.setupActivity(DownloadActivity.class).findViewById(R.id.lvfile);
		// Before the folder exists the screen still opens, with an empty list.
		assertEquals(0, list.getCount());
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/RR/File");
		folder.mkdirs();
		// Empty files are enough, since the screen lists names only.
		new File(folder, "ep1").createNewFile();
		new File(folder, "ep2").createNewFile();
		list = (ListView) Robolectric.setupActivity(DownloadActivity.class).findViewById(R.id.lvfile);
		// Compared as sets because File.list returns names in no fixed order.
		assertEquals(new HashSet<Object>(Arrays.asList("ep1", "ep2")),
				new HashSet<Object>(Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1))));
		assertEquals(2, list.getCount());
	}
}
