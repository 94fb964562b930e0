/*
 * Shows the page named by the "weburl" extra in a WebView and watches each load for a URL ending
 * in ".mp4", or one whose part before "download_start" ends in "page=". Such a URL is kept in eo.
 * The button handlers then pass eo's text to an external viewer, VideoActivity, StreamOn or
 * DownloadManager, and the download uses s1 (prefilled from "nama") as its name. RomiClient's
 * start and finish callbacks share mProgressDialog: a start of an ordinary page replaces it with a
 * shown dialog, and every finish dismisses it. Pop-ups a page opens get a child WebView whose
 * navigations are sent back into the main webView.
 */
package com.solreza.boruto;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PlayActivity2 extends Activity {
	WebView webView;
	/**
	 * Editable name, prefilled from the "nama" extra; unduh uses it as both the download title and
	 * the file name.
	 */
	EditText s1;
	/**
	 * Holds the last caught video or marker URL, written by RomiClient; openother, stream, unduh
	 * and strim all read it.
	 */
	TextView eo;
	/**
	 * Reassigned on each ordinary page start, so this field refers only to the newest dialog.
	 */
	ProgressDialog mProgressDialog;
	AdView mAdView, mAdView2;
	AdView adView,adView3;
	private InterstitialAd interstitial;
	RelativeLayout selamat;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web2);
		
		webView = (WebView)findViewById(R.id.webView);
		s1 = (EditText) findViewById(R.id.s1);
		eo = (TextView) findViewById(R.id.eo);
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView2 = (AdView) findViewById(R.id.adViewww);
		adView = (AdView) findViewById(R.id.adView2);
		adView3 = (AdView) findViewById(R.id.adView3);
		
		webView.getSettings().setJavaScriptEnabled(true);
		// With multiple windows on, links and scripts that open a new window reach onCreateWindow
		// instead of loading in place.
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebViewClient(new RomiClient());
		// Created here so that a first page that is itself a video or download has a dialog to
		// dismiss.
		mProgressDialog = new ProgressDialog(this);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDisplayZoomControls(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {
				// The child WebView is added inside the calling view and handed to the requester
				// through the transport. sendToTarget completes the request, and returning true
				// reports that a window was made.
				WebView newWebView = new WebView(PlayActivity2.this);
				view.addView(newWebView);
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();

				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Every URL the pop-up tries to open is loaded in the main webView
						// instead. Returning true stops the child view from loading it itself.
						webView.loadUrl(url);
						return true;
					}
				});
				return true;
			}
		});
		Intent intent = getIntent();
		String webURL = intent.getStringExtra("weburl");
		String namafile = intent.getStringExtra("nama");
		s1.setText(namafile);
		webView.loadUrl(webURL);
		// Posted so that it runs after the view is laid out. scrollBy takes x first, so a view
		// 1500 pixels high scrolls 1600 to the right and 100 down. On the first run scrollY is 0,
		// so the condition holds.
		webView.post(new Runnable() {           
		    public void run() {
		    	if(webView.getContentHeight() * webView.getScale() >= webView.getScrollY()){
		    		 webView.scrollBy(webView.getHeight() + 100,100);               
		    	    }
		    	}
		});
		Toast.makeText(getBaseContext(), "Select Server 1 / 2 / 3 to Download", Toast.LENGTH_LONG).show();
		
		selamat = (RelativeLayout) findViewById(R.id.selamat);
		
		// Three banners load here, each with its own request; adView is loaded only in onDestroy.
		AdRequest adRequest3 = new AdRequest.Builder().build();
		adView3.loadAd(adRequest3);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		AdRequest adRequestww = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequestww);
	} 
	
	 /**
	  * Called from the AdListener set in onDestroy, and shows the interstitial only once it
	  * reports loaded.
	  */
	 public void displayInterstitial() {
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }
		  }

		  @Override 
		  protected void onDestroy() {
		   
		    // The interstitial and adView share one request; webView.destroy runs after
		    // super.onDestroy.
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		    AdRequest adRequest2 = new AdRequest.Builder().build();
			
			adView.loadAd(adRequest2);
			interstitial.loadAd(adRequest2);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					displayInterstitial();
				}
			});
		   super.onDestroy();
		   webView.destroy();
		  }
	
	

	public  void openother(View v){
		// Sends eo's URL to any app that handles ACTION_VIEW. If no app does, startActivity throws
		// ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eo.getText().toString())));
	}
	
	public void stream(View v) {
		// VideoActivity receives eo's text under the "url" key.
		Intent myIntent = new Intent(PlayActivity2.this, VideoActivity.class);
		myIntent.putExtra("url", eo.getText().toString());
		startActivity(myIntent);
    }
	
	/**
	 * Every link loads in the same view and returning true keeps it there. Each load still passes
	 * through onPageStarted and onPageFinished.
	 */
	private class RomiClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
 
            view.loadUrl(url);
             
            return true;
        }
         
        @Override
        public void onPageFinished(WebView view, String url) {
        	super.onPageFinished(view, url);
        	mProgressDialog.dismiss();
        	final String[] www = url.split("download_start");
        	// A page that finishes on a video or marker URL is stored in eo too, in case its start
        	// went through a different URL.
        	if (url.endsWith(".mp4")) {
        		mProgressDialog.dismiss();
        		eo.setText(url);
        	} else if(www[0].endsWith("page=")) {
        		mProgressDialog.dismiss();
        		eo.setText(url);
        	} else {
        		mProgressDialog.dismiss();
        	}
    		
        }
         
        /**
         * Video and marker URLs go to whatever app handles ACTION_VIEW and are stored in eo. Any
         * other page start closes the current loading dialog and shows a new one in its place.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	super.onPageStarted(view, url, favicon);
        	final String[] www = url.split("download_start");
        	// The video goes to an external ACTION_VIEW handler as soon as its load starts, before
        	// the dialog is dismissed.
        	if (url.endsWith(".mp4")) {
        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        		startActivity(intent);
        		mProgressDialog.dismiss();
        		eo.setText(url);
        	} else if(www[0].endsWith("page=")) {
        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        		startActivity(intent);
        		mProgressDialog.dismiss();
        		eo.setText(url);
        	} else {
        		// The old dialog is dismissed before the field is overwritten, since nothing could
        		// close it afterwards.
        		mProgressDialog.dismiss();
        		mProgressDialog = new ProgressDialog(PlayActivity2.this);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setIndeterminate(false);
				mProgressDialog.show();
        	}
        }
         
    }
	/**
	 * Downloads the URL in eo into "RR/File" in public external storage's Download folder, named
	 * by s1.
	 */
	public void unduh(View v) {
		// These visibility changes happen before the URL is checked, so a rejected link still
		// changes the layout.
		webView.setVisibility(View.VISIBLE);
		mAdView.setVisibility(View.VISIBLE);
		selamat.setVisibility(View.GONE);
		String url = eo.getText().toString();
		String judul = s1.getText().toString();
		// The request takes only http and https URIs (the "http" prefix matches both), and eo is
		// empty until a link is caught.
		if (!url.startsWith("http")) {
			Toast.makeText(getBaseContext(), "Only http links can be downloaded.", Toast.LENGTH_LONG).show();
			return;
		}
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		
		request.setDescription("Download will be start.");
		request.setTitle(s1.getText().toString());
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

		// Android 10 and later take only a standard public folder here, so RR/File stands in Download.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "RR/File/" + judul);

		// enqueue returns an id that is not kept. DownloadManager runs the transfer and posts the
		// completion notice itself.
		DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);
		Toast.makeText(getBaseContext(), "Downloading.", Toast.LENGTH_LONG)
		.show();
	}

	public void dln(View v) {
		// DownloadActivity starts without extras.
		Intent myIntent = new Intent(PlayActivity2.this, DownloadActivity.class);
    	startActivity(myIntent);
    }
	
	/**
	 * Returns true when Android reports any active network, whether or not it is connected;
	 * getActiveNetworkInfo returns null when there is none.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	public void strim(View v) {
		// StreamOn receives eo's text under the "alamat" key.
		Intent myIntent = new Intent(PlayActivity2.this, StreamOn.class);
		myIntent.putExtra("alamat", eo.getText().toString());
		startActivity(myIntent);
    }
}
