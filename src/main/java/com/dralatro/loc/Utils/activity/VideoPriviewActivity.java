/*
 * Plays one hidden video from AppConfig.videoPath in an ExoPlayer with no built-in controls, under
 * an anchored adaptive banner ad, and restores selected hidden files to public folders. onCreate
 * wires the views and download listener, onResume builds a fresh player through initPlayer, and
 * onPause stops and releases it, so the player field is replaced on each resume. FileCopyTask
 * decrypts each path in AppConfig.selectedPaths, registers each output with the media store and
 * removes the source from the shared AppConfig lists. On the UI thread it then refreshes other
 * screens' static adapters, rebuilds the folder list with loadVideoFiles and finishes the
 * activity.
 */
package com.dralatro.loc.Utils.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.helper.util.StringUtils;
import app.secure.media.crypto.stream.util.StreamCipher;
import media.vault.app.core.config.AppConfig;
import media.vault.app.core.listeners.DownloadClickListener;
import media.vault.app.core.models.FolderItem;
import media.vault.app.core.ui.MediaListScreen;
import media.vault.app.core.ui.VideoFolderScreen;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dralatro.loc.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class VideoPriviewActivity extends AppCompatActivity {
    public Context context;
    /**
     * Shared by every iteration of FileCopyTask.doInBackground; each branch sets it to that
     * iteration's output so the media-store step after the branch can register it.
     */
    public File outputFile;
    /**
     * Set by showProgressDialog and dismissed in FileCopyTask.onPostExecute, so showProgressDialog
     * must run first or the dismiss call meets null.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the VideoHide entries as of the last loadVideoFiles call.
     */
    public File[] videoFiles;

    public SimpleExoPlayer player;
    public SimpleExoPlayerView playerView;
    public TextView downloadText;
    /**
     * Tracks the state the tap handler last chose, not the player's own state; it starts true
     * because initPlayer starts playback with setPlayWhenReady(true).
     */
    public boolean isPlaying = true;
    public ImageView pauseButton;
    public ImageView playButton;
    public RelativeLayout relativeLayouts;

    public TextView titleText;
    public RelativeLayout downloadLayout;
    public RelativeLayout goneLayout;
    public DefaultTrackSelector trackSelector;
    public DefaultLoadControl loadControl;

    /* Rebuilds the list of hidden video folders and refreshes its adapter. */
    public static void loadVideoFiles(VideoPriviewActivity activity) {
        // The list is replaced, not cleared, so the adapter sees the new entries only after
        // setItems below.
        AppConfig.videoFolders = new ArrayList<>();
        String storagePath = StringUtils.buildPath(new StringBuilder(), "/Android/data/obb/files/");
        File galleryFolder = new File(StringUtils.concat(storagePath, "/VideoHide/"));
        // galleryFolder is made here, because listFiles() returns null when it is missing and the
        // length is read below.
        File folder = new File(galleryFolder.getAbsolutePath());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        activity.videoFiles = new File(galleryFolder.getAbsolutePath()).listFiles();
        // Each entry becomes one FolderItem whose count is its number of children, e.g. a folder
        // holding 3 videos gives count 3; listFiles returns null for a plain file, so such an
        // entry gets count 0.
        for (int i = 0; i < activity.videoFiles.length; i++) {
            FolderItem folderItem = new FolderItem();
            File[] listFiles = new File(activity.videoFiles[i].getAbsolutePath()).listFiles();
            if (listFiles != null) {
                folderItem.count = listFiles.length;
            } else {
                folderItem.count = 0;
            }
            folderItem.name = activity.videoFiles[i].getName();
            AppConfig.videoFolders.add(folderItem);
        }
        // Any exception from the static adapter, such as a null one, is swallowed, so the rebuilt
        // AppConfig.videoFolders is still kept when no adapter can be refreshed.
        try {
            VideoFolderScreen.folderAdapter.setItems(AppConfig.videoFolders);
            VideoFolderScreen.folderAdapter.notifyDataSetChanged();
        } catch (Exception unused) {
        }
    }

    /**
     * setCancelable(false) keeps a back press from closing the dialog while files are being
     * restored; the dialog stays until onPostExecute dismisses it.
     */
    public static void showProgressDialog(VideoPriviewActivity activity) {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setIndeterminate(false);
        // The spinner style shows no percentage.
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setMessage("Unhide Your Images And Video...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_priview);
        RelativeLayout relativeLayout = findViewById(R.id.rel_adaptive_view);
        AdView adView = new AdView(this);
        // buildAdRequest receives the layout, the ad view and AppConfig.adsFlag; loadAd runs only
        // after the size is set below, since an AdView needs a size before it loads.
        AdRequest adRequest = StringUtils.buildAdRequest(adView, AppConfig.adsFlag, relativeLayout, adView, "YOUR_TEST_DEVICE_ID");
        DisplayMetrics metrics = StringUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in dp is pixel width divided by density, e.g. 1080 px at density 3.0 gives 360 dp
        // for the anchored banner.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.loadAd(adRequest);

        context = this;
        playButton = findViewById(R.id.play);
        pauseButton = findViewById(R.id.pause);
        titleText = findViewById(R.id.txt_titles);
        // AppConfig.videoPath must be set before this activity starts; new File throws on a null
        // path. Only the file name is shown.
        titleText.setText(new File(AppConfig.videoPath).getName());
        relativeLayouts = findViewById(R.id.relative_layouts);
        downloadLayout = findViewById(R.id.img_download);
        goneLayout = findViewById(R.id.relatives_gones);
        downloadText = findViewById(R.id.txt_download1);
        // Download taps go to DownloadClickListener, which is given this activity.
        downloadText.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The try covers a player left null when initPlayer threw on the first resume.
        try {
            player.stop();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Release frees the player's resources; onResume builds a new instance, so the released
        // one is never started again.
        try {
            player.stop();
            player.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new player is built on every resume. The player from the previous resume was stopped
        // and released in onPause.
        try {
            initPlayer();
        } catch (Exception ignored) {
        }
    }

    public final void initPlayer() {
        final ProgressBar progressBar = findViewById(R.id.progressBar3);
        playerView = findViewById(R.id.exoplayer);
        // Controls are off; playing and pausing are driven by the touch listener set below.
        playerView.setUseController(false);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
        loadControl = new DefaultLoadControl();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, "UserAgent");
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // A bare file path parses to a URI with no scheme, which DefaultDataSourceFactory reads as
        // a local file. The two nulls are the event handler and listener, so errors reach only the
        // player listener.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(AppConfig.videoPath), dataSourceFactory, extractorsFactory, null, null);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
        playerView.setPlayer(player);
        // Playback starts once prepare has buffered enough, which matches isPlaying starting true.
        player.setPlayWhenReady(true);
        player.prepare(videoSource);
        // This replaces the FILL mode set above, so the video is shown whole at its own aspect
        // ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onSeekProcessed() {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The spinner shows only while buffering. On the end the position goes back to 0
                // and playWhenReady is left unchanged, so a video that was playing starts again
                // from the beginning.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_ENDED:
                        progressBar.setVisibility(View.GONE);
                        player.seekTo(0);
                        break;
                    case Player.STATE_IDLE:
                    case Player.STATE_READY:
                    default:
                        progressBar.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }
        });
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each tap toggles: from playing it pauses and shows the play icon, otherwise it
                // resumes and shows the pause icon. Either icon is hidden again 3000 ms later.
                if (isPlaying) {
                    isPlaying = false;
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(false);
                    // Handler() binds to the current thread's looper, the main thread for touch
                    // events, so the delayed view changes run on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pauseButton.setVisibility(View.GONE);
                            playButton.setVisibility(View.GONE);
                        }
                    }, 3000);
                    // Returning false leaves the touch unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
                isPlaying = true;
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pauseButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                    }
                }, 3000);
                player.setPlayWhenReady(true);
                return false;
            }
        });
    }

    /* Restores the selected hidden files into the public Pictures and Video folders. */
    public class FileCopyTask extends AsyncTask<Void, Void, Void> {
        public File picturesDir;
        public File videoDir;
        /**
         * Collects image output paths only; the video branch adds nothing.
         */
        public ArrayList<String> savedPaths = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VideoPriviewActivity.showProgressDialog(VideoPriviewActivity.this);
            // Reset before each run so paths from an earlier execution are not kept.
            savedPaths = new ArrayList<>();
            // Both output folders are made before doInBackground, so the FileOutputStreams opened
            // there find their parent folder.
            picturesDir = new File(StringUtils.buildPath(new StringBuilder(), "/Pictures"));
            videoDir = new File(StringUtils.buildPath(new StringBuilder(), "/Video"));
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // A path containing .swf is restored as a video, with .mp4, into videoDir; every other
            // path is restored as a .png into picturesDir.
            for (int p = 0; p < AppConfig.selectedPaths.size(); p++) {
                if (!AppConfig.selectedPaths.get(p).contains(".swf")) {
                    // The suffix is a random int from 0 to 9999, joined to the IMG_ prefix by
                    // StringUtils.appendNumber, and the result is put inside picturesDir.
                    String unHideImageName = StringUtils.appendNumber("/IMG_", new Random().nextInt(10000));
                    String outputPath = picturesDir + unHideImageName + ".png";
                    savedPaths.add(outputPath);
                    outputFile = new File(outputPath);
                    File media = new File(AppConfig.selectedPaths.get(p));
                    try {
                        // On a failed decryption the broken output is dropped, and the list update
                        // and source deletion below are skipped.
                        StreamCipher.decrypt("SCiuLxVavfdaFa4I", "q1bRoTJqWgIC2dK1", new FileInputStream(media), new FileOutputStream(outputPath));
                    } catch (Exception unused) {
                        outputFile.delete();
                        continue;
                    }
                    for (int i = 0; i < AppConfig.allMediaItems.size(); i++) {
                        if (AppConfig.allMediaItems.get(i).path.equals(AppConfig.selectedPaths.get(p))) {
                            // remove(i) returns the matched item, whose file is deleted. The
                            // selected file is deleted again on the next step whether or not a
                            // match was found.
                            ImageVideoPriviewActivity.deleteRecursively(new File(AppConfig.allMediaItems.remove(i).path));
                        }
                    }
                    ImageVideoPriviewActivity.deleteRecursively(new File(AppConfig.selectedPaths.get(p)));
                } else {
                    // Video names use the same IMG_ prefix and 0 to 9999 range as images, with
                    // .mp4 added, inside videoDir.
                    String unHideVideoName = StringUtils.appendNumber("/IMG_", new Random().nextInt(10000));
                    String outputPath = videoDir + unHideVideoName + ".mp4";
                    File video = new File(AppConfig.selectedPaths.get(p));
                    outputFile = new File(outputPath);
                    try {
                        StreamCipher.decrypt("SCiuLxVavfdaFa4I", "q1bRoTJqWgIC2dK1", new FileInputStream(video), new FileOutputStream(outputFile));
                    } catch (Exception unused) {
                        outputFile.delete();
                        continue;
                    }
                    for (int i = 0; i < AppConfig.allMediaItems.size(); i++) {
                        if (AppConfig.allMediaItems.get(i).path.equals(AppConfig.selectedPaths.get(p))) {
                            // Only the list entry is dropped here; the files deleted are the
                            // selected path and AppConfig.thumbnailPath below.
                            AppConfig.allMediaItems.remove(i);
                        }
                    }
                    ImageVideoPriviewActivity.deleteRecursively(new File(AppConfig.selectedPaths.get(p)));
                    // thumbnailPath is one shared path and is deleted after each restored video.
                    ImageVideoPriviewActivity.deleteRecursively(new File(AppConfig.thumbnailPath));
                }
                // A failed decrypt skips this step through continue, so only a written output is
                // registered. The .mp4 test repeats the branch choice made above.
                if (outputFile != null) {
                    if (!outputFile.getAbsolutePath().contains(".mp4")) {
                        try {
                            // The scan broadcast and the insert below both register the file; the
                            // insert writes title, MIME type and absolute path into the Images
                            // table.
                            VideoPriviewActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ContentValues content = new ContentValues(3);
                        content.put("title", outputFile.getName());
                        content.put("mime_type", "image/png");
                        content.put("_data", outputFile.getAbsolutePath());
                        // Inserting into the Images table makes the restored .png visible to
                        // gallery apps without waiting for the scan.
                        VideoPriviewActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
                    } else {
                        try {
                            VideoPriviewActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ContentValues newValues = new ContentValues(3);
                        newValues.put("title", outputFile.getName());
                        newValues.put("mime_type", "video/mp4");
                        newValues.put("_data", outputFile.getAbsolutePath());
                        // Videos go into the Video table with MIME type video/mp4 and the same
                        // three columns.
                        VideoPriviewActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newValues);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the static adapters of other screens can be updated. Only
            // selectedPaths.get(0) is matched here; it throws if selectedPaths is empty while the
            // list being scanned is not.
            if (AppConfig.sourceActivity.equals("AllVideoAndImageActivity") || AppConfig.sourceActivity.equals("ShowFolderImageActivity")) {
                for (int i = 0; i < AppConfig.allMediaItems.size(); i++) {
                    if (AppConfig.allMediaItems.get(i).path.equals(AppConfig.selectedPaths.get(0))) {
                        AppConfig.allMediaItems.remove(i);
                    }
                }
                // The folder adapter is refreshed when folder items remain, or, for
                // ShowFolderImageActivity, also when the list is empty, so that screen is left
                // showing no items.
                if (AppConfig.folderMediaItems.size() > 0) {
                    for (int i = 0; i < AppConfig.folderMediaItems.size(); i++) {
                        if (AppConfig.folderMediaItems.get(i).path.equals(AppConfig.selectedPaths.get(0))) {
                            AppConfig.folderMediaItems.remove(i);
                        }
                    }
                    try {
                        ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaItems);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                    } catch (Exception unused) {
                    }
                } else if (AppConfig.sourceActivity.equals("ShowFolderImageActivity")) {
                    try {
                        ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaItems);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                    } catch (Exception unused) {
                    }
                }
            } else if (AppConfig.sourceActivity.equals("AllVideoshowActivity")) {
                // For the video list the folder list is rebuilt and the adapter is handed
                // AppConfig.videoItems; no notifyDataSetChanged is called here.
                for (int i = 0; i < AppConfig.videoItems.size(); i++) {
                    if (AppConfig.videoItems.get(i).path.equals(AppConfig.selectedPaths.get(0))) {
                        AppConfig.videoItems.remove(i);
                    }
                    VideoPriviewActivity.loadVideoFiles(VideoPriviewActivity.this);
                    AllVideoShowActivity.videoAdapter.setItems(AppConfig.videoItems);
                }
            }
            // refreshNeeded is set for every source, and the folder list is rebuilt whatever
            // screen started the restore.
            AppConfig.refreshNeeded = true;
            VideoPriviewActivity.loadVideoFiles(VideoPriviewActivity.this);
            try {
                // MediaListScreen's adapter gets the trimmed allMediaItems; a missing adapter is
                // ignored.
                MediaListScreen.listAdapter.setItems(AppConfig.allMediaItems);
            } catch (Exception unused) {
            }
            // The dialog from onPreExecute is dismissed before finish so it is not left attached
            // to the closing window.
            VideoPriviewActivity.this.progressDialog.dismiss();
            VideoPriviewActivity.this.finish();
        }
    }
}
