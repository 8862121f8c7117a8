/*
 * Builds two hidden images in the Holiday album and opens the full-screen viewer at index 1,
 * printing each pager page's bitmap size and which page is on screen. It then registers a 5-second
 * clip with Robolectric's media player shadow, opens the video preview and prints its title,
 * player state and button text. The viewer and the preview take their input from static fields of
 * two different AppConfig classes, which is why these fields are filled before each activity is
 * built.
 */
package com.dralatro.loc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.dralatro.loc.Utils.activity.FullScreenImageActivity;
import com.dralatro.loc.Utils.activity.VideoPriviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import lib.media.app.ui.config.AppConfig;

/*
 * Starts both screens under Robolectric, the way the larger app's list screens open them:
 * mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void startBothScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File album = Vault.folder("Holiday");
        // The two images differ in size, 64x48 and 32x96, so each printed size shows which list
        // item a page holds; list index 1 is the hills image.
        AppConfig.previewList.add(Vault.item(Vault.hide(album, "beach.jpg", Vault.png(64, 48))));
        AppConfig.previewList.add(Vault.item(Vault.hide(album, "hills.jpg", Vault.png(32, 96))));
        Intent intent = new Intent(app, FullScreenImageActivity.class).putExtra("Position", 1);
        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        // Every pager child is cast to ImageView, so a child of another type would throw
        // ClassCastException. A page is marked on screen when its left edge equals the pager's
        // horizontal scroll.
        for (int i = 0; i < FullScreenImageActivity.viewPager.getChildCount(); i++) {
            ImageView page = (ImageView) FullScreenImageActivity.viewPager.getChildAt(i);
            BitmapDrawable image = (BitmapDrawable) page.getDrawable();
            System.out.println("viewer: page of " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight()
                    + (page.getLeft() == FullScreenImageActivity.viewPager.getScrollX() ? " (on screen)" : ""));
        }
        System.out.println("viewer: page " + FullScreenImageActivity.viewPager.getCurrentItem() + " of "
                + AppConfig.previewList.size() + ", actions Recycle Bin, Move, Unhide, Delete");

        File video = new File(app.getFilesDir(), "trip.mp4");
        // This is the second AppConfig class, written out in full because the imported name
        // already belongs to the other.
        media.vault.app.core.config.AppConfig.videoPath = video.getPath();
        // Robolectric's media player shadow rejects a data source that has no registered
        // MediaInfo. Here that means 5000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video.getPath())), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoPriviewActivity preview = Robolectric.buildActivity(VideoPriviewActivity.class).setup().get();
        // Runs the main-looper tasks that setup left queued, so the printed player state comes
        // after them.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("preview: title " + preview.titleText.getText() + ", player "
                + shadowOf(preview.player.mediaPlayer).getState() + ", button " + preview.downloadText.getText());
    }
}
