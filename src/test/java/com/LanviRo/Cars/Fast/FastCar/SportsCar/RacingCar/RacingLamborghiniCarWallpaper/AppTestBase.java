/*
 * Base for the app's Robolectric tests: each test launches the real launcher activity, steps
 * through screens by taking the intents they start, and waits on background work by advancing the
 * main looper. Static state outlives a test in the shared process, so the @After hook resets Glide
 * and the interstitial timing. Native graphics mode makes bitmaps carry real decoded pixels, which
 * GalleryTest's pixel checks need.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import com.bumptech.glide.GlideReset;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android does, from the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /**
     * Asset folder holding the gallery's thumbnail files, prefixed to each name from the photo
     * index array.
     */
    static final String PHOTOS = "Gallery116500/gallery_712404_627311_116500/";

    @After
    public void resetProcessState() {
        GlideReset.tearDown();
        AdSettings.interstitialTiming = ActionTiming.ON_DISMISS;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Gallery116500> launchGallery() throws ClassNotFoundException {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Class.forName throws ClassNotFoundException when the manifest names a missing class, and
        // the unchecked cast fails only where a caller uses the result as a Gallery116500.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start and resume and makes the window visible, as a user launch
        // would.
        return (ActivityController<Gallery116500>) Robolectric.buildActivity(launcher, launch).setup();
    }

    /**
     * Opens the screen that the activity started last, as Android would.
     */
    static <T extends Activity> ActivityController<T> openStarted(Activity from, Class<T> expected) {
        // Each call takes the next intent off the shadow's queue, so a second call sees a later
        // start or null.
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(expected, started).setup();
    }

    /**
     * The gallery's grid cell at the position.
     */
    static View cell(Gallery116500 gallery, int position) {
        // The holder exists only for a laid-out position, so the cell must be on screen.
        return ((RecyclerView) gallery.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    static ImageView thumbnail(RecyclerView grid, int position) {
        return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    static void waitForThumbnails(final RecyclerView grid) {
        idleUntil(() -> {
            // Child i is taken as adapter position i, which holds while the grid is unscrolled.
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (thumbnail(grid, i).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Builds the view's context menu as a long press does and picks the item titled titleRes, as
     * the system does when it is tapped. Returns false when the menu has no such item.
     */
    static boolean pickContextItem(Activity activity, View view, int titleRes) {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(activity.getString(titleRes))) {
                // The first item whose title matches wins; the result is whatever the activity's
                // handler returns.
                return activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, item);
            }
        }
        return false;
    }

    static byte[] read(InputStream input) throws IOException {
        try {
            return input.readAllBytes();
        } finally {
            input.close();
        }
    }

    /**
     * Runs the main looper until the condition holds, for work done on other threads.
     */
    static void idleUntil(BooleanSupplier condition) {
        // At most 200 steps of 50 ms, ten seconds of looper time; it returns quietly if the
        // condition never holds, leaving the caller's assertion to fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
