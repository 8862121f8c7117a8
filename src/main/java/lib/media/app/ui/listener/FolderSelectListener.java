/*
 * Reacts to a pick in the folder picker. The picker is always hidden first. Position 0 asks for a
 * name and creates a folder under basePath + "/VideoHide/". Any other position uses
 * paths.get(position) directly as the destination. Both paths end in moveCurrentItem, which finds
 * the current file through the viewer's pager index into AppConfig.previewList.
 */
package lib.media.app.ui.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dralatro.loc.Utils.activity.FullScreenImageActivity;

import java.io.File;
import java.util.ArrayList;

import lib.common.helper.text.StringUtils;
import lib.media.app.ui.config.AppConfig;
import lib.media.app.ui.model.MediaItem;

/* Moves the viewer's current file into the folder picked in the folder picker. */
public class FolderSelectListener {
    public FullScreenImageActivity activity;
    public String basePath;
    public ArrayList<String> paths;

    public FolderSelectListener(FullScreenImageActivity activity, String basePath, ArrayList<String> paths) {
        this.activity = activity;
        this.basePath = basePath;
        this.paths = paths;
    }

    /* Position 0 is "Create Folder": it asks a name and moves the file into that new folder. */
    public void onFolderSelected(int position) {
        // The picker is hidden before either branch, even when the name dialog is later cancelled.
        activity.folderLayout.setVisibility(View.GONE);
        if (position != 0) {
            // Destination folders are always handed on with a trailing "/".
            moveCurrentItem(paths.get(position) + "/");
            return;
        }
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(paths.get(0)).setView(name)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // For a name such as "Trips", this gives <basePath>/VideoHide/Trips.
                        File folder = new File(StringUtils.concat(basePath, "/VideoHide/"), name.getText().toString());
                        // mkdirs also creates VideoHide if it is missing. It returns false for a
                        // folder that already exists, and the move goes ahead anyway.
                        folder.mkdirs();
                        moveCurrentItem(folder.getAbsolutePath() + "/");
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void moveCurrentItem(String folderPath) {
        // Assumes previewList and the pager are still in step, because the pager's current index
        // selects the item.
        MediaItem item = AppConfig.previewList.get(FullScreenImageActivity.viewPager.getCurrentItem());
        FullScreenImageActivity.moveFile(activity, item.path, new File(item.path).getName(), folderPath);
    }
}
