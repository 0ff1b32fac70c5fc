/*
 * Glide module that makes image decoding prefer ARGB_8888 bitmaps and registers no extra
 * components.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class GlideConfiguration
  implements com.bumptech.glide.module.GlideModule
{
  public final void applyOptions(Context context, GlideBuilder builder)
  {
      // ARGB_8888 uses four bytes per pixel and keeps full colour and alpha.
      builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
  }

  public final void registerComponents(Context context, Glide glide)
  {
  }
}
