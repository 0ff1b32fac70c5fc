/*
 * Only a holder for PlaybackState; the private constructor keeps it from being instantiated.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

/**
 * The states the audio service broadcasts. This app plays no audio.
 */
public final class AudioService {
    public enum PlaybackState {
        Playing, Paused, Stopped
    }

    private AudioService() {
    }
}
