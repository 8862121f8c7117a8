/*
 * Runs when the recycle-bin dialog is confirmed. It builds
 * <storage>/Android/data/obb/files/RecyclerBin, creates it on first use, and passes the current
 * item, its file name and the bin path, ending in "/", to moveToRecycleBin.
 */
package lib.media.app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.dralatro.loc.Utils.activity.FullScreenImageActivity;

import java.io.File;

import lib.common.helper.text.StringUtils;
import lib.media.app.ui.config.AppConfig;
import lib.media.app.ui.model.MediaItem;

/* The recycle-bin dialog's button: moves the current file into RecyclerBin, beside VideoHide. */
public class TempDeleteListener implements View.OnClickListener {
    public FullScreenImageActivity activity;
    public Dialog dialog;

    public TempDeleteListener(FullScreenImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        File recycleBin = new File(StringUtils.buildPath(new StringBuilder(), "/Android/data/obb/files/"), "RecyclerBin");
        // The folder is only created when it is missing, so a bin that already exists is reused.
        if (!recycleBin.exists()) {
            recycleBin.mkdirs();
        }
        // The pager's current index selects the entry in AppConfig.previewList.
        MediaItem item = AppConfig.previewList.get(FullScreenImageActivity.viewPager.getCurrentItem());
        FullScreenImageActivity.moveToRecycleBin(activity, item.path, new File(item.path).getName(), recycleBin.getAbsolutePath() + "/");
    }
}
