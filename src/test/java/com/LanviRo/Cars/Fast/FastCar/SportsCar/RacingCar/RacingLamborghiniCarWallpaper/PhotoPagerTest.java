/*
 * Opens the photo screen by tapping a gallery cell with no ad filled, so the launch happens at
 * once, then checks the opened page, swiping, the caption toggle across recreation, the Up arrow
 * and Glide's decoded photo. Pages are reached through the adapter's per-position references to
 * their fragments.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PhotoPagerTest extends AppTestBase {

    /**
     * Hands back the controller rather than the activity so tests can recreate the screen.
     */
    static ActivityController<Gallery116500_Content> tapThumbnail(int position) throws Exception {
        Gallery116500 gallery = launchGallery().get();
        cell(gallery, position).performClick();
        return openStarted(gallery, Gallery116500_Content.class);
    }

    static View page(Gallery116500_Content content, int position) {
        // Only positions the pager has created have a live fragment, which by ViewPager's default
        // limit of one means the current page and its neighbours.
        return content.pagerAdapter.fragmentReferences.get(position).get().getView();
    }

    private static boolean captionShown(Gallery116500_Content content, int position) {
        return page(content, position).findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tapOpensPagerAtThatPhotoAndUpReturnsToGallery() throws Exception {
        Gallery116500_Content content = tapThumbnail(2).get();
        assertEquals(2, content.viewPager.getCurrentItem());
        View page = page(content, 2);
        assertEquals("Blue racer", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A blue sports car at the start line.", ((TextView) page.findViewById(R.id.caption)).getText().toString());

        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Home goes to AndromoActivity.onOptionsItemSelected, which starts the parent and finishes
        // this screen.
        shadowOf(content).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(content).getNextStartedActivity();
        assertEquals(Gallery116500.class.getName(), up.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(content.isFinishing());
    }

    @Test
    public void swipeSelectsNextPhoto() throws Exception {
        Gallery116500_Content content = tapThumbnail(0).get();
        content.viewPager.arrowScroll(View.FOCUS_RIGHT);
        // The scroll is animated, so the test advances the looper until the page settles.
        idleUntil(() -> content.viewPager.getCurrentItem() == 1);
        assertEquals(1, content.viewPager.getCurrentItem());
        assertEquals("Green racer", ((TextView) page(content, 1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleOnLivePagesAndSurviveRecreation() throws Exception {
        ActivityController<Gallery116500_Content> controller = tapThumbnail(2);
        Toolbar toolbar = (Toolbar) controller.get().findViewById(R.id.toolbar);
        // performIdentifierAction returns true when the captions item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.captions, 0));
        // Pages 1 to 3 are the current page and both neighbours, all with live views.
        for (int position = 1; position <= 3; position++) {
            assertEquals(false, captionShown(controller.get(), position));
        }

        // Recreation rebuilds every fragment from its saved arguments, where setCaptionVisible
        // stored the hidden state.
        controller.recreate();
        Gallery116500_Content content = controller.get();
        assertEquals(2, content.viewPager.getCurrentItem());
        assertEquals(false, captionShown(content, 2));
        assertEquals(false, captionShown(content, 3));

        toolbar = (Toolbar) content.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.captions, 0));
        // The second toggle shows captions again on the rebuilt pages.
        assertEquals(true, captionShown(content, 2));
        assertEquals(true, captionShown(content, 1));
    }

    @Test
    public void glideLoadsThePhotoInItsConfiguredFormat() throws Exception {
        Gallery116500_Content content = tapThumbnail(1).get();
        final ImageView photo = (ImageView) page(content, 1).findViewById(R.id.photo);
        // Glide decodes on a background thread and posts the result back, so the test waits for
        // it.
        idleUntil(() -> glideDrawable(photo.getDrawable()) != null);
        GlideBitmapDrawable drawable = glideDrawable(photo.getDrawable());
        assertEquals(android.graphics.Bitmap.Config.ARGB_8888, drawable.getBitmap().getConfig());
        assertNotEquals(0, drawable.getBitmap().getWidth());
    }

    private static GlideBitmapDrawable glideDrawable(Drawable drawable) {
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transition = (TransitionDrawable) drawable;
            // A cross-fade wraps the image in a TransitionDrawable whose last layer is the new
            // image.
            drawable = transition.getDrawable(transition.getNumberOfLayers() - 1);
        }
        // Null means the photo has not arrived yet, which keeps idleUntil waiting.
        return drawable instanceof GlideBitmapDrawable ? (GlideBitmapDrawable) drawable : null;
    }
}
