/*
 * In-memory bitmap cache keyed by url, usable by Volley's ImageLoader, with its size counted in
 * bytes.
 */
package cn.mivarex.rainbow.tools;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 图片内存缓存
 */
public class ImageLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public ImageLruCache() {
        // The default budget is one eighth of the heap limit in bytes, e.g. 32 MB of a 256 MB
        // limit.
        this((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public ImageLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Byte size of the bitmap; this must use the same unit as maxSize for eviction to work.
        return value.getRowBytes() * value.getHeight();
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
