/*
 * Shows and hides the viewer's controls together when a page is tapped.
 */
package lib.media.app.ui.listener;

import android.view.View;

import com.dralatro.loc.R;
import com.dralatro.loc.Utils.activity.FullScreenImageActivity;

import lib.media.app.ui.adapter.ImagePagerAdapter;

/* A tap on a page hides the viewer's controls, or shows them again. */
public class ImagePageListener implements ImagePagerAdapter.PageListener {
    public FullScreenImageActivity activity;

    public ImagePageListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(int position) {
        View back = activity.findViewById(R.id.img_back);
        // The back button's state decides the new state. If it is visible, everything becomes
        // GONE; otherwise everything becomes VISIBLE.
        int visibility = back.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        // All five controls are set to the same value, so they never get out of step. The page
        // position is not used.
        View[] controls = {back, activity.recyclerBinLayout, activity.moveLayout, activity.unhideLayout, activity.deleteLayout};
        for (View control : controls) {
            control.setVisibility(visibility);
        }
    }
}
