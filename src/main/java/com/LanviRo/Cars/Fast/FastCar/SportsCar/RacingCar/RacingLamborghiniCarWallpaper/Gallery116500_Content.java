/*
 * Shows a swipeable photo gallery whose images are asset files listed in a string-array resource,
 * with one PhotoViewerFragment per page supplied by the inner FragmentStatePagerAdapter. Caption
 * visibility is a single activity flag. It is saved across recreation, handed to each new page,
 * and pushed to live pages on scroll, on selection and when the user toggles it. Setting a
 * wallpaper goes from a menu item through a storage-permission check, copies the asset to public
 * Pictures storage, registers the copy with MediaStore and opens an ATTACH_DATA chooser, falling
 * back to WallpaperManager.setStream. Sharing sends the asset as a content URI through a chooser,
 * and a receiver registered in onCreate and removed in onDestroy reports a direct wallpaper set
 * once the system broadcasts the change.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery116500_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Created in onCreate; applyCaptionState and the captions menu handler read its page count and
     * its map of live fragments.
     */
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    int selectedIndex = -1;
    /**
     * Set to 2 in ensureStoragePermission before the rationale dialog can request permission with
     * it; onRequestPermissionsResult handles that same code 2.
     */
    private int storagePermissionRequestCode;
    /**
     * When true, onCreate opens the pager at the page given by the "index_position" intent extra.
     */
    private boolean restorePositionEnabled = true;
    /**
     * Fixed at construction from the feature flag; it gates the context-menu entry, the
     * options-menu entry and setPhotoAsWallpaper.
     */
    private boolean canSetWallpaper = !(FeatureFlags.isWallpaperDisabled());
    private boolean canShare = true;
    private boolean captionsAvailable = true;
    /**
     * Kept as a field so the same receiver object registered in onCreate can be unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call, and cleared either on
     * IOException or by the receiver after it shows the success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Starts as a copy of captionsAvailable; onCreate overwrites it from saved state before any
     * page is built.
     */
    private boolean captionsVisible = this.captionsAvailable;
    /**
     * Obtained in onCreate before the adapter exists, then passed to every page fragment that
     * getItem creates.
     */
    private ImageCacheManager imageCache = null;
    private static ThemeHelper themeHelper = new ThemeHelper();

    public Gallery116500_Content() {
    }

    /**
     * Copies the asset for selectedIndex into Pictures/Racing Lamborghini Cars on external storage
     * and returns the URI of the copy. Returns null when the index has no asset path or no
     * destination name can be built, and also when an IOException during the copy is logged.
     */
    private Uri savePhotoToStorage(int selectedIndex, boolean isWallpaper) {
        File targetFile = null;
        Uri photoPath = null;
        String assetPath = this.getPhotoAssetPath(selectedIndex);
        if(assetPath != "") {
            photoPath = Uri.parse(assetPath);
            if(photoPath != null) {
                String fileName = photoPath.getLastPathSegment();
                // The extension is taken from the last dot onward, keeping the dot, so "car.jpg"
                // yields ".jpg".
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                // A wallpaper copy keeps the asset's extension but takes the base name
                // "wallpaper", so "car.png" is saved as wallpaper.png or as a numbered variant
                // such as wallpaper1.png.
                if(isWallpaper) {
                    if(fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else if(fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileExtension = ".jpg";
                }

                File directory;
                // From API 8 the public Pictures directory comes from the platform; earlier
                // versions build the same path under the external storage root by hand.
                if(Build.VERSION.SDK_INT >= 8) {
                    directory = new File(Environment.getExternalStoragePublicDirectory("Pictures"), File.separator + "Racing Lamborghini Cars");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Racing Lamborghini Cars");
                }

                if(!directory.exists()) {
                    // mkdirs also creates any missing parent folders of the app's Pictures
                    // subfolder.
                    directory.mkdirs();
                }

                String destinationPath = directory.getAbsolutePath();
                if(destinationPath != null) {
                    destinationPath = buildUniqueFileUri(destinationPath, fileName, fileExtension);
                }

                if(destinationPath != null) {
                    photoPath = Uri.parse(destinationPath);
                    if(photoPath != null) {
                        targetFile = new File(photoPath.getPath());
                    }
                } else {
                    photoPath = null;
                }

                if(targetFile != null) {
                    try {
                        AssetManager assets = this.getResources().getAssets();
                        AssetFileDescriptor afd = assets.openFd(assetPath);
                        copyAssetToFile(afd, targetFile);
                        // The media-scanner broadcast asks the system to index the new file;
                        // setPhotoAsWallpaper then looks the file up in MediaStore by its path.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", photoPath);
                        this.sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy makes the method return null, which setPhotoAsWallpaper
                        // reports with a failure toast.
                        photoPath = null;
                    }
                }
            }
        }

        return photoPath;
    }

    private static String buildUniqueFileUri(String directory, String filenameBase, String filenameExtension) {
        String fullFileName = filenameBase + filenameExtension;
        File newFile = new File(directory, fullFileName);

        for(int counter = 0; newFile.exists(); newFile = new File(directory, fullFileName)) {
            ++counter;
            fullFileName = filenameBase + counter + filenameExtension;
        }

        return "file://" + directory + File.separator + fullFileName;
    }

    /**
     * If WRITE_EXTERNAL_STORAGE is already granted, this sets the current page as wallpaper at
     * once. Otherwise it requests the permission, first showing a rationale dialog when the system
     * says one is due. A grant arrives in onRequestPermissionsResult under code 2, which then sets
     * the wallpaper. A denial ends the flow with no further action.
     */
    private void ensureStoragePermission() {
        this.storagePermissionRequestCode = 2;
        if(ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String alertMessage = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                        default:
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            // Only the OK button triggers the request; Cancel falls through and
                            // does nothing.
                            ActivityCompat.requestPermissions(Gallery116500_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery116500_Content.this.storagePermissionRequestCode);
                        }
                    }
                };
                new AlertDialog.Builder(this).setMessage(alertMessage).setPositiveButton(android.R.string.ok, dialogOnClickListener).setNegativeButton(android.R.string.cancel, dialogOnClickListener).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            this.setPhotoAsWallpaper(this.viewPager.getCurrentItem());
        }

    }

    /**
     * Positions outside 0..count-1 are ignored, so onPageScrolled may safely pass index+1 on the
     * last page. instantiateItem returns the fragment held for the position, creating it through
     * getItem if needed, and the adapter override records it in fragmentReferences.
     */
    private void applyCaptionState(int position, boolean captionsVisible, boolean animate) {
        if(position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment v = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
            if(v != null) {
                v.setCaptionVisible(captionsVisible, animate);
            }
        }

    }

    /**
     * Copies in 8192-byte chunks until read returns -1, writing only the count actually read, so a
     * final short chunk is not padded. Errors are logged and rethrown to the caller. The finally
     * block closes the source and then the buffered destination, and closing the destination
     * flushes its remaining bytes into the file.
     */
    private static void copyAssetToFile(AssetFileDescriptor sourceFileDescriptor, File destinationFile) throws IOException {
        InputStream sourceStream = null;
        BufferedOutputStream destinationStream = null;

        try {
            byte[] buffer = new byte[8192];
            sourceStream = new BufferedInputStream(sourceFileDescriptor.createInputStream());
            destinationStream = new BufferedOutputStream(new FileOutputStream(destinationFile));

            int bytes;
            while((bytes = sourceStream.read(buffer)) != -1) {
                destinationStream.write(buffer, 0, bytes);
            }
        } catch (IOException copyException) {
            copyException.printStackTrace();
            throw copyException;
        } finally {
            try {
                if(sourceStream != null) {
                    sourceStream.close();
                }

                if(destinationStream != null) {
                    destinationStream.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                throw closeException;
            }

        }

    }

    /**
     * Builds a SEND intent of type image/jpeg whose STREAM extra is the asset path appended to the
     * app's FileAssetProvider content authority, then wraps it in a chooser titled with
     * share_using. Returns null when sharing is off or the index has no asset path.
     */
    private Intent createShareIntent(int index) {
        Intent shareIntent = null;
        Intent intentChooser = null;
        if(this.canShare) {
            if(this.canShare) {
                shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/jpeg");
                String assetPath = this.getPhotoAssetPath(index);
                if(assetPath != "") {
                    Uri sharedFileUri = Uri.parse("content://com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper.provider.FileAssetProvider/" + assetPath);
                    shareIntent.putExtra("android.intent.extra.STREAM", sharedFileUri);
                } else {
                    shareIntent = null;
                }
            }

            if(shareIntent != null) {
                intentChooser = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
            }
        }

        return intentChooser;
    }

    /**
     * Maps a page index to an asset path by prefixing the gallery's asset folder to that entry of
     * the photo_files array. The empty string is the no-photo result, returned for a negative or
     * too-large index or an empty entry; for example, index 5 in a five-entry array gives the
     * empty string.
     */
    private String getPhotoAssetPath(int index) {
        Resources resources = this.getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery116500_photo_files);
        String photoPath = "";
        if(index >= 0 && index < photoFiles.length && !"".equals(photoFiles[index])) {
            photoPath = "Gallery116500/gallery_712404_627311_116500/" + photoFiles[index];
        }

        return photoPath;
    }

    private void setPhotoAsWallpaper(int index) {
        Uri uri = null;
        Intent intent;
        if(this.canSetWallpaper) {
            if(Build.VERSION.SDK_INT >= 9 || PermissionHelper.isAttachDataSupported()) {
                if(this.canSetWallpaper) {
                    String assetPath = this.getPhotoAssetPath(index);
                    if(assetPath != "") {
                        // canSetWallpaper is true on this path, so it arrives as isWallpaper and
                        // the copy is named "wallpaper" plus the asset's extension.
                        uri = this.savePhotoToStorage(index, this.canSetWallpaper);
                        if(uri == null) {
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }
                        File file = new File(uri.getPath());
                        String filePath = file.getAbsolutePath();
                        String databasePath = null;
                        if(filePath != null) {
                            // Queries for a MediaStore image row whose _data column equals the
                            // saved file's absolute path, with the path bound as the selection
                            // argument.
                            Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
                            if(cursor != null && cursor.moveToFirst()) {
                                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                                databasePath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)).toString();
                            } else if(file.exists()) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("_data", filePath);
                                Uri insertedUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                if(insertedUri != null) {
                                    databasePath = insertedUri.toString();
                                }
                            }
                            if(cursor != null) {
                                cursor.close();
                            }
                        }

                        Uri imageUri = null;
                        if(databasePath != null) {
                            imageUri = Uri.parse(databasePath);
                            Intent setAsIntent = new Intent("android.intent.action.ATTACH_DATA");
                            setAsIntent.setDataAndType(imageUri, "image/*");
                            setAsIntent.putExtra("mimeType", "image/*");
                            intent = Intent.createChooser(setAsIntent, this.getString(R.string.set_as_chooser_title));
                            // NEW_TASK starts the chooser in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.getActivityTitleForAnalytics();

                            try {
                                this.startActivity(intent);
                            } catch (ActivityNotFoundException notFoundException) {
                                if(PermissionHelper.isFallbackAvailable()) {
                                    PermissionHelper.showFallback(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // The flag is raised before setStream so that the
                                                // WALLPAPER_CHANGED broadcast triggered by this call
                                                // produces the success toast.
                                                this.wallpaperPending = true;
                                                InputStream inputStream = this.getResources().getAssets().open(assetPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(inputStream);
                                                } finally {
                                                    // The asset stream is closed in finally whether or
                                                    // not setStream throws.
                                                    inputStream.close();
                                                }
                                                this.getActivityTitleForAnalytics();
                                            } catch (IOException e) {
                                                // Clearing the flag on failure keeps a later
                                                // wallpaper change from producing a false success
                                                // toast.
                                                this.wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }  catch (NullPointerException e){
                                        // ignored
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // On this older path the asset is streamed straight into WallpaperManager, with no
                // copy and no MediaStore lookup.
                String assetPath = this.getPhotoAssetPath(index);
                if(assetPath != "") {
                    try {
                        this.wallpaperPending = true;
                        InputStream wallpaperStream = this.getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(wallpaperStream);
                        } finally {
                            wallpaperStream.close();
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    public final void onPageScrollStateChanged(int index) {
    }

    /**
     * During a swipe, both the page on the left (index) and the one coming in (index+1) receive
     * the current caption state without animation, so a page built before a toggle is corrected
     * before it comes fully into view.
     */
    public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        this.applyCaptionState(index, this.captionsVisible, false);
        this.applyCaptionState(index + 1, this.captionsVisible, false);
    }

    public final void onPageSelected(int position) {
        // The newly selected page is synced as well, in case no scroll callbacks reached it.
        this.applyCaptionState(position, this.captionsVisible, false);
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery116500_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    /**
     * Replaces either unpinned detail style with its pinned counterpart and returns every other
     * style unchanged.
     */
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        if(detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if(detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            detailOverridesResId = R.style.DetailOverrides_PinnedNoImage;
        }

        return detailOverridesResId;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        Resources resources = this.getResources();
        String[] parentClassNames = resources.getStringArray(R.array.activity_000_classes);
        return parentClassNames;
    }

    protected boolean isDetailActivity() {
        return true;
    }

    protected boolean isParentReachable() {
        // Returns the theme helper's answer for the "material" style.
        return themeHelper.isStyleEnabled(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the group ids added in onCreateContextMenu. Group 1 starts the
     * permission-checked wallpaper flow, 3 shares the current page, 2 is consumed without action,
     * and any other group goes to the superclass. Groups 1 and 3 report the item as handled even
     * when their feature is off.
     */
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        int index = this.viewPager.getCurrentItem();
        if(index != -1) {
            switch(item.getGroupId()) {
            case 1:
                if(this.canSetWallpaper) {
                    this.ensureStoragePermission();
                }
                handled = true;
                break;
            case 2:
                handled = true;
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
            case 3:
                if(this.canShare) {
                    Intent shareIntent = this.createShareIntent(index);
                    if(shareIntent != null) {
                        this.startActivity(shareIntent);
                    }
                }

                handled = true;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    /**
     * The order matters here. captionsVisible and imageCache are set before the adapter is
     * attached, so the first pages built by getItem receive both. The receiver registered here is
     * unregistered in onDestroy. The starting page comes from the "index_position" extra, where -1
     * means no position was given.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Gallery116500_activity_title);
        if(savedInstanceState != null) {
            // Defaults to true when the saved bundle lacks the key.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsAvailable;
        }

        this.imageCache = ImageCacheManager.getInstance(this);
        IntentFilter wallpaperChangeFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        this.registerReceiver(this.wallpaperChangeReceiver, wallpaperChangeFilter);
        this.pagerAdapter = new PhotoPagerAdapter(this.getSupportFragmentManager());
        this.viewPager = this.findViewById(R.id.pager);
        // Converts a 16dp gap between pages to pixels; at density 2.0 this gives 32 px.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        if(this.restorePositionEnabled) {
            int position = -1;
            Bundle extras = this.getIntent().getExtras();
            if(extras != null) {
                position = extras.getInt("index_position", -1);
            }

            if(position != -1) {
                // false jumps straight to the page without a smooth scroll.
                this.viewPager.setCurrentItem(position, false);
            }
        }

        LinearLayout adLayout = this.findViewById(R.id.contentAdLayout);
        AdBannerLoader.loadBanner(this, adLayout, AdSettings.Placement.CONTENT);
    }

    /**
     * Group ids 1 (wallpaper) and 3 (share) are the values that onContextItemSelected switches on;
     * each entry appears only when its feature is enabled.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if(this.canSetWallpaper) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(this.canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    /**
     * Inflates the viewer menu, removes the captions item when captions are unavailable and the
     * wallpaper item when wallpapers are disabled, and appends a share action that is always shown
     * in the bar with the share icon.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            if(!this.captionsAvailable) {
                menu.removeItem(R.id.captions);
            }

            if(!this.canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if(this.canShare) {
            // R.id.share is the id that onOptionsItemSelected matches to start a share.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if(shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, so the receiver lives exactly as long
        // as the activity.
        this.unregisterReceiver(this.wallpaperChangeReceiver);
    }

    /**
     * The captions toggle flips the shared flag, animates the change on the current page, then
     * applies it without animation to every other page still reachable through the adapter's weak
     * references. Pages whose fragments were destroyed are skipped and get the new state from
     * getItem when rebuilt. The wallpaper item enters the permission flow, and share starts the
     * chooser for the current page.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch(item.getItemId()) {
        case R.id.captions:
            this.captionsVisible = !this.captionsVisible;
            int currentPosition = this.viewPager.getCurrentItem();
            this.applyCaptionState(currentPosition, this.captionsVisible, true);

            for(int i = 0; i < this.pagerAdapter.getCount(); ++i) {
                WeakReference<Fragment> fragmentReference = this.pagerAdapter.fragmentReferences.get(i);
                PhotoViewerFragment fragment = (PhotoViewerFragment)(fragmentReference != null?fragmentReference.get():null);
                if(i != currentPosition && fragment != null) {
                    fragment.setCaptionVisible(this.captionsVisible, false);
                }
            }
            break;

        case R.id.set_as_wallpaper:
            this.ensureStoragePermission();
            break;
        case R.id.share:
            this.startActivity(this.createShareIntent(this.viewPager.getCurrentItem()));
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    protected void onPause() {
        super.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
        case 2:
            // Only the first result is checked because a single permission was requested; a denial
            // or an empty result array does nothing.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.setPhotoAsWallpaper(this.viewPager.getCurrentItem());
            }
            break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Caption state is read from the bundle before the superclass restores views, using the same
     * key and default as onCreate.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores caption visibility under "CaptionState", the key that onCreate and
     * onRestoreInstanceState read back.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            savedInstanceState.putBoolean("CaptionState", this.captionsVisible);
        }

    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void setContentView() {
        this.setContentView(R.layout.photo_main);
    }

    /**
     * Supplies one PhotoViewerFragment per asset and keeps a weak reference to each live page,
     * keyed by position. This lets the activity reach the pages that exist without keeping
     * destroyed fragments in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentReferences = new HashMap();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The reference is cleared but its map entry is left in place; a later lookup then yields
         * null, which the caption loop skips.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragmentReference = this.fragmentReferences.get(position);
            if(fragmentReference != null) {
                fragmentReference.clear();
            }

        }

        public final int getCount() {
            // The page count is the length of the photo_files array, read from resources on every
            // call.
            return Gallery116500_Content.this.getResources().getStringArray(R.array.Gallery116500_photo_files).length;
        }

        /**
         * Builds a page from the entry at the same position in three parallel arrays, so the
         * titles and captions arrays need at least as many entries as photo_files. The fragment
         * receives the caption state current at the moment it is created.
         */
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = Gallery116500_Content.this.getResources();
            if(resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Gallery116500_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery116500_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery116500_photo_captions);
                if(photoFiles != null && photoTitles != null && photoCaptions != null) {
                    String photoPath = "Gallery116500/gallery_712404_627311_116500/" + photoFiles[position];
                    String photoTitle = photoTitles[position];
                    String photoCaption = photoCaptions[position];
                    fragment = PhotoViewerFragment.newInstance(photoPath, photoTitle, photoCaption, Gallery116500_Content.this.captionsVisible, Gallery116500_Content.this.imageCache);
                }
            }

            return fragment;
        }

        /**
         * Every page object is cast to PhotoViewerFragment. Any earlier reference for the position
         * is cleared and replaced, so the map holds at most one reference per position.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if(obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
                WeakReference<Fragment> fragmentReference = this.fragmentReferences.get(position);
                if(fragmentReference != null) {
                    fragmentReference.clear();
                }

                this.fragmentReferences.put(position, new WeakReference(fragment));
            }

            return obj;
        }
    }

    /**
     * Acts on a WALLPAPER_CHANGED broadcast only while a direct set is pending, then clears the
     * flag so each set produces a single success toast; wallpaper changes that arrive while
     * nothing is pending are ignored.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            if(Gallery116500_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery116500_Content.this.wallpaperPending = false;
            }

        }
    }
}
