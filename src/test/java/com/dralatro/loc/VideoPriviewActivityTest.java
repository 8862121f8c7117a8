/*
 * Drives VideoPriviewActivity under Robolectric, first through playback and then through its
 * unhide action. Each test sets static fields of media.vault.app.core.config.AppConfig, and
 * sometimes AllVideoShowActivity.videoAdapter, before building the activity. Playback runs on the
 * ExoPlayer stubs, whose SimpleExoPlayer forwards to a MediaPlayer that Robolectric shadows. The
 * tests therefore read state through activity.player.mediaPlayer and move time forward by idling
 * the main looper. The unhide tests make AsyncTask work run inline, then check the files on disk,
 * the MediaStore inserts, and the lists afterwards.
 */
package com.dralatro.loc;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.dralatro.loc.Utils.activity.AllVideoShowActivity;
import com.dralatro.loc.Utils.activity.VideoPriviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lib.media.app.ui.adapter.ItemListAdapter;
import media.vault.app.core.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoPriviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void fillAppConfig() {
        // Static fields outlive a single test, so the source marker, the lists and the adapter are
        // cleared first. videoPath and thumbnailPath are not reset here; the tests that need them
        // set them.
        AppConfig.sourceActivity = "";
        AppConfig.selectedPaths = new ArrayList<>();
        AppConfig.videoItems = new ArrayList<>();
        AllVideoShowActivity.videoAdapter = null;
    }

    private static void touch(VideoPriviewActivity activity) {
        // Sends only a down event at (0,0) with time 0. The tests expect this single event to
        // toggle between playing and paused.
        activity.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void playShowsTitleBuffersPlaysPausesLoopsAndStops() {
        AppConfig.videoPath = new File(app.getFilesDir(), "clip.mp4").getPath();
        // The clip is 10000 ms long with a 500 ms preparation delay, so preparation completes only
        // after 500 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(AppConfig.videoPath)),
                new ShadowMediaPlayer.MediaInfo(10000, 500));
        ActivityController<VideoPriviewActivity> controller = Robolectric.buildActivity(VideoPriviewActivity.class).setup();
        VideoPriviewActivity activity = controller.get();
        View spinner = activity.findViewById(R.id.progressBar3);
        ShadowMediaPlayer media = shadowOf(activity.player.mediaPlayer);

        assertEquals("clip.mp4", activity.titleText.getText().toString());
        // Checked before any time passes, while preparation is still pending.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // After 500 ms preparation completes and the stub's onPrepared posts STATE_READY. It also
        // starts the player when playWhenReady is set, so the spinner is gone and the state is
        // STARTED.
        shadowOf(Looper.getMainLooper()).idleFor(500, MILLISECONDS);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(State.STARTED, media.getState());

        touch(activity);
        assertEquals(State.PAUSED, media.getState());
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertEquals(View.GONE, activity.pauseButton.getVisibility());
        // The test expects the play button to hide again within 3000 ms of the pause.
        shadowOf(Looper.getMainLooper()).idleFor(3000, MILLISECONDS);
        assertEquals(View.GONE, activity.playButton.getVisibility());
        touch(activity);
        assertEquals(State.STARTED, media.getState());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());

        // Playback resumed at about position 0, so after 10000 ms the shadow completes and the
        // stub reports STATE_ENDED. The test expects a restart: this leaves about 100 ms of the
        // 10100 played, under the 1000 bound.
        shadowOf(Looper.getMainLooper()).idleFor(10100, MILLISECONDS);
        assertEquals(State.STARTED, media.getState());
        assertTrue(activity.player.mediaPlayer.getCurrentPosition() < 1000);

        controller.pause();
        // END is the shadow's state after release. On resume the activity holds a new player,
        // which is why the shadow is fetched again below instead of reusing media.
        assertEquals(State.END, media.getState());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(500, MILLISECONDS);
        assertEquals(State.STARTED, shadowOf(activity.player.mediaPlayer).getState());
    }

    @Test
    public void unhideRestoresSelectedVideoAndUpdatesTheOpeningList() throws Exception {
        // Each AsyncTask's background work now runs on the calling thread during execute. Its
        // result is still delivered through the main looper, so the idle below is needed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File movies = Vault.folder("Movies");
        byte[] plain = "a small hidden video".getBytes();
        // Hidden under a .swf name; the test expects it restored as IMG_<digits>.mp4.
        File picked = Vault.hide(movies, "picked.swf", plain);
        File other = Vault.hide(movies, "other.swf", "another video".getBytes());
        // The thumbnail is expected to be deleted along with the hidden video.
        File thumbnail = new File(app.getCacheDir(), "thumb.png");
        Files.write(thumbnail.toPath(), Vault.png(4, 4));
        AppConfig.videoPath = picked.getPath();
        AppConfig.thumbnailPath = thumbnail.getPath();
        AppConfig.selectedPaths.add(picked.getAbsolutePath());
        // The marker string and the adapter set here let the test check afterwards that the
        // opening list lost the restored item.
        AppConfig.sourceActivity = "AllVideoshowActivity";
        AppConfig.videoItems.add(Vault.item(picked));
        AppConfig.videoItems.add(Vault.item(other));
        AllVideoShowActivity.videoAdapter = new ItemListAdapter(app);
        VideoPriviewActivity activity = Robolectric.buildActivity(VideoPriviewActivity.class).setup().get();

        activity.downloadText.performClick();
        // Checked before the idle, while the task's posted result is still queued on the main
        // looper.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        File restored = Vault.restored("Video");
        assertTrue(restored.getName().matches("IMG_\\d+\\.mp4"));
        // The restored file must hold exactly the decrypted bytes.
        assertArrayEquals(plain, Files.readAllBytes(restored.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Expects one MediaStore video insert whose _data column is the restored file's path.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals(restored.getAbsolutePath(), inserts.get(0).getContentValues().getAsString("_data"));
        assertFalse(picked.exists());
        assertFalse(thumbnail.exists());
        // Only the selected file is removed; the other hidden video stays on disk.
        assertTrue(other.exists());
        assertEquals(1, AppConfig.videoFolders.size());
        // One folder remains with a count of 1, and both lists shrink from 2 to 1, because only
        // other.swf is left.
        assertEquals(1, AppConfig.videoFolders.get(0).count);
        assertEquals(1, AppConfig.videoItems.size());
        assertEquals(1, AllVideoShowActivity.videoAdapter.getCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unhideKeepsHiddenFilesThatDoNotDecryptAndWorksWithoutVideoHide() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The files sit in RecyclerBin directly under the base, and no VideoHide folder is made.
        File bin = new File(Vault.base(), "RecyclerBin");
        bin.mkdirs();
        File video = new File(bin, "broken.swf");
        File image = new File(bin, "broken.jpg");
        // The 13 bytes of "not encrypted" are not a whole 16-byte AES block, so they cannot
        // decrypt as AES/CBC with padding.
        Files.write(video.toPath(), "not encrypted".getBytes());
        Files.write(image.toPath(), "not encrypted".getBytes());
        AppConfig.videoPath = video.getPath();
        AppConfig.selectedPaths.add(video.getAbsolutePath());
        AppConfig.selectedPaths.add(image.getAbsolutePath());
        VideoPriviewActivity activity = Robolectric.buildActivity(VideoPriviewActivity.class).setup().get();

        activity.downloadText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(video.exists());
        assertTrue(image.exists());
        // Neither Pictures nor Video may receive a file. Note that restoredCount throws if either
        // folder is missing.
        assertEquals(0, Vault.restoredCount("Pictures") + Vault.restoredCount("Video"));
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertTrue(AppConfig.videoFolders.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
