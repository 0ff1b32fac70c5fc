/*
 * Shows the gallery's photos as a grid of thumbnails loaded from app assets. Tapping a thumbnail
 * opens a detail screen, and a long press offers set-as-wallpaper and share. Each context menu
 * item carries the adapter position as its item ID and the action as its group ID. Before setting
 * a wallpaper, the code checks the storage write permission and keeps the position in
 * selectedPhotoIndex so the permission callback can resume. The image is then either streamed
 * straight into WallpaperManager or copied to the pictures folder, registered in the media store
 * and offered through an ATTACH_DATA chooser.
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
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery116500
  extends AndromoActivity {
    /**
     * Shared by all instances; isParentReachable asks it whether the "material" style is enabled.
     */
    private static ThemeHelper themeHelper = new ThemeHelper();
      GalleryAdapter adapter;
      protected RecyclerView.LayoutManager layoutManager;
      /**
       * Set to 2 before a rationale dialog is shown, so the dialog's OK button requests with the
       * same code that onRequestPermissionsResult handles.
       */
      int permissionRequestCode;
      /**
       * Holds the tapped position across the asynchronous permission request;
       * onRequestPermissionsResult reads it back.
       */
      private int selectedPhotoIndex;
      /**
       * -1 means not yet resolved; onCreate replaces it with the theme from LayoutConfig only
       * while it is still -1.
       */
      int themeId = -1;
      
      private int defaultIndex = -1;
      
      /**
       * Fixed when the activity is constructed; it gates the context menu entry, the group 1
       * handler and both wallpaper paths.
       */
      private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
      
      private boolean shareEnabled = true;
      
      /**
       * Set true just before a direct WallpaperManager call and read by WallpaperSetReceiver, so
       * the success toast belongs to a change this screen started; it is cleared on failure or
       * after the toast.
       */
      private boolean wallpaperSetPending = false;
      
      /**
       * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or
       * the receiver leaks or unregistering throws.
       */
      private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
      /**
       * Side length in pixels of each square thumbnail; computed in onCreate and applied by
       * PhotoViewHolder.
       */
      private int thumbnailSize = 0;
      private int columnCount = 0;
      /**
       * 0 gives a list, 1 a grid with spacing decoration; any other value falls back to a list.
       */
      private int layoutType = 1;
      protected RecyclerView recyclerView;
      
      // Copies the photo asset into the public pictures folder and returns its file URI.
      private Uri saveToPictures(int position, boolean forWallpaper) {
            // Returns null when the asset path is empty or the copy fails. A wallpaper copy is
            // named "wallpaper" and keeps the asset's extension, taken from its last dot: "car.png"
            // gives "wallpaper.png".
            File targetFile = null;
            // An empty string means this position's entry in the photo files array is blank, and
            // nothing is saved.
            String assetPath = getPhotoPath(position);
            if (assetPath != "") {
                  Uri assetUri = Uri.parse(assetPath);
                  if (assetUri != null) {
                        String fileName = assetUri.getLastPathSegment();
                        String extension = fileName.substring(fileName.lastIndexOf("."));
                        if (forWallpaper) {
                              if ((fileName != null) && (!"".equals(fileName))) {
                                    extension = fileName.substring(fileName.lastIndexOf("."));
                                    fileName = "wallpaper";
                              } else {
                                    fileName = "wallpaper";
                                    extension = ".jpg";
                              }
                        } else if ((fileName == null) || ("".equals(fileName))) {
                              fileName = "image";
                              extension = ".jpg";
                        }
                        File directory;
                        // Both branches resolve to a folder under external storage's Pictures
                        // directory; API 8 and later ask Environment for the public pictures
                        // directory, and older builds assemble the path by hand.
                        if (Build.VERSION.SDK_INT >= 8) {
                              directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Racing Lamborghini Cars");
                        } else {
                              directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Racing Lamborghini Cars");
                        }
                        if (!directory.exists()) {
                              directory.mkdirs();
                        }
                        String targetPath = directory.getAbsolutePath();
                        if (targetPath != null) {
                              targetPath = createUniqueFilePath(targetPath, fileName, extension);
                        }
                        Uri targetUri;
                        if (targetPath != null) {
                              targetUri = Uri.parse(targetPath);
                              if (targetUri != null) {
                                    targetFile = new File(targetUri.getPath());
                              }
                        } else {
                              targetUri = null;
                        }
                        if (targetFile != null) {
                              try {
                                    // AssetManager.openFd only works on assets stored
                                    // uncompressed; for a compressed asset it throws
                                    // FileNotFoundException, an IOException, so this method
                                    // returns null.
                                    copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
                                    // Asks the media scanner to index the new file so gallery apps
                                    // and the media store query in setAsWallpaper can find it.
                                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri));
                                    return targetUri;
                              } catch (IOException e) {
                                    e.printStackTrace();
                                    return null;
                              }
                        }
                        return targetUri;
                  }
            }
            return null;
      }
      
      /**
       * Maps an adapter position to an asset path using the photo files array. The adapter counts
       * and draws from the separate photo index files array, so the two arrays must have the same
       * length and order, or a position points to the wrong photo or runs past the end.
       */
      private String getPhotoPath(int position) {
            String[] photoFiles = getResources().getStringArray(R.array.Gallery116500_photo_files);
            if (!"".equals(photoFiles[position])) {
                  return "Gallery116500/gallery_712404_627311_116500/" + photoFiles[position];
            }
            return "";
      }
    
      
      // Appends a counter to the base name until no file of that name exists.
      private static String createUniqueFilePath(String directory, String baseName, String extension) {
            String fileName = baseName + extension;
            int counter = 0;
            for (File file = new File(directory, fileName); file.exists(); file = new File(directory, fileName)) {
                  counter += 1;
                  fileName = baseName + counter + extension;
            }
            return "file://" + directory + File.separator + fileName;
      }
    
      /**
       * Copies in 8 KB chunks until read returns -1, then closes both streams in finally. Errors
       * are logged and rethrown, so saveToPictures sees the failure and returns null.
       */
      private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
            BufferedInputStream input = null;
            BufferedOutputStream output = null;
            try {
                  byte[] buffer = new byte[8192];
                  input = new BufferedInputStream(descriptor.createInputStream());
                  output = new BufferedOutputStream(new FileOutputStream(file));
                  while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                              break;
                        }
                        output.write(buffer, 0, read);
                  }
            } catch (IOException e) {
                  e.printStackTrace();
                  throw e;
            } finally {
                  try {
                        if (input != null) {
                              input.close();
                        }
                        if (output != null) {
                              output.close();
                        }
                  } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                  }
            }
      }
    
      /**
       * Does nothing when wallpaper support is off or the photo path is blank. A failed copy or a
       * failed direct set shows the failure toast. When the saved file can be neither found nor
       * registered in the media store, the method returns without any message.
       */
      private void setAsWallpaper(int position) {
            Uri contentUri = null;
            if (wallpaperEnabled) {
                  // Devices below API 9 without attach-data support skip the chooser and write the
                  // asset stream straight into WallpaperManager.
                  if ((Build.VERSION.SDK_INT < 9) && (!PermissionHelper.isAttachDataSupported())) {
                        String assetPath = getPhotoPath(position);
                        if (assetPath != "") {
                              try {
                                    // Set before setStream because setting the wallpaper fires the
                                    // WALLPAPER_CHANGED broadcast, which WallpaperSetReceiver only
                                    // reports while this flag is true.
                                    wallpaperSetPending = true;
                                    InputStream inputStream = getResources().getAssets().open(assetPath);
                                    try {
                                          WallpaperManager.getInstance(this).setStream(inputStream);
                                    } finally {
                                          inputStream.close();
                                    }
                                    getActivityTitleForAnalytics();
                              } catch (IOException e) {
                                    // Cleared on failure so a later wallpaper change from
                                    // elsewhere does not show a false success toast.
                                    wallpaperSetPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                              }
                        }
                  } else if (wallpaperEnabled) {
                        String assetPath = getPhotoPath(position);
                        if (assetPath != "") {
                              // wallpaperEnabled is true in this branch, so the copy is saved
                              // under the "wallpaper" name with a counter added if needed.
                              Uri savedUri = saveToPictures(position, wallpaperEnabled);
                              if (savedUri == null) {
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    return;
                              }
                              File savedFile = new File(savedUri.getPath());
                              String absolutePath = savedFile.getAbsolutePath();
                              // Looks up an existing media store row whose _data column equals the
                              // saved file's absolute path, asking only for its _id.
                              Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                              if ((cursor != null) && (cursor.moveToFirst())) {
                                    int i = cursor.getInt(cursor.getColumnIndex("_id"));
                                    // Builds the row's content URI by appending the id to the
                                    // external images URI, e.g. id 42 gives ".../images/media/42".
                                    contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i));
                              } else if (savedFile.exists()) {
                                    // Register the saved file with the media store.
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("_data", absolutePath);
                                    contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                              }
                              // Closed after either branch, because the insert path may still hold
                              // an open cursor that just had no rows.
                              if (cursor != null) {
                                    cursor.close();
                              }
                              if (contentUri != null) {
                                    // ATTACH_DATA with an image type lets the user pick which app
                                    // applies the picture, such as a wallpaper or contact photo
                                    // picker.
                                    Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
                                    attachIntent.setDataAndType(contentUri, "image/*");
                                    attachIntent.putExtra("mimeType", "image/*");
                                    Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
                                    // The chooser is started with a new-task flag.
                                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getActivityTitleForAnalytics();
                                    try {
                                          startActivity(chooser);
                                    } catch (ActivityNotFoundException e) {
                                          // When no app handles ATTACH_DATA, the helper's fallback
                                          // is shown if one is available; otherwise the code below
                                          // writes the wallpaper directly.
                                          if (PermissionHelper.isFallbackAvailable()) {
                                                PermissionHelper.showFallback(this);
                                          } else {
                                                // No app can take the image, so set it directly.
                                                try {
                                                      if (assetPath != "") {
                                                            try {
                                                                  // Same direct path as the pre-API 9 branch,
                                                                  // including the pending flag that the receiver's
                                                                  // toast depends on.
                                                                  wallpaperSetPending = true;
                                                                  InputStream inputStream = getResources().getAssets().open(assetPath);
                                                                  try {
                                                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                                                  } finally {
                                                                        inputStream.close();
                                                                  }
                                                                  getActivityTitleForAnalytics();
                                                            } catch (IOException ioException) {
                                                                  wallpaperSetPending = false;
                                                                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                                            }
                                                      }
                                                } catch (NullPointerException nullPointerException) {
                                                }
                                          }
                                    }
                              }
                        }
                  }
            }
      }
    
    @Override
    protected String getActivityTitleForAnalytics() {
        // Used as the screen's name for analytics; it is the same string set as the toolbar title
        // in onCreate.
        return getString(R.string.Gallery116500_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported for every screen of this kind.
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

      public String[] getParentClassNamesArray() {
            // The possible parent activities are read from a resource array rather than coded
            // here.
            return getResources().getStringArray(R.array.activity_000_classes);
      }
    
      protected boolean isDetailActivity() {
            return false;
      }
    
      protected boolean isParentReachable() {
            // Up navigation to a parent counts as reachable only while the "material" style is
            // enabled for this context.
            return themeHelper.isStyleEnabled(this, "material");
      }
    
      protected boolean isToolbarEnabled() {
            return true;
      }
      
      public void onBackPressed() {
            super.onBackPressed();
      }
    
      /**
       * Returns true for every group it owns, including group 2, which does nothing. Group 1 sets
       * the wallpaper and group 3 shares. Other groups, or an item ID of -1, go to the superclass.
       */
      public boolean onContextItemSelected(MenuItem menuItem) {
            boolean handled = true;
            int position = menuItem.getItemId();
            if (position != -1) {
                  switch (menuItem.getGroupId()) {
                        case 1:
                              if (wallpaperEnabled) {
                                    permissionRequestCode = 2;
                                    selectedPhotoIndex = position;
                                    // Without write permission the wallpaper is not set here; it
                                    // resumes in onRequestPermissionsResult once the grant
                                    // arrives.
                                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                          // If the user has denied the permission before, a dialog
                                          // explains the request first. Only its OK button asks
                                          // again; Cancel simply drops the action.
                                          if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                                                {
                                                      public final void onClick(DialogInterface dialog, int which)
                                                      {
                                                            switch (which)
                                                            {
                                                                  case DialogInterface.BUTTON_POSITIVE:
                                                                        ActivityCompat.requestPermissions(Gallery116500.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                                                                        break;
                                                                  default:
                                                                        break;
                                                            }
                                                      }
                                                };
                                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                                                // Leaves the switch with handled still true; nothing
                                                // further runs until the user answers the dialog.
                                                break;
                                          }
                                          // Uses code 2, the same value as permissionRequestCode,
                                          // so the result is routed to the wallpaper case in
                                          // onRequestPermissionsResult.
                                          ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                                          break;
                                    }
                                    // Permission is already granted, so the wallpaper is set
                                    // immediately for the stored position.
                                    setAsWallpaper(selectedPhotoIndex);
                              }
                              break;
                        case 2:
                              break;
                        case 3:
                              if (shareEnabled)
                              {
                                    Intent chooser;
                                    if (shareEnabled) {
                                          Intent shareIntent = new Intent("android.intent.action.SEND");
                                          shareIntent.setType("image/jpeg");
                                          String assetPath = getPhotoPath(position);
                                          if (assetPath != "") {
                                                // The stream is a content URI built from the app's
                                                // asset provider authority plus the asset path, so
                                                // receiving apps read the asset through that
                                                // provider; a blank path leaves chooser null and
                                                // nothing is started.
                                                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper.provider.FileAssetProvider/" + assetPath));
                                                chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                                          } else {
                                                chooser = null;
                                          }
                                    } else {
                                          chooser = null;
                                    }
                                    if (chooser != null) {
                                          startActivity(chooser);
                                    }
                              }
                              break;
                        default:
                              handled = super.onContextItemSelected(menuItem);
                              break;
                  }
            } else {
                  handled = super.onContextItemSelected(menuItem);
            }
            return handled;
      }
    
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The receiver is registered before any layout work and stays registered for the
            // activity's whole life, until onDestroy.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
            registerReceiver(this.wallpaperChangeReceiver, intentFilter);
            if (this.themeId == -1) {
                  this.themeId = LayoutConfig.getThemeId(this);
              }

            setToolbarTitle(R.string.Gallery116500_activity_title);
            this.recyclerView = findViewById(R.id.recycler);
            if (this.recyclerView != null) {
              Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
                  // Starts from a third of the shorter screen side. On a 1920x1080 landscape
                  // screen: min(640, 360) = 360, 1920/360 = 5, and since 5 < 5.33 the next line
                  // rounds up to 6 columns; the final size is 1920/6 = 320.
                  this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
                  this.columnCount = (display.getWidth() / this.thumbnailSize);
                  // Compares the integer quotient with the exact one, so any leftover width adds a
                  // column and the thumbnails shrink instead of leaving a gap. On 1080x1920
                  // portrait, 1080/360 is exactly 3, so the count stays 3.
                  if (this.columnCount < (double) display.getWidth() / this.thumbnailSize) {
                        this.columnCount += 1;
                    }

                  // Recomputed so the columns fill the screen width; integer division can still
                  // leave a few pixels.
                  this.thumbnailSize = (display.getWidth() / this.columnCount);
                  this.recyclerView.setHasFixedSize(true);
                  // The layout manager must match layoutType, because the grid spacing decoration
                  // below is added only for type 1.
                  switch (this.layoutType) {

                    case 0:
                         this.layoutManager = new LinearLayoutManager(this);
                        break;
                    case 1:
                        // Uses the column count worked out above, so the grid has as many columns
                        // as the thumbnail size was fitted to.
                        this.layoutManager = new GridLayoutManager(this, this.columnCount);
                        break;
                    default:
                        this.layoutManager = new LinearLayoutManager(this);
                    break;
                  }

                  this.recyclerView.setLayoutManager(this.layoutManager);
                  this.adapter = new GalleryAdapter(this);
                  if (this.layoutType == 1)
                    {this.recyclerView.addItemDecoration(new GridSpacingDecoration(this));
                    }
                  this.recyclerView.setAdapter(this.adapter);
              }

              // The banner is loaded whether or not the recycler view was found.
              AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout));
      }

      public  boolean onCreateOptionsMenu(Menu menu) {
            return super.onCreateOptionsMenu(menu);
        }
    
      public void onDestroy()
      {
            super.onDestroy();
            // Must match the registerReceiver call in onCreate; unregistering a receiver that was
            // never registered throws IllegalArgumentException.
            unregisterReceiver(this.wallpaperChangeReceiver);
      }
    
      public boolean onOptionsItemSelected(MenuItem menuItem) {
            return super.onOptionsItemSelected(menuItem);

      }
    
      protected void onPause()
      {
            super.onPause();
      }
    
      public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
      {
            switch (requestCode)
            {
                  default:
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        return;
                  // Case 2 is the wallpaper request. An empty result array comes from a cancelled
                  // request and a denial gives a non-granted first entry; both end silently
                  // without setting a wallpaper.
                  case 2:
                    if (grantResults.length == 0) {
                      return;
                    }
                    if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                      return;
                    }
                        // Resumes the action with the position saved before the request, since the
                        // callback itself carries no position.
                        setAsWallpaper(selectedPhotoIndex);
                        return;

            }
    }
    
      protected void onResume()
      {
            super.onResume();
      }
    
      protected void onStart()
      {
            super.onStart();
      }
    
      protected void onStop()
      {
            super.onStop();
      }
      protected void setContentView() {
            // The recycler and ad views that onCreate looks up by ID are expected in this layout.
            setContentView(R.layout.photo_index_main);
      }
    
      private final class WallpaperSetReceiver
              extends BroadcastReceiver
      {
            private WallpaperSetReceiver()
            {
            }
          /**
           * Shows the success toast only while a direct set is pending. Clearing the flag means
           * one toast per set, and wallpaper changes from other apps show nothing.
           */
          public  void onReceive(Context context, Intent intent) {
                if (wallpaperSetPending) {
                      Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                      wallpaperSetPending = false;
                }
          }
      }
    
    public  final  class GalleryAdapter
            extends RecyclerView.Adapter {

        /**
         * The adapter counts and draws the index files array, not the photo files array that
         * getPhotoPath uses for saving and sharing.
         */
        int indexFilesResId = R.array.Gallery116500_photo_index_files;
        /**
         * These field initializers call the outer activity's getResources, so the adapter must be
         * built after the activity is attached, as onCreate does.
         */
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(indexFilesResId);
              private Context context;
              private final LayoutInflater inflater;
        private ImageCacheManager imageCache = null;
              public GalleryAdapter(Context context) {
                    this.context = context;
                    this.inflater = LayoutInflater.from(context);
                  // A shared cache instance per context, so thumbnails already loaded are reused
                  // across binds.
                  this.imageCache = ImageCacheManager.getInstance(context);
              }
    
              public  final  int getItemCount()
              {

                return photoFiles.length;
            }
    
              public  final  void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
              {
                    PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
                    if (viewHolder != null && viewHolder.thumbnail != null)
                    {
                          // Thumbnails are read from the same asset folder as the full photos,
                          // under the index file names.
                          String path = "Gallery116500/gallery_712404_627311_116500/" + photoFiles[position];
                          ThumbnailLoadTask loadTask = new ThumbnailLoadTask(viewHolder.thumbnail, path);
                          // The tag records which path this view is waiting for. It is cleared
                          // when the cache hands back a drawable at once, so only views still
                          // loading keep a tag.
                          viewHolder.thumbnail.setTag(path);

                          // A non-null result is shown straight away; a null result leaves the
                          // view to loadTask, which was given both the view and the path.
                          BitmapDrawable drawable = imageCache.getOrLoad(path, loadTask);

                          if (drawable != null) {
                                viewHolder.thumbnail.setImageDrawable(drawable);
                                viewHolder.thumbnail.setTag(null);
                          }
                    }
              }
    
              public  final  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
              {
                    // Inflated without attaching to the parent, because the RecyclerView adds the
                    // view itself.
                    return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false));
              }
    
               public final class PhotoViewHolder
                      extends RecyclerView.ViewHolder
                      implements View.OnClickListener, View.OnCreateContextMenuListener {
                     ImageView thumbnail = null;
                    
                     public PhotoViewHolder(View view)
                    {
                        super(view);
                        view.setOnClickListener(this);
                          // The long-press menu is registered only when at least one of its two
                          // actions is enabled, so with both off a long press does nothing.
                          if ((wallpaperEnabled) ||
                              (shareEnabled))
                          {
                              view.setOnCreateContextMenuListener(this);
                        }
                        this.thumbnail = view.findViewById(R.id.thumbnail);
                        if (this.thumbnail != null) {
                              // Makes every thumbnail a square of the size computed in onCreate,
                              // so the grid columns fill the screen width.
                              this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery116500.this.thumbnailSize, Gallery116500.this.thumbnailSize));
                          }
                    }
                    public  final  void onClick(View view)
                    {
                        // May be RecyclerView.NO_POSITION (-1) if the item is being removed; the
                        // value is passed on unchanged.
                        int j = getAdapterPosition();
                        try
                        {
                              // Loads the detail activity by name; if the class is missing, the
                              // exception is swallowed and the tap does nothing.
                              Class<?> contentClass = Class.forName("com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper.Gallery116500_Content");
                              Intent intent = new Intent(Gallery116500.this, contentClass);
                              // Clear-top brings an existing detail activity to the front and
                              // removes the activities above it, so repeated taps do not stack
                              // screens.
                              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              intent.putExtra("index_position", j);
                              ContentLauncher.launch(Gallery116500.this, intent);
                        }
                        catch (ClassNotFoundException classNotFoundException) {
                                    }
                    }
                    public  final  void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
                    {
                    // The position becomes each item's ID, and the group IDs 1 and 3 are the ones
                    // onContextItemSelected switches on to pick the action.
                    int i = getAdapterPosition();
                        menu.setHeaderTitle(R.string.photo_context_menu_title);
                          if (wallpaperEnabled) {
                              menu.add(1, i, 0, R.string.photo_context_menu_wallpaper);
                        }
                        if (shareEnabled) {
                              menu.add(3, i, 0, R.string.photo_context_menu_share);
                         }
                    }
                }
            }
}
