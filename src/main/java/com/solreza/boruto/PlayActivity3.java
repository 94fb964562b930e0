/*
 * Shows the "weburl" page in a WebView with JavaScript off and file access on, and keeps URLs that
 * end in ".mp4" or have "page=" right before "download_start" in eo. On a start, such a URL also
 * goes to an external viewer; any other page start puts up a fresh "Loading..." dialog, which
 * every page finish dismisses through the shared mProgressDialog. The buttons reuse eo: openother,
 * stream and strim pass it on, and unduh queues it with DownloadManager, named by s1 (from
 * "nama"). Pop-up windows are given a child WebView whose navigations are redirected into the main
 * webView.
 */
package com.solreza.boruto;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class PlayActivity3 extends Activity {
	WebView webView;
	EditText s1;
	/**
	 * Written only by RomiClient; each button handler reads its text.
	 */
	TextView eo;
	/**
	 * Replaced on every ordinary page start, so only the newest dialog can be closed through it.
	 */
	ProgressDialog mProgressDialog;
	AdView mAdView, mAdView2;
	AdView adView,adView3;
	private InterstitialAd interstitial;
	RelativeLayout selamat;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		
		// Must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eweb);
		
		webView = (WebView)findViewById(R.id.webView);
		s1 = (EditText) findViewById(R.id.s1);
		eo = (TextView) findViewById(R.id.eo);
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView2 = (AdView) findViewById(R.id.adViewww);
		adView = (AdView) findViewById(R.id.adView2);
		adView3 = (AdView) findViewById(R.id.adView3);
		
		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setAllowFileAccess(true);
		// New-window requests go to onCreateWindow instead of replacing the current page.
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
				// The child view is nested in the caller, handed over by the transport, and
				// confirmed with sendToTarget; returning true reports success.
				WebView newWebView = new WebView(PlayActivity3.this);
				view.addView(newWebView);
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();

				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Pop-up navigation is redirected into the main webView, and returning
						// true keeps the child from loading it.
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
		// Runs once after layout. The first scrollBy argument is horizontal, so a 1200-pixel-high
		// view moves 1300 right and 100 down.
		webView.post(new Runnable() {           
		    public void run() {
		    	if(webView.getContentHeight() * webView.getScale() >= webView.getScrollY()){
		    		 webView.scrollBy(webView.getHeight() + 100,100);               
		    	    }
		    	}
		});
		Toast.makeText(getBaseContext(), "Click Download Button", Toast.LENGTH_LONG).show();
		selamat = (RelativeLayout) findViewById(R.id.selamat);
		
		// Three banners load now; adView waits until onDestroy.
		AdRequest adRequest3 = new AdRequest.Builder().build();
		adView3.loadAd(adRequest3);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		AdRequest adRequestww = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequestww);
	} 
	
	 /**
	  * Target of the AdListener set in onDestroy; it shows the ad only when isLoaded is true.
	  */
	 public void displayInterstitial() {
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }
		  }

		  @Override 
		  protected void onDestroy() {
		   
		    // One AdRequest serves both adView and the interstitial; webView.destroy follows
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
	
	

	
	
	/**
	 * Links load in place (true means handled), so each goes through this client's page callbacks.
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
        	// A finished video or marker URL is also written to eo.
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
         * Video and marker URLs are passed to an external ACTION_VIEW handler and kept in eo. Any
         * other page closes the current dialog and shows a new "Loading..." one in the field.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	super.onPageStarted(view, url, favicon);
        	final String[] www = url.split("download_start");
        	// The external viewer starts when the load starts, and only then is the dialog
        	// dismissed.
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
        		// The old dialog must be dismissed before the field is overwritten, or it would
        		// stay on screen.
        		mProgressDialog.dismiss();
        		mProgressDialog = new ProgressDialog(PlayActivity3.this);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setIndeterminate(false);
				mProgressDialog.show();
        	}
        }
         
    }
	public void stream(View v) {
		// VideoActivity gets eo's text as "url".
		Intent myIntent = new Intent(PlayActivity3.this, VideoActivity.class);
		myIntent.putExtra("url", eo.getText().toString());
		startActivity(myIntent);
    }
	
	public  void openother(View v){
		// Throws ActivityNotFoundException if no installed app handles ACTION_VIEW for this URI.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eo.getText().toString())));
	}
	/**
	 * Queues a system download of eo's URL into "RR/File" in public external storage's Download
	 * folder, named after s1.
	 */
	public void unduh(View v) {
		// The layout changes even when the check below rejects the URL.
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

		// The id from enqueue is dropped; DownloadManager runs the transfer and shows the
		// completion notice.
		DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);
		Toast.makeText(getBaseContext(), "Downloading.", Toast.LENGTH_LONG)
		.show();
	}
	
	public void dln(View v) {
		// Starts DownloadActivity with no extras.
		Intent myIntent = new Intent(PlayActivity3.this, DownloadActivity.class);
    	startActivity(myIntent);
    }
	
	
	public void strim(View v) {
		// StreamOn gets eo's text as "alamat".
		Intent myIntent = new Intent(PlayActivity3.this, StreamOn.class);
		myIntent.putExtra("alamat", eo.getText().toString());
		startActivity(myIntent);
    }
}
