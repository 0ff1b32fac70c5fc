/*
 * Page state travels only in the fragment's arguments: newInstance writes it, onCreateView builds
 * the view from it, and setCaptionVisible updates it before touching any view. captionPanel
 * mirrors the view's lifetime, so a caption toggle reaches live pages at once and the rest when
 * their views are made.
 */
package com.LanviRo.Cars.Fast.FastCar.SportsCar.RacingCar.RacingLamborghiniCarWallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the photo screen: the photo, loaded by Glide, under its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    /**
     * Kept in the arguments, which the fragment's saved state holds, so it survives recreation.
     */
    private static final String ARG_CAPTION_VISIBLE = "captionVisible";

    /**
     * Null before onCreateView and after onDestroyView; setCaptionVisible treats null as no view
     * yet.
     */
    private View captionPanel;

    /**
     * Glide loads and caches the photo, so the page keeps no reference to the thumbnail cache that
     * the photo screen hands in.
     */
    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionsVisible, ImageCacheManager imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        // The screen's caption setting at creation; later changes arrive through
        // setCaptionVisible.
        args.putBoolean(ARG_CAPTION_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // INVISIBLE keeps the panel's space in the layout, unlike GONE.
        captionPanel.setVisibility(args.getBoolean(ARG_CAPTION_VISIBLE) ? View.VISIBLE : View.INVISIBLE);
        ImageView photo = view.findViewById(R.id.photo);
        // The photo's long press opens the screen's context menu.
        registerForContextMenu(photo);
        // The prefix maps the asset path to a URI Glide can load; Glide.with(this) ties the
        // request to this fragment's lifecycle.
        Glide.with(this).load("file:///android_asset/" + args.getString(ARG_PATH)).into(photo);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionPanel = null;
    }

    /**
     * Shows or hides the title and caption, fading when animate; a page with no view yet takes the
     * state when its view is made.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(ARG_CAPTION_VISIBLE, visible);
        if (captionPanel == null) {
            return;
        }
        // Fades only on a real change: asking for visible while the panel is already VISIBLE skips
        // the animation.
        if (animate && visible != (captionPanel.getVisibility() == View.VISIBLE)) {
            AlphaAnimation fade = visible ? new AlphaAnimation(0.0F, 1.0F) : new AlphaAnimation(1.0F, 0.0F);
            fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            captionPanel.startAnimation(fade);
        }
        // The animation changes only drawn alpha, so this visibility is what remains once it ends.
        captionPanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
