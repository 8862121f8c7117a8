/*
 * Turns one button click into one background job on the preview screen.
 */
package media.vault.app.core.listeners;

import android.view.View;

import com.dralatro.loc.Utils.activity.VideoPriviewActivity;

/* The preview's unhide button: restores the selected hidden files. */
public class DownloadClickListener implements View.OnClickListener {
    public VideoPriviewActivity activity;

    public DownloadClickListener(VideoPriviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The inner-class syntax ties the new task to this activity, and a fresh task is created
        // on every click.
        activity.new FileCopyTask().execute();
    }
}
