/*
 * Shows hidden media from the shared AppConfig.previewList in a swipeable full-screen pager with
 * an adaptive banner ad, and acts on the current page: send it to the recycle bin, move it to
 * another hidden folder, unhide it, or delete it. The pager, its adapter and its listener sit in
 * static fields, while AppConfig holds the shared lists and currentScreen, which names the screen
 * that opened this one and so picks whose list and adapter are updated after an action. Unhide
 * runs as an AsyncTask that decrypts the file into a public Pictures or Video folder and registers
 * it with the media store. Move and recycle bin copy the file in 1 KB chunks and then delete the
 * source. After an action, loadHiddenFiles rebuilds the per-folder summary in AppConfig.folderList
 * and the activity closes.
 */
package com.dralatro.loc.Utils.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import lib.common.helper.text.StringUtils;
import lib.crypto.core.cipher.stream.util.StreamCipher;
import lib.media.app.ui.adapter.FolderAdapter;
import lib.media.app.ui.adapter.ImagePagerAdapter;
import lib.media.app.ui.config.AppConfig;
import lib.media.app.ui.holder.AllMediaAdapterHolder;
import lib.media.app.ui.holder.FolderListHolder;
import lib.media.app.ui.listener.FolderSelectListener;
import lib.media.app.ui.listener.ImagePageListener;
import lib.media.app.ui.listener.PmDeleteListener;
import lib.media.app.ui.listener.TempDeleteListener;
import lib.media.app.ui.model.FolderInfo;
import lib.media.app.ui.model.MediaItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dralatro.loc.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Full-screen viewer whose buttons all act on the page the pager currently shows; the static
 * helpers below take the activity as an argument so listener classes can call them.
 */
public class FullScreenImageActivity extends Activity {
    /**
     * Static and replaced in every onResume, so they point at the pager of the instance that
     * resumed last.
     */
    public static ImagePagerAdapter.PageListener pageListener;
    public static ImagePagerAdapter pagerAdapter;
    public static ViewPager viewPager;
    /**
     * Output file of the latest decrypt in UnhideTask; the media store step after each branch
     * reads it back, so it must be set before that step runs.
     */
    public File outputFile;
    public LinearLayout recyclerBinLayout;
    public LinearLayout moveLayout;
    public LinearLayout unhideLayout;
    public LinearLayout deleteLayout;
    public RelativeLayout folderLayout;
    public RecyclerView folderRecycler;
    public FolderAdapter folderAdapter;
    /**
     * Paths chosen for unhiding; the unhide button refills it with the current page's path alone,
     * and onPostExecute reads only index 0.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Entries of the VideoHide directory as listed by the last loadHiddenFiles call.
     */
    public File[] hiddenFiles;

    /**
     * Static entry point that rebuilds the folder summary of the given instance;
     * UnhideTask.onPostExecute calls it before closing the screen.
     */
    public static void refresh(FullScreenImageActivity fullScreenImageActivity) {
        fullScreenImageActivity.loadHiddenFiles();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_fullscreen);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FullScreenImageActivity.this.finish();
            }
        });
        RelativeLayout relativeLayout = findViewById(R.id.rel_adaptive_view);
        AdView adView = new AdView(this);
        AdRequest adRequest = StringUtils.buildAdRequest(adView, AppConfig.adUnitId, relativeLayout, adView, "YOUR_TEST_DEVICE_ID");
        DisplayMetrics metrics = StringUtils.getMetrics(getWindowManager().getDefaultDisplay());
        // Banner width in dp is the pixel width divided by density, e.g. 1080 px at density 3.0
        // gives a 360 dp anchored adaptive banner for the current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.loadAd(adRequest);
        AppConfig.initialize(this);
        viewPager = findViewById(R.id.pager);
        recyclerBinLayout = findViewById(R.id.linear_RecyclerBin);
        moveLayout = findViewById(R.id.linear_move);
        unhideLayout = findViewById(R.id.linear_unhide);
        deleteLayout = findViewById(R.id.linear_delete);
        folderLayout = findViewById(R.id.relative_folder_open);
        folderRecycler = findViewById(R.id.recyclerview_main_folder);
        // The recycle bin button only opens a confirmation dialog; the work starts from
        // TempDeleteListener when its button is tapped.
        this.recyclerBinLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FullScreenImageActivity.showTempDeleteDialog(FullScreenImageActivity.this);
            }
        });
        this.moveLayout.setOnClickListener(new View.OnClickListener() {
            // Shows the folder chooser overlay on top of the pager; onBackPressed hides it again.
            public void onClick(View view) {
                FullScreenImageActivity.this.folderLayout.setVisibility(View.VISIBLE);
                // Same base path and VideoHide subdirectory as loadHiddenFiles, so the chooser
                // offers the same folders that the summary counts.
                String basePath = StringUtils.buildPath(new StringBuilder(), "/Android/data/obb/files/");
                File file = new File(StringUtils.concat(basePath, "/VideoHide/"));
                ArrayList<String> paths = new ArrayList<>();
                FolderSelectListener folderSelectListener = new FolderSelectListener(FullScreenImageActivity.this, basePath, paths);
                // Index 0 of the list is the create entry; the hidden folder paths follow it in
                // listFiles order, which the File API leaves unspecified.
                paths.add("Create Folder");
                // As in loadHiddenFiles, VideoHide is made first, because listFiles returns
                // null for a missing directory.
                file.mkdirs();
                File[] listFiles = new File(file.getAbsolutePath()).listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    paths.add(listFiles[i].getAbsolutePath());
                }
                FullScreenImageActivity.this.folderAdapter = new FolderAdapter(FullScreenImageActivity.this, paths, folderSelectListener);
                FullScreenImageActivity.this.folderRecycler.setLayoutManager(new LinearLayoutManager(FullScreenImageActivity.this));
                FullScreenImageActivity.this.folderRecycler.setAdapter(FullScreenImageActivity.this.folderAdapter);
            }
        });
        this.unhideLayout.setOnClickListener(new View.OnClickListener() {
            // The list is replaced on every tap, so exactly one path, that of the page now shown,
            // is unhidden; getCurrentItem must be a valid index into previewList.
            public void onClick(View view) {
                FullScreenImageActivity.this.selectedPaths = new ArrayList<>();
                FullScreenImageActivity.this.selectedPaths.add(AppConfig.previewList.get(FullScreenImageActivity.viewPager.getCurrentItem()).path);
                AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenImageActivity.this);
                builder.setCancelable(true);
                builder.setMessage("Are you Sure You Want to Unhide Your Images And Videos? ");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The dialog is dismissed first, then the task decrypts off the main
                        // thread and closes the screen when done.
                        new UnhideTask().execute();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            // Opens the permanent delete dialog; PmDeleteListener acts when its button is tapped.
            public void onClick(View view) {
                FullScreenImageActivity.showPmDeleteDialog(FullScreenImageActivity.this);
            }
        });
    }

    /**
     * Rebuilds the pager on every resume. Both branches set it up the same way; the refreshNeeded
     * branch first clears the flag and closes the screen when there is nothing left to show.
     */
    public void onResume() {
        super.onResume();
        if (!AppConfig.refreshNeeded) {
            try {
                pageListener = new ImagePageListener(this);
                pagerAdapter = new ImagePagerAdapter(this, AppConfig.previewList, pageListener);
                viewPager.setAdapter(pagerAdapter);
                // The intent keeps its Position extra, so each resume jumps back to the start
                // position, e.g. an intent with Position 4 returns to page 4 even after the user
                // swiped to page 7.
                if (getIntent().hasExtra("Position")) {
                    viewPager.setCurrentItem(getIntent().getExtras().getInt("Position"));
                }
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrollStateChanged(int i) {
                    }

                    public void onPageScrolled(int i, float f, int i3) {
                    }

                    public void onPageSelected(int i) {
                    }
                });
                // Keeps one page on each side of the current one alive, so neighbouring media stay
                // loaded while swiping.
                viewPager.setOffscreenPageLimit(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clears the flag so the next resume takes the plain path unless some action sets it
            // again.
            AppConfig.refreshNeeded = false;
            // A null or empty preview list, e.g. after its last item was unhidden or moved, leaves
            // nothing to page through, so the screen closes.
            if (AppConfig.previewList == null) {
                finish();
            } else if (AppConfig.previewList.size() <= 0) {
                finish();
            } else {
                try {
                    pageListener = new ImagePageListener(this);
                    pagerAdapter = new ImagePagerAdapter(this, AppConfig.previewList, pageListener);
                    viewPager.setAdapter(pagerAdapter);
                    if (getIntent().hasExtra("Position")) {
                        viewPager.setCurrentItem(getIntent().getExtras().getInt("Position"));
                    }
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        public void onPageScrollStateChanged(int i) {
                        }

                        public void onPageScrolled(int i, float f, int i3) {
                        }

                        public void onPageSelected(int i) {
                        }
                    });
                    viewPager.setOffscreenPageLimit(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onBackPressed() {
        // The first back press only closes the folder chooser; a second one closes the screen.
        if (this.folderLayout.getVisibility() == View.VISIBLE) {
            this.folderLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Rebuilds AppConfig.folderList with one FolderInfo per entry of VideoHide, holding its name
     * and child count. A plain file gives a null listFiles and so a count of 0, e.g. a folder with
     * 3 files and a loose file yield counts of 3 and 0.
     */
    public final void loadHiddenFiles() {
        // A new list object replaces the old one rather than clearing it.
        AppConfig.folderList = new ArrayList<>();
        File file = new File(StringUtils.concat(StringUtils.buildPath(new StringBuilder(), "/Android/data/obb/files/"), "/VideoHide/"));
        File folder = new File(file.getAbsolutePath());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // listFiles returns null for a missing VideoHide directory, so it is made just above. The
        // per-folder call below checks for null.
        this.hiddenFiles = new File(file.getAbsolutePath()).listFiles();
        for (int i = 0; i < this.hiddenFiles.length; i++) {
            FolderInfo folderInfo = new FolderInfo();
            File[] listFiles = new File(this.hiddenFiles[i].getAbsolutePath()).listFiles();
            if (listFiles != null) {
                folderInfo.count = listFiles.length;
            } else {
                folderInfo.count = 0;
            }
            folderInfo.name = this.hiddenFiles[i].getName();
            AppConfig.folderList.add(folderInfo);
        }
        // Any failure pushing the list to FolderListHolder.adapter, such as a null adapter, is
        // ignored; AppConfig.folderList is already rebuilt by then.
        try {
            FolderListHolder.adapter.setItems(AppConfig.folderList);
            FolderListHolder.adapter.notifyDataSetChanged();
        } catch (Exception unused) {
        }
    }

    /**
     * Decrypts the selected hidden file into a public folder, registers it with the media store
     * and removes the hidden copy.
     */
    public class UnhideTask extends AsyncTask<Void, Void, Void> {
        /**
         * Public target directories, made in onPreExecute before any decrypt writes into them.
         */
        public File picturesDir;
        public File videoDir;
        /**
         * Collects each image output path as it is chosen, before its decrypt is tried.
         */
        public ArrayList<String> createdPaths = new ArrayList<>();

        public UnhideTask() {
        }

        /**
         * Runs on the main thread before doInBackground and makes sure both target directories
         * exist.
         */
        public void onPreExecute() {
            super.onPreExecute();
            this.createdPaths = new ArrayList<>();
            this.picturesDir = new File(StringUtils.buildPath(new StringBuilder(), "/Pictures"));
            this.videoDir = new File(StringUtils.buildPath(new StringBuilder(), "/Video"));
            if (!this.picturesDir.exists()) {
                this.picturesDir.mkdirs();
            }
            if (!this.videoDir.exists()) {
                this.videoDir.mkdirs();
            }
        }

        /**
         * Handles each selected path in turn: a path containing ".swf" is decrypted into videoDir
         * as .mp4, any other into picturesDir as .png. On success the matching preview entry is
         * dropped, the hidden source is removed and the output is registered with the media store.
         * A failed decrypt skips to the next path.
         */
        public Void doInBackground(Void... params) {
            if (FullScreenImageActivity.this.selectedPaths != null && FullScreenImageActivity.this.selectedPaths.size() > 0) {
                Iterator<String> it = FullScreenImageActivity.this.selectedPaths.iterator();
                while (it.hasNext()) {
                    String hiddenPath = it.next();
                    int i = 0;
                    // hidden videos carry the ".swf" extension
                    if (hiddenPath.contains(".swf")) {
                        // The name uses a random number from 0 to 9999, and FileOutputStream
                        // replaces any file that already has the resulting name.
                        String fileName = StringUtils.concatNumber("/IMG_", new Random().nextInt(10000));
                        String outputPath = this.videoDir + fileName + ".mp4";
                        FullScreenImageActivity.this.outputFile = new File(outputPath);
                        File hiddenFile = new File(hiddenPath);
                        try {
                            // Decryption uses the same two fixed arguments as the image branch, so
                            // a hidden file is only recovered if it was written with that pair. A
                            // failed decrypt drops the broken output and keeps the hidden source.
                            StreamCipher.decrypt("SCiuLxVavfdaFa4I", "q1bRoTJqWgIC2dK1", new FileInputStream(hiddenFile), new FileOutputStream(FullScreenImageActivity.this.outputFile));
                        } catch (Exception unused) {
                            FullScreenImageActivity.this.outputFile.delete();
                            continue;
                        }
                        // The index i starts at 0 from its declaration above and walks previewList
                        // so the pager no longer points at the removed source.
                        for (; i < AppConfig.previewList.size(); i++) {
                            if (AppConfig.previewList.get(i).path.equals(hiddenPath)) {
                                AppConfig.previewList.remove(i);
                            }
                        }
                        // The hidden source is removed after its pager entry is dropped.
                        ImageVideoPriviewActivity.deleteRecursively(new File(hiddenPath));
                    } else {
                        // Images are written as .png, whatever format the hidden file held.
                        String fileName = StringUtils.concatNumber("/IMG_", new Random().nextInt(10000));
                        String outputPath = this.picturesDir + fileName + ".png";
                        FullScreenImageActivity.this.outputFile = new File(outputPath);
                        this.createdPaths.add(outputPath);
                        try {
                            StreamCipher.decrypt("SCiuLxVavfdaFa4I", "q1bRoTJqWgIC2dK1", new FileInputStream(hiddenPath), new FileOutputStream(outputPath));
                        } catch (Exception unused) {
                            FullScreenImageActivity.this.outputFile.delete();
                            continue;
                        }
                        for (; i < AppConfig.previewList.size(); i++) {
                            if (AppConfig.previewList.get(i).path.equals(hiddenPath)) {
                                // remove returns the dropped item, whose path equals hiddenPath,
                                // and that file is deleted right away.
                                ImageVideoPriviewActivity.deleteRecursively(new File(AppConfig.previewList.remove(i).path));
                            }
                        }
                        ImageVideoPriviewActivity.deleteRecursively(new File(hiddenPath));
                    }
                    // The media type is chosen from the output name: a path containing ".mp4" is
                    // registered as video/mp4 under the video table, any other as image/png under
                    // the image table.
                    File restoredFile = FullScreenImageActivity.this.outputFile;
                    if (!restoredFile.getAbsolutePath().contains(".mp4")) {
                        try {
                            // The scanner broadcast and the direct insert each sit in their own
                            // try, so a failure of one still lets the other run.
                            FullScreenImageActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(restoredFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Capacity 3 fits the title, mime_type and _data columns put below.
                            ContentValues contentValues = new ContentValues(3);
                            contentValues.put("title", restoredFile.getName());
                            contentValues.put("mime_type", "image/png");
                            contentValues.put("_data", restoredFile.getAbsolutePath());
                            FullScreenImageActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            FullScreenImageActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(restoredFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ContentValues contentValues = new ContentValues(3);
                            contentValues.put("title", restoredFile.getName());
                            contentValues.put("mime_type", "video/mp4");
                            contentValues.put("_data", restoredFile.getAbsolutePath());
                            FullScreenImageActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // No result is passed on; onPostExecute works on the shared lists and selectedPaths.
            return null;
        }

        /**
         * Runs on the main thread. Removes the unhidden path from the list of the screen named by
         * currentScreen and refreshes that screen's adapter. Every path through it sets
         * refreshNeeded, rebuilds the folder summary through refresh and closes this screen.
         */
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The all-media screen and the folder screen both read allMediaList, so it is updated
            // for either of them.
            if (AppConfig.currentScreen.equals("AllVideoAndImageActivity") || AppConfig.currentScreen.equals("ShowFolderImageActivity")) {
                for (int i = 0; i < AppConfig.allMediaList.size(); i++) {
                    if (AppConfig.allMediaList.get(i).path.equals(FullScreenImageActivity.this.selectedPaths.get(0))) {
                        AppConfig.allMediaList.remove(i);
                    }
                }
                try {
                    AllMediaAdapterHolder.adapter.setItems(AppConfig.allMediaList);
                } catch (Exception unused) {
                }
                // The folder list is filtered only when it holds items; an empty one is passed to
                // the adapter as it is on the folder screen.
                if (AppConfig.folderMediaList.size() > 0) {
                    for (int i2 = 0; i2 < AppConfig.folderMediaList.size(); i2++) {
                        if (AppConfig.folderMediaList.get(i2).path.equals(FullScreenImageActivity.this.selectedPaths.get(0))) {
                            AppConfig.folderMediaList.remove(i2);
                        }
                    }
                    try {
                        ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaList);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                    } catch (Exception unused) {
                    }
                } else if (AppConfig.currentScreen.equals("ShowFolderImageActivity")) {
                    try {
                        ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaList);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                    } catch (Exception unused) {
                    }
                } else {
                    // With an empty folder list on the all-media screen, the screen closes without
                    // touching the folder adapter.
                    AppConfig.refreshNeeded = true;
                    FullScreenImageActivity.refresh(FullScreenImageActivity.this);
                    FullScreenImageActivity.this.finish();
                    return;
                }
            } else {
                // The videos screen and the recycle bin screen each update their own list and
                // adapter in the same way.
                if (AppConfig.currentScreen.equals("AllVideoshowActivity")) {
                    if (AppConfig.videoList.size() > 0) {
                        for (int i3 = 0; i3 < AppConfig.videoList.size(); i3++) {
                            if (AppConfig.videoList.get(i3).path.equals(FullScreenImageActivity.this.selectedPaths.get(0))) {
                                AppConfig.videoList.remove(i3);
                            }
                        }
                        try {
                            AllVideoShowActivity.videoAdapter.setItems(AppConfig.videoList);
                            AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                        } catch (Exception unused) {
                        }
                    } else if (AppConfig.currentScreen.equals("AllVideoshowActivity")) {
                        try {
                            AllVideoShowActivity.videoAdapter.setItems(AppConfig.videoList);
                            AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                        } catch (Exception unused) {
                        }
                    } else {
                        AppConfig.refreshNeeded = true;
                        FullScreenImageActivity.refresh(FullScreenImageActivity.this);
                        FullScreenImageActivity.this.finish();
                        return;
                    }
                } else if (AppConfig.currentScreen.equals("AllTempVideoshowActivity")) {
                    if (AppConfig.tempVideoList.size() > 0) {
                        for (int i4 = 0; i4 < AppConfig.tempVideoList.size(); i4++) {
                            if (AppConfig.tempVideoList.get(i4).path.equals(FullScreenImageActivity.this.selectedPaths.get(0))) {
                                AppConfig.tempVideoList.remove(i4);
                            }
                        }
                        try {
                            AllTempVideoShowActivity.tempVideoAdapter.setItems(AppConfig.tempVideoList);
                            AllTempVideoShowActivity.tempVideoAdapter.notifyDataSetChanged();
                        } catch (Exception unused) {
                        }
                    } else if (AppConfig.currentScreen.equals("AllTempVideoshowActivity")) {
                        try {
                            AllTempVideoShowActivity.tempVideoAdapter.setItems(AppConfig.tempVideoList);
                            AllTempVideoShowActivity.tempVideoAdapter.notifyDataSetChanged();
                        } catch (Exception unused) {
                        }
                    } else {
                        AppConfig.refreshNeeded = true;
                        FullScreenImageActivity.refresh(FullScreenImageActivity.this);
                        FullScreenImageActivity.this.finish();
                        return;
                    }
                } else {
                    // For any other screen no list is updated; the flag is set, the summary is
                    // rebuilt and the screen closes.
                    AppConfig.refreshNeeded = true;
                    FullScreenImageActivity.refresh(FullScreenImageActivity.this);
                    FullScreenImageActivity.this.finish();
                    return;
                }
                FullScreenImageActivity.refresh(FullScreenImageActivity.this);
            }
            // Marks that the shared lists changed, so the next onResume of a viewer checks whether
            // anything is left to show.
            AppConfig.refreshNeeded = true;
            FullScreenImageActivity.refresh(FullScreenImageActivity.this);
            FullScreenImageActivity.this.finish();
        }
    }

    public static void showTempDeleteDialog(FullScreenImageActivity fullScreenImageActivity) {
        // throw null raises a NullPointerException for a missing activity before any dialog is
        // built.
        if (fullScreenImageActivity == null) {
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fullScreenImageActivity);
        builder.setCancelable(true);
        View inflate = fullScreenImageActivity.getLayoutInflater().inflate(R.layout.dialog_tem_delete, null);
        builder.setView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_save);
        Dialog create = builder.create();
        // A transparent window background lets the shape drawn by the inflated layout show, and
        // the style supplies the open and close animation.
        create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        create.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        create.show();
        // The listener is attached after show and receives the dialog along with the activity.
        textView.setOnClickListener(new TempDeleteListener(fullScreenImageActivity, create));
    }

    public static void showPmDeleteDialog(FullScreenImageActivity fullScreenImageActivity) {
        // Same dialog setup as showTempDeleteDialog, with the permanent delete layout and
        // PmDeleteListener.
        if (fullScreenImageActivity == null) {
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fullScreenImageActivity);
        builder.setCancelable(true);
        View inflate = fullScreenImageActivity.getLayoutInflater().inflate(R.layout.dialog_pm_delete, null);
        builder.setView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_save);
        Dialog create = builder.create();
        create.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        create.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        create.show();
        textView.setOnClickListener(new PmDeleteListener(fullScreenImageActivity, create));
    }

    /**
     * Copies the file into the chosen hidden folder, refreshes the list of the screen that
     * opened this one and deletes the original.
     */
    public static void moveFile(FullScreenImageActivity fullScreenImageActivity, String sourcePath, String fileName, String folderPath) {
        // A null activity raises a NullPointerException; nothing is copied or deleted.
        if (fullScreenImageActivity == null) {
            throw null;
        } else {
            File file = new File(sourcePath);
            // The target path joins folderPath and fileName through StringUtils.concat.
            File targetFile = new File(StringUtils.concat(folderPath, fileName));
            try {
                // A file picked into the folder it already lies in stays as it is: copying it onto
                // itself would empty it.
                if (file.exists() && !file.equals(targetFile)) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends
                    // the loop.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // Both streams are closed before any list update or delete below. An exception
                    // while copying jumps to the outer catch, so the source is kept and the screen
                    // stays open.
                    fileInputStream.close();
                    fileOutputStream.close();
                    // On the all-media screen the matching entry is removed from allMediaList in
                    // place, and the folder summary and adapter are updated within the loop.
                    if (AppConfig.currentScreen.equals("AllVideoAndImageActivity")) {
                        for (int i = 0; i < AppConfig.allMediaList.size(); i++) {
                            if (AppConfig.allMediaList.get(i).path.equals(file.getAbsolutePath())) {
                                AppConfig.allMediaList.remove(i);
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                            AllMediaAdapterHolder.adapter.setItems(AppConfig.allMediaList);
                        }
                    } else if (AppConfig.currentScreen.equals("ShowFolderImageActivity")) {
                        // On the folder screen a new list is built without the moved path and
                        // replaces folderMediaList, so every matching entry is dropped, e.g. paths
                        // [a, b, a] with a moved leave [b].
                        ArrayList<MediaItem> remaining = new ArrayList<>();
                        if (AppConfig.folderMediaList.size() > 0) {
                            for (int i2 = 0; i2 < AppConfig.folderMediaList.size(); i2++) {
                                if (!AppConfig.folderMediaList.get(i2).path.equals(file.getAbsolutePath())) {
                                    remaining.add(AppConfig.folderMediaList.get(i2));
                                }
                            }
                            AppConfig.folderMediaList = new ArrayList<>();
                            AppConfig.folderMediaList.addAll(remaining);
                            try {
                                ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaList);
                                ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                            fullScreenImageActivity.finish();
                        } else if (AppConfig.currentScreen.equals("ShowFolderImageActivity")) {
                            try {
                                ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaList);
                                ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        }
                    } else if (AppConfig.currentScreen.equals("AllVideoshowActivity")) {
                        // On the videos screen the match is removed from videoList in place and
                        // the counts are reloaded.
                        if (AppConfig.videoList.size() > 0) {
                            for (int i3 = 0; i3 < AppConfig.videoList.size(); i3++) {
                                if (AppConfig.videoList.get(i3).path.equals(file.getAbsolutePath())) {
                                    AppConfig.videoList.remove(i3);
                                }
                            }
                            try {
                                AllVideoShowActivity.videoAdapter.setItems(AppConfig.videoList);
                                AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        } else if (AppConfig.currentScreen.equals("AllVideoshowActivity")) {
                            try {
                                AllVideoShowActivity.videoAdapter.setItems(AppConfig.videoList);
                                AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        }
                    } else if (AppConfig.currentScreen.equals("AllTempVideoshowActivity")) {
                        // On the recycle bin screen tempVideoList is rebuilt without the moved
                        // path, as for the folder screen.
                        ArrayList<MediaItem> remaining = new ArrayList<>();
                        if (AppConfig.tempVideoList.size() > 0) {
                            for (int i4 = 0; i4 < AppConfig.tempVideoList.size(); i4++) {
                                if (!AppConfig.tempVideoList.get(i4).path.equals(file.getAbsolutePath())) {
                                    remaining.add(AppConfig.tempVideoList.get(i4));
                                }
                            }
                            AppConfig.tempVideoList = new ArrayList<>();
                            AppConfig.tempVideoList.addAll(remaining);
                            try {
                                AllTempVideoShowActivity.tempVideoAdapter.setItems(AppConfig.tempVideoList);
                                AllTempVideoShowActivity.tempVideoAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        } else if (AppConfig.currentScreen.equals("AllTempVideoshowActivity")) {
                            try {
                                AllTempVideoShowActivity.tempVideoAdapter.setItems(AppConfig.tempVideoList);
                                AllTempVideoShowActivity.tempVideoAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        }
                    }
                    try {
                        // The target path is directly followed by the text, with no space between
                        // them.
                        Toast.makeText(fullScreenImageActivity, "" + targetFile + "Move Successfully", Toast.LENGTH_SHORT).show();
                        // The source is deleted only after the copy is closed, so the moved file
                        // is complete before its original goes; the screen then closes.
                        new File(file.getAbsolutePath()).delete();
                        fullScreenImageActivity.finish();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the file into the recycle bin folder, refreshes the list of the screen that
     * opened this one and deletes the original.
     */
    public static void moveToRecycleBin(FullScreenImageActivity fullScreenImageActivity, String sourcePath, String fileName, String folderPath) {
        // Same copy flow as moveFile, with the recycle bin folder as target; a missing source file
        // does nothing and shows no message.
        if (fullScreenImageActivity == null) {
            throw null;
        } else {
            File file = new File(sourcePath);
            File targetFile = new File(StringUtils.concat(folderPath, fileName));
            try {
                if (file.exists()) {
                    // Items viewed from the recycle bin screen already lie in the bin: they are
                    // neither copied onto themselves nor deleted, and the screen stays open.
                    if (AppConfig.currentScreen.equals("AllTempVideoshowActivity")) {
                        Toast.makeText(fullScreenImageActivity, "Already Store in RecyclerBin", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Unlike moveFile there is no check that source and target differ before the
                    // copy starts.
                    FileInputStream fileInputStream = new FileInputStream(file);
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileInputStream.close();
                    fileOutputStream.close();
                    // The all-media, folder and videos screens remove the moved entry from their
                    // list in place and reload the folder counts; a recycle bin branch is not
                    // needed because that screen returned above.
                    if (AppConfig.currentScreen.equals("AllVideoAndImageActivity")) {
                        for (int i = 0; i < AppConfig.allMediaList.size(); i++) {
                            if (AppConfig.allMediaList.get(i).path.equals(file.getAbsolutePath())) {
                                AppConfig.allMediaList.remove(i);
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                            AllMediaAdapterHolder.adapter.setItems(AppConfig.allMediaList);
                        }
                    } else if (AppConfig.currentScreen.equals("ShowFolderImageActivity")) {
                        // The folder list is filtered only when it holds items; otherwise the
                        // adapter is handed the empty list.
                        if (AppConfig.folderMediaList.size() > 0) {
                            for (int i2 = 0; i2 < AppConfig.folderMediaList.size(); i2++) {
                                if (AppConfig.folderMediaList.get(i2).path.equals(file.getAbsolutePath())) {
                                    AppConfig.folderMediaList.remove(i2);
                                }
                            }
                            try {
                                ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaList);
                                ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        } else if (AppConfig.currentScreen.equals("ShowFolderImageActivity")) {
                            try {
                                ShowFolderImageActivity.mediaAdapter.setItems(AppConfig.folderMediaList);
                                ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        }
                    } else if (AppConfig.currentScreen.equals("AllVideoshowActivity")) {
                        // On the videos screen the matching entry is dropped from videoList and
                        // its adapter is refreshed.
                        if (AppConfig.videoList.size() > 0) {
                            for (int i3 = 0; i3 < AppConfig.videoList.size(); i3++) {
                                if (AppConfig.videoList.get(i3).path.equals(file.getAbsolutePath())) {
                                    AppConfig.videoList.remove(i3);
                                }
                            }
                            try {
                                AllVideoShowActivity.videoAdapter.setItems(AppConfig.videoList);
                                AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        } else if (AppConfig.currentScreen.equals("AllVideoshowActivity")) {
                            try {
                                AllVideoShowActivity.videoAdapter.setItems(AppConfig.videoList);
                                AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                            } catch (Exception unused) {
                            }
                            fullScreenImageActivity.loadHiddenFiles();
                        }
                    }
                    try {
                        // Fixed message, then the source is deleted and the screen closes; an
                        // exception before this point keeps the source in place.
                        Toast.makeText(fullScreenImageActivity, "Move To RecyclerBin Successfully", Toast.LENGTH_SHORT).show();
                        new File(file.getAbsolutePath()).delete();
                        fullScreenImageActivity.finish();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
