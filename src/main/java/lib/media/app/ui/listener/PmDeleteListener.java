/*
 * Runs when the delete dialog is confirmed.
 */
package lib.media.app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.dralatro.loc.Utils.activity.FullScreenImageActivity;
import com.dralatro.loc.Utils.activity.ImageVideoPriviewActivity;

import java.io.File;

import lib.media.app.ui.config.AppConfig;

/* The delete dialog's button: deletes the current file for good and closes the viewer. */
public class PmDeleteListener implements View.OnClickListener {
    public FullScreenImageActivity activity;
    public Dialog dialog;

    public PmDeleteListener(FullScreenImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity finishes.
        dialog.dismiss();
        // Removes the item at the pager's current index from previewList and deletes its path.
        // deleteRecursively would also empty a folder.
        ImageVideoPriviewActivity.deleteRecursively(new File(AppConfig.previewList.remove(FullScreenImageActivity.viewPager.getCurrentItem()).path));
        // The flag is set before refresh runs.
        AppConfig.refreshNeeded = true;
        FullScreenImageActivity.refresh(activity);
        activity.finish();
    }
}
