/*
 * Opens PlayActivity2 or PlayActivity3 with a page URL and a name, then drives the WebView by
 * calling the installed WebViewClient or WebChromeClient directly, as the engine would. Each test
 * checks the caught link that eo reads, the intents each button starts, or the request queued with
 * DownloadManager. The shared helpers open, load, tap and download keep every test in the same
 * open, load, tap order.
 */
package com.solreza.boruto;

import static com.solreza.boruto.ScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	/**
	 * Handed in as weburl; loaded later as an ordinary page, it must not be caught.
	 */
	static final String PAGE = "http://www.animerush.tv/anime/Boruto/";
	static final String VIDEO = "http://cdn.site/ep1.mp4";

	/**
	 * Runs the screen through setup(), so each test starts after the first load of PAGE has been
	 * issued.
	 */
	static <T extends Activity> ActivityController<T> open(Class<T> screen) {
		Intent intent = new Intent().putExtra("weburl", PAGE).putExtra("nama", "Boruto 1");
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webView);
	}

	static String eo(Activity activity) {
		return ((TextView) activity.findViewById(R.id.eo)).getText().toString();
	}

	/** Runs a whole page load through the activity's client, as the engine would. */
	static void load(Activity activity, String url) {
		WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
		// Both callbacks fire in this order because the loading dialog opens on the start and
		// closes on the finish.
		client.onPageStarted(webView(activity), url, null);
		client.onPageFinished(webView(activity), url);
	}

	/**
	 * Returns the single request the tap queued; the count check fails the test if it queued none
	 * or several.
	 */
	static DownloadManager.Request download(Activity activity) {
		tap(activity, "Download");
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(manager).getRequestCount());
		return shadowOf(manager).getRequest(0);
	}

	@Test
	public void opensThePageUnderItsName() {
		ActivityController<PlayActivity2> controller = open(PlayActivity2.class);
		PlayActivity2 play = controller.get();
		assertEquals(PAGE, shadowOf(webView(play)).getLastLoadedUrl());
		assertEquals("Boruto 1", ((TextView) play.findViewById(R.id.s1)).getText().toString());
		controller.pause().stop().destroy();
	}

	@Test
	public void catchesVideoAndDownloadLinksOnly() {
		PlayActivity2 play = open(PlayActivity2.class).get();
		WebViewClient client = shadowOf(webView(play)).getWebViewClient();
		client.onPageStarted(webView(play), PAGE, null);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		client.onPageFinished(webView(play), PAGE);
		assertFalse(loading.isShowing());
		assertEquals("", eo(play));
		assertNull(shadowOf(play).getNextStartedActivity());

		// Caught because its query carries page=download_start9; the same marker after id= below
		// is not caught, so the shown link stays this one.
		String marked = "http://www.animerush.tv/dl.php?page=download_start9";
		for (String url : new String[] {VIDEO, marked}) {
			load(play, url);
			assertEquals(url, eo(play));
			Intent view = shadowOf(play).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
		load(play, "http://www.animerush.tv/dl.php?id=download_start9");
		assertEquals(marked, eo(play));
	}

	@Test
	public void downloadsTheCaughtLinkUnderItsName() {
		PlayActivity2 play = open(PlayActivity2.class).get();
		tap(play, "Download");
		// Before any link is caught, Download warns with a toast and queues nothing, as download()
		// later finds exactly one request.
		assertEquals("Only http links can be downloaded.", ShadowToast.getTextOfLatestToast());
		load(play, VIDEO);
		load(play, PAGE);
		load(play, VIDEO);
		DownloadManager.Request request = download(play);
		assertEquals(VIDEO, shadowOf(request).getUri().toString());
		assertEquals("Boruto 1", shadowOf(request).getTitle());
		// Saved under the name passed in, inside the Download folder's RR/File directory that
		// DownloadActivity lists.
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("RR/File/Boruto 1"));
		assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
				shadowOf(request).getNotificationVisibility());
		assertEquals(View.GONE, play.findViewById(R.id.selamat).getVisibility());
	}

	@Test
	public void buttonsHandTheCaughtLinkOn() {
		PlayActivity2 play = open(PlayActivity2.class).get();
		load(play, PAGE);
		load(play, VIDEO);
		// Drains the ACTION_VIEW intent that catching the video started, so the next read sees
		// what Open starts.
		shadowOf(play).getNextStartedActivity();
		tap(play, "Open");
		assertEquals(VIDEO, shadowOf(play).getNextStartedActivity().getDataString());
		tap(play, "Stream");
		Intent next = shadowOf(play).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(VIDEO, next.getStringExtra("url"));
		tap(play, "Stream On");
		next = shadowOf(play).getNextStartedActivity();
		assertEquals(StreamOn.class.getName(), next.getComponent().getClassName());
		assertEquals(VIDEO, next.getStringExtra("alamat"));
		tap(play, "Downloads");
		assertEquals(DownloadActivity.class.getName(),
				shadowOf(play).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void popUpLinksLoadInTheMainView() {
		PlayActivity2 play = open(PlayActivity2.class).get();
		WebView main = webView(play);
		Message message = Message.obtain(new Handler(Looper.getMainLooper()));
		WebView.WebViewTransport transport = main.new WebViewTransport();
		message.obj = transport;
		// Returning true and filling the transport is how a chrome client accepts the new window.
		assertTrue(shadowOf(main).getWebChromeClient().onCreateWindow(main, false, true, message));
		WebView popUp = transport.getWebView();
		// The pop-up sits inside the main view, and any URL it tries to open is loaded in the main
		// view instead.
		assertEquals(main, popUp.getParent());
		assertTrue(shadowOf(popUp).getWebViewClient().shouldOverrideUrlLoading(popUp, "http://ads.site/x"));
		assertEquals("http://ads.site/x", shadowOf(main).getLastLoadedUrl());
	}

	@Test
	public void playActivity3CatchesAndDownloadsWithoutJavaScript() {
		PlayActivity3 play = open(PlayActivity3.class).get();
		// PlayActivity3 leaves JavaScript off yet catches and downloads the same way as
		// PlayActivity2.
		assertFalse(webView(play).getSettings().getJavaScriptEnabled());
		load(play, "file:///sdcard/ep1.mp4");
		// A file: link cannot be downloaded, so this tap must queue nothing; download() below
		// still finds exactly one request.
		tap(play, "Download");
		load(play, PAGE);
		load(play, VIDEO);
		assertEquals(VIDEO, eo(play));
		assertEquals("Boruto 1", shadowOf(download(play)).getTitle());
	}
}
