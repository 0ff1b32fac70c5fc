/*
 * Checks the gallery as launched: its toolbar title and missing Up arrow, the banner area with and
 * without a network banner, and the grid's column count, cell width and thumbnail pixels.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import adnetwork.AdNetwork;

public class GalleryTest extends AppTestBase {

    @Test
    public void launcherOpensGalleryWithTitleAndNoUp() throws Exception {
        Gallery116500 gallery = launchGallery().get();
        Toolbar toolbar = (Toolbar) gallery.findViewById(R.id.toolbar);
        assertEquals(gallery.getString(R.string.Gallery116500_activity_title), toolbar.getTitle().toString());
        // Zero because the gallery resolves no parent class, so AndromoActivity never enables Up.
        assertEquals(0, gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // The ad network fills no banner, so its area stays hidden.
        assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void bannerTheAdNetworkFillsShowsInItsArea() throws Exception {
        View banner = new View(app());
        // Filled before launch so the banner is there when the screen loads it.
        AdNetwork.fillBanner(banner);
        LinearLayout area = (LinearLayout) launchGallery().get().findViewById(R.id.contentAdLayout);
        assertEquals(View.VISIBLE, area.getVisibility());
        // The very View instance handed to the network is the one placed in the area.
        assertEquals(banner, area.getChildAt(0));
    }

    /**
     * 1920x1080: a third of the shorter side is 360, 1920 / 360 = 5.33 rounds up to 6 columns of 320.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-mdpi")
    public void gridShowsEveryThumbnailInColumnsDerivedFromDisplay() throws Exception {
        Gallery116500 gallery = launchGallery().get();
        final RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler);
        // mdpi makes a dp equal a pixel, so the qualifiers give a 1920 by 1080 pixel screen.
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery116500_photo_index_files);
        // Equal counts mean every cell fits on screen at once, so each position has a laid-out
        // holder.
        assertEquals(thumbnails.length, grid.getChildCount());
        waitForThumbnails(grid);
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView cell = thumbnail(grid, i);
            assertEquals(320, cell.getLayoutParams().width);
            Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
            Bitmap asset = BitmapFactory.decodeStream(gallery.getAssets().open(PHOTOS + thumbnails[i]));
            // Holds for a single-colour asset, whose colour survives subsampling and scaling into
            // the cell.
            assertEquals(asset.getPixel(0, 0), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
    }
}
