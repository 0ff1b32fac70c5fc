/*
 * Converts the spacing once in the constructor and gives every cell the same inset on all four
 * sides.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves 2 dp around each grid cell.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(Context context) {
        // At mdpi this is 2 px and at density 3.0 it is 6 px; the cast drops any fraction.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours each add their inset, so cells sit two spacings apart while the grid's outer
        // edge gets one.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
