/*
 * Holds thumbnails in a byte-sized LRU cache; getOrLoad either returns a hit or starts the decode,
 * and ThumbnailLoadTask hands the result back through put on the main thread.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * One per process: the decoded thumbnails, by asset path, within an eighth of the heap.
 */
public final class ImageCacheManager {
    private static ImageCacheManager instance;

    /**
     * Size is counted in bytes: with a 256 MB heap the limit is 32 MB, and a 960x540 ARGB_8888
     * thumbnail takes 2,073,600 bytes, so about 16 fit.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String path, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageCacheManager() {
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * The cached drawable for the path, or null after starting the task that decodes it.
     */
    public BitmapDrawable getOrLoad(String path, ThumbnailLoadTask task) {
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            // An AsyncTask runs only once, so each call needs a fresh task; the thread pool lets
            // several thumbnails decode at the same time.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String path, BitmapDrawable drawable) {
        cache.put(path, drawable);
    }
}
