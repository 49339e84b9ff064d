/*
 * Memory cache for Volley images, keyed by URL and bounded at an eighth of the maximum heap.
 */
package com.zw.coolweather.base;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley图片的内存缓存，按字节数计算容量
 */
public class NetworkImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public NetworkImageCache() {
		// Capacity is in bytes, e.g. a 256 MB heap gives 32 MB, which is why sizeOf also counts
		// bytes.
		super((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
