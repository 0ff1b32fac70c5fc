/*
 * Launches the gallery and waits for its thumbnails. It then prints the toolbar title and the
 * adapter's item count, draws the whole decor view into an ARGB_8888 bitmap and saves it as a PNG.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * Not a test (the default test run skips it): the README's start command. Starts the manifest's
 * launcher activity under Robolectric, prints what the screen shows and writes target/screen.png.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Gallery116500 gallery = launchGallery().get();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler);
        waitForThumbnails(grid);
        System.out.println("Screen title: " + ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Thumbnails: " + grid.getAdapter().getItemCount());

        View screen = gallery.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
