/*
 * Exposes the app's bundled assets to other apps as read-only content, using the URI path, minus
 * its leading slash, as an asset name resolved through the AssetManager captured in onCreate. Both
 * asset-open methods return that asset's descriptor and turn an IOException into
 * FileNotFoundException with a localized message. query reports name, optional size, a fixed JPEG
 * type and data for the URI. Insert, update, delete and openFile return 0 or null.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	/**
	 * Assigned in onCreate; the open and query methods rely on it having run first.
	 */
	private AssetManager assets;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Returned for any URI, whatever the asset actually holds.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentvalues) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {
		String path = uri.getPath().substring(1);
		if (path == null)
			throw new FileNotFoundException(createOpenErrorMessage(uri));

		try {
			return assets.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(createOpenErrorMessage(uri));
		}
	}

	private static String createOpenErrorMessage(Uri uri) {
		return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType,
			Bundle opts) throws FileNotFoundException {
		String path = uri.getPath().substring(1);
		if (path == null)
			throw new FileNotFoundException(createOpenErrorMessage(uri));

		try {
			return assets.openFd(path);
		} catch (IOException e) {
			throw new FileNotFoundException(createOpenErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		String path = uri.getPath().substring(1);

		// Zero doubles as "unknown", staying 0 when opening the asset fails.
		long size = 0;

		if (path != null) {
			try {
				AssetFileDescriptor fd = null;

				// Opened only to read its length, then closed at once.
				fd = assets.openFd(path);

				if (fd != null) {
					size = fd.getLength();
					fd.close();
				}
			} catch (IOException exception) {
			}
		}

		// the size column is only reported when the asset length is known
		String[] columns;
		if (size == 0)
			columns = new String[] { OpenableColumns.DISPLAY_NAME,
					Media.MIME_TYPE, Media.DATA };
		else
			columns = new String[] { OpenableColumns.DISPLAY_NAME,
					OpenableColumns.SIZE, Media.MIME_TYPE, Media.DATA };

		final MatrixCursor cursor = new MatrixCursor(columns);

		if (size == 0) {
			// The last path segment fills both the name and data columns, e.g. "a.jpg".
			Object[] objects = new Object[] { uri.getLastPathSegment(),
					"image/jpeg",
					uri.getLastPathSegment() };
			cursor.addRow(objects);
		} else {
			Object[] objects = new Object[] { uri.getLastPathSegment(), size,
					"image/jpeg",
					uri.getLastPathSegment() };
			cursor.addRow(objects);
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues contentvalues, String selection,
			String[] selectionArgs) {
		// Nothing is stored, so no rows are ever reported as changed.
		return 0;
	}
}
