/*
 * Parcels as nothing: writeToParcel writes no bytes and createFromParcel reads none, so every item
 * rebuilt from a parcel is a fresh empty instance.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item the audio service reports. This app plays no audio, so the item carries nothing.
 */
public final class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    /**
     * Zero, because the item holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
