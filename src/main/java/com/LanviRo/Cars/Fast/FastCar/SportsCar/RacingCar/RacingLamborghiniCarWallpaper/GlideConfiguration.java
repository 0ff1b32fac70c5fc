package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import com.bumptech.glide.f_2;

public class GlideConfiguration
  implements com.bumptech.glide.d.a
{
  public final void a(f_2 builder)
  {
      // Asks Glide to decode images as ARGB_8888, with full colour and alpha.
      builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
  }
}
