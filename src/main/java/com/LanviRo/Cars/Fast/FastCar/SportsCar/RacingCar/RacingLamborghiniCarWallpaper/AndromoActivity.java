/*
 * Subclasses supply the layout, parent list and flags through the abstract hooks, which onCreate
 * calls in a fixed order: style, framework create, content, toolbar. The Up arrow and its handling
 * both rest on getParentClassName, so a screen with no reachable parent shows no arrow and passes
 * Home on to the framework.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: applies the detail style, sets the screen's layout and toolbar, and
 * takes the toolbar's Up arrow to the parent screen.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style goes onto the theme before super.onCreate and setContentView, so the views
        // inflated afterwards already see its overrides.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            // When the toolbar is enabled, the layout set just above must contain R.id.toolbar.
            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(getParentClassName() != null);
        }
    }

    /**
     * The first class named by getParentClassNamesArray() other than this screen, or null when Up
     * is not reachable.
     */
    private String getParentClassName() {
        if (isParentReachable()) {
            // A screen listing itself is skipped: with this screen A and the array {A, B} the
            // result is B, and with {A} alone it is null.
            for (String className : getParentClassNamesArray()) {
                if (!className.equals(getClass().getName())) {
                    return className;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String parentClassName = getParentClassName();
        if (item.getItemId() == android.R.id.home && parentClassName != null) {
            // CLEAR_TOP brings back an existing parent on the stack and closes the screens above
            // it, and finish() drops this one either way.
            startActivity(new Intent().setClassName(this, parentClassName).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarTitle(int resId) {
        setTitle(resId);
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract void setContentView();

    /**
     * Tells which style the app runs in, as its resources set it.
     */
    public static class ThemeHelper {
        public boolean isStyleEnabled(Context context, String style) {
            return style.equals(context.getString(R.string.app_style));
        }
    }
}
