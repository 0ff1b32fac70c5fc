/*
 * Tests the wallpaper flow. Picking a photo copies its asset into a "Racing Lamborghini Cars"
 * folder under public Pictures, then starts a chooser around ACTION_ATTACH_DATA for the copy's
 * MediaStore URI. Storage permission controls the flow: without it the app asks, optionally after
 * a rationale dialog, and only a granted result with request code 2 resumes the save. If no
 * activity can take the chooser, the photo goes to WallpaperManager and the wallpaper-changed
 * broadcast leads to a success toast. If the copy fails, a failure toast is shown, and where the
 * device forbids wallpapers the menu items are gone.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

public class WallpaperTest extends AppTestBase {
    private static File saved(String name) {
        // saved("") gives the folder itself, which one test uses to block that folder with a plain
        // file.
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Racing Lamborghini Cars"), name);
    }

    private static void grantStorage() {
        // Must run before the action is picked, or the flow stops to request the permission.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean longPressWallpaper(Gallery116500 gallery, int position) {
        return pickContextItem(gallery, cell(gallery, position), R.string.photo_context_menu_wallpaper);
    }

    /**
     * The copy saved under Pictures, byte-equal to the asset, offered to "Set as" by its MediaStore URI.
     */
    private static void assertSetAsOffered(android.app.Activity activity, String savedName, String asset) throws Exception {
        // The file must exist, or the FileInputStream throws and the test fails before the chooser
        // is checked.
        assertArrayEquals(read(activity.getAssets().open(PHOTOS + asset)), read(new FileInputStream(saved(savedName))));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Only the prefix is checked, since the row id MediaStore assigns isn't known ahead.
        assertTrue(setAs.getData().toString().startsWith("content://media/external/images/media/"));
    }

    @Test
    public void galleryLongPressSavesNumberedCopiesAndOffersSetAs() throws Exception {
        grantStorage();
        Gallery116500 gallery = launchGallery().get();
        assertTrue(longPressWallpaper(gallery, 1));
        assertSetAsOffered(gallery, "wallpaper.jpg", "green_car.jpg");
        assertTrue(longPressWallpaper(gallery, 2));
        // A second save into the same folder doesn't overwrite: "wallpaper.jpg" already exists, so
        // the copy is named "wallpaper1.jpg".
        assertSetAsOffered(gallery, "wallpaper1.jpg", "blue_car.jpg");
    }

    @Test
    public void withoutGrantTheRationaleAsksAndOnlyAGrantResumes() throws Exception {
        Gallery116500 gallery = launchGallery().get();
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        longPressWallpaper(gallery, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's request is only issued once queued main-thread work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Drops whatever the request queued as a started activity, so the later null check sees
        // only what the permission result starts.
        shadowOf(gallery).getNextStartedActivity();

        gallery.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial saves nothing and starts nothing, and the dialog is not shown again.
        assertFalse(saved("wallpaper.jpg").exists());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        gallery.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // The grant resumes the save that was waiting for position 0, which is expected to be
        // red_car.jpg.
        assertSetAsOffered(gallery, "wallpaper.jpg", "red_car.jpg");
    }

    /**
     * No activity takes the chooser and no wallpaper picker is installed: WallpaperManager gets the
     * photo, and the change it broadcasts shows the success toast.
     */
    @Test
    public void withNoChooserThePhotoGoesToWallpaperManager() throws Exception {
        grantStorage();
        // With this set, startActivity throws ActivityNotFoundException when no activity resolves
        // the intent, so the chooser cannot start.
        shadowOf((Application) app()).checkActivities(true);
        Gallery116500 gallery = launchGallery().get();
        longPressWallpaper(gallery, 3);
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The broadcast only reaches the app's receiver once the main looper runs, and the toast
        // is expected after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerSetsWallpaperFromOptionsAndContextMenus() throws Exception {
        Gallery116500_Content content = PhotoPagerTest.tapThumbnail(3).get();
        // With no rationale to show, the request comes at once, and the grant resumes the flow.
        assertTrue(((Toolbar) content.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.set_as_wallpaper, 0));
        assertEquals(2, shadowOf(content).getLastRequestedPermission().requestCode);
        shadowOf(content).getNextStartedActivity();
        grantStorage();
        content.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // Position 3 is yellow_car.jpg, and this is the first save in this test, so the copy takes
        // the unnumbered name.
        assertSetAsOffered(content, "wallpaper.jpg", "yellow_car.jpg");
        // The permission is now granted, so the long press saves at once without another request.
        assertTrue(pickContextItem(content, PhotoPagerTest.page(content, 3).findViewById(R.id.photo), R.string.photo_context_menu_wallpaper));
        assertSetAsOffered(content, "wallpaper1.jpg", "yellow_car.jpg");
    }

    /**
     * A file stands where the Pictures folder should be, so the copy fails: both screens say so
     * and offer nothing.
     */
    @Test
    public void aFailedCopySaysTheWallpaperFailed() throws Exception {
        grantStorage();
        File folder = saved("").getAbsoluteFile();
        folder.getParentFile().mkdirs();
        // createNewFile returns true only if nothing stood at that path, which guards against a
        // real folder left there.
        assertTrue(folder.createNewFile());
        Gallery116500 gallery = launchGallery().get();
        longPressWallpaper(gallery, 0);
        assertEquals(gallery.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Clears the gallery's toast so the pager's check below can't pass on it.
        ShadowToast.reset();
        Gallery116500_Content content = PhotoPagerTest.tapThumbnail(0).get();
        assertTrue(((Toolbar) content.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.set_as_wallpaper, 0));
        assertEquals(gallery.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(content).getNextStartedActivity());
    }

    @Test
    public void wallpaperItemsAreGoneWhereTheDeviceDisallowsIt() throws Exception {
        shadowOf(WallpaperManager.getInstance(app())).setIsSetWallpaperAllowed(false);
        Gallery116500 gallery = launchGallery().get();
        // With wallpapers disallowed, the wallpaper item can't be picked, while share is still on
        // the same menu.
        assertFalse(longPressWallpaper(gallery, 0));
        assertTrue(pickContextItem(gallery, cell(gallery, 0), R.string.photo_context_menu_share));
        Gallery116500_Content content = PhotoPagerTest.tapThumbnail(0).get();
        assertNull(((Toolbar) content.findViewById(R.id.toolbar)).getMenu().findItem(R.id.set_as_wallpaper));
    }
}
