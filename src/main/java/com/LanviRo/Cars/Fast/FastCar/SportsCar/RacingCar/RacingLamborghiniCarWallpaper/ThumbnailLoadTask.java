/*
 * Built on the main thread with the view and its asset path; doInBackground reads the image
 * bounds, picks a power-of-two sample size and decodes, and onPostExecute caches the result and
 * shows it if the view still waits for this path.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a thumbnail asset off the main thread, at about the size of its view, and caches it.
 */
public final class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView view;
    private final String path;
    private final Resources resources;
    private final int targetSize;

    public ThumbnailLoadTask(ImageView view, String path) {
        this.view = view;
        this.path = path;
        this.resources = view.getResources();
        // MATCH_PARENT and WRAP_CONTENT are negative and missing params give 0, and any of these
        // makes the task decode at full size.
        this.targetSize = view.getLayoutParams() != null ? view.getLayoutParams().width : 0;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            // Halves the size while both sides still cover the view.
            options.inSampleSize = 1;
            // Worked example: a 1920x1080 asset for a 320 px view gives 1080 / 2 = 540 ≥ 320, so
            // the size becomes 2, then 1080 / 4 = 270 < 320 stops it, decoding 960x540.
            while (targetSize > 0 && Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= targetSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(options);
            return bitmap != null ? new BitmapDrawable(resources, bitmap) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the asset afresh on each call, since the bounds pass has already read the first
     * stream; the finally closes it even when decoding throws.
     */
    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        AssetManager assets = resources.getAssets();
        InputStream input = assets.open(path);
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
    }

    /**
     * A view that has been rebound to another path meanwhile keeps its new image.
     */
    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        ImageCacheManager.getInstance(view.getContext()).put(path, drawable);
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the view as no longer waiting.
            view.setTag(null);
        }
    }
}
