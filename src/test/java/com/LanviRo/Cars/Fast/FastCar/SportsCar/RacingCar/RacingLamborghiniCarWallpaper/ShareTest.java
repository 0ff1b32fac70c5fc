/*
 * Tests that sharing a photo, from the grid's long-press menu or from the pager's toolbar and
 * long-press menu, starts a chooser around an ACTION_SEND whose stream is a content URI of the
 * app's own file provider. They also test that the provider, read through a ContentResolver, gives
 * back the asset's exact bytes. assertShared takes the next started activity each time it runs, so
 * two shares in one test are checked one after the other, in order. A further test checks the
 * type, the OpenableColumns metadata and the error the provider gives for a name with no asset.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.Toolbar;

import org.junit.Test;

import java.io.FileNotFoundException;

public class ShareTest extends AppTestBase {
    /**
     * The prefix ends in a slash, so a photo URI is this string plus PHOTOS plus the file name,
     * the same relative path that is opened from the assets.
     */
    private static final String AUTHORITY = "content://com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper.provider.FileAssetProvider/";

    /**
     * The share chooser's stream, read through the app's own provider, is the asset.
     */
    private static void assertShared(Activity activity, String asset) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse(AUTHORITY + PHOTOS + asset), stream);
        // Bytes read through the resolver must equal the asset's bytes, so a provider that only
        // gave back the right URI would still fail here.
        assertArrayEquals(read(activity.getAssets().open(PHOTOS + asset)), read(activity.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void galleryLongPressSharesThroughTheProvider() throws Exception {
        Gallery116500 gallery = launchGallery().get();
        // Grid position 1 is expected to hold green_car.jpg.
        assertTrue(pickContextItem(gallery, cell(gallery, 1), R.string.photo_context_menu_share));
        assertShared(gallery, "green_car.jpg");
    }

    @Test
    public void pagerSharesFromToolbarActionAndContextMenu() throws Exception {
        Gallery116500_Content content = PhotoPagerTest.tapThumbnail(2).get();
        assertTrue(((Toolbar) content.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.share, 0));
        assertShared(content, "blue_car.jpg");
        // The second share must start its own chooser: the first one was already taken by the
        // previous assertShared, so a pending start from the toolbar action can't pass here.
        assertTrue(pickContextItem(content, PhotoPagerTest.page(content, 2).findViewById(R.id.photo), R.string.photo_context_menu_share));
        assertShared(content, "blue_car.jpg");
    }

    @Test
    public void providerDescribesTheAssetAndRefusesAMissingOne() throws Exception {
        launchGallery();
        ContentResolver resolver = app().getContentResolver();
        Uri photo = Uri.parse(AUTHORITY + PHOTOS + "red_car.jpg");
        assertEquals("image/jpeg", resolver.getType(photo));
        // The projection is null, so the provider must return the name, the size and the literal
        // mime_type column by default.
        try (Cursor cursor = resolver.query(photo, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("red_car.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The reported SIZE must equal the number of bytes in the asset.
            assertEquals(read(app().getAssets().open(PHOTOS + "red_car.jpg")).length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        assertArrayEquals(read(app().getAssets().open(PHOTOS + "red_car.jpg")),
                read(resolver.openTypedAssetFileDescriptor(photo, "image/*", null).createInputStream()));

        Uri missing = Uri.parse(AUTHORITY + PHOTOS + "missing.jpg");
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException expected) {
            // The exception message is the unable_to_open_file string, formatted with the full
            // missing URI.
            assertEquals(app().getString(R.string.unable_to_open_file, missing), expected.getMessage());
        }
    }
}
