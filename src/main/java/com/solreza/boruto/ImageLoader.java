package com.solreza.boruto;

import android.content.Context;

/**
 * Search2Adapter creates one per adapter; the rows it binds show no images.
 */
public class ImageLoader {
	public ImageLoader(Context context) {
	}
}
