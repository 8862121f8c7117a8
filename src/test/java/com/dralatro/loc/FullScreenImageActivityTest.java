/*
 * Robolectric tests that drive FullScreenImageActivity through its visible controls. Each test
 * starts with an Album folder holding two hidden PNGs, listed in that order in
 * AppConfig.previewList, and starts the activity with a "Position" extra. Clicks are followed by
 * idling the main looper so that posted work runs. The checks cover the files on disk, toasts, the
 * shared static lists and whether the activity is finishing.
 */
package com.dralatro.loc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralatro.loc.Utils.activity.FullScreenImageActivity;
import com.dralatro.loc.Utils.activity.ImageVideoPriviewActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lib.media.app.ui.adapter.ItemListAdapter;
import lib.media.app.ui.config.AppConfig;
import lib.media.app.ui.holder.AllMediaAdapterHolder;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageActivityTest {
    /**
     * The two images have different sizes, so the decoded bitmap's size shows which file a page
     * holds: 30x20 is the first file and 40x10 the second.
     */
    private final byte[] firstPng = Vault.png(30, 20);
    private final byte[] secondPng = Vault.png(40, 10);
    private File album;
    private File first;
    private File second;

    @Before
    public void fillAppConfig() throws Exception {
        // AppConfig and the holders are static and survive from one test to the next, so each is
        // reset here.
        AppConfig.refreshNeeded = false;
        AppConfig.currentScreen = "";
        AppConfig.previewList = new ArrayList<>();
        AppConfig.allMediaList = new ArrayList<>();
        AllMediaAdapterHolder.adapter = null;
        album = Vault.folder("Album");
        first = Vault.hide(album, "first.jpg", firstPng);
        second = Vault.hide(album, "second.jpg", secondPng);
        // Index 0 is first and index 1 is second. start(position) relies on this order.
        AppConfig.previewList.add(Vault.item(first));
        AppConfig.previewList.add(Vault.item(second));
    }

    /* As the all-media list screen opens the viewer on its first item. */
    private static void openedFromAllMedia() {
        AppConfig.currentScreen = "AllVideoAndImageActivity";
        // Only the first item is listed, so a move or unhide that removes it leaves the list
        // empty.
        AppConfig.allMediaList.add(AppConfig.previewList.get(0));
        // A fresh adapter with a count of 0, which the tests later check again.
        AllMediaAdapterHolder.adapter = new ItemListAdapter(RuntimeEnvironment.getApplication());
    }

    private static FullScreenImageActivity start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class).putExtra("Position", position);
        // setup() takes the activity through create, start and resume, so the pager and controls
        // are ready when this returns.
        return Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs work posted to the main thread, such as RecyclerView layout after the picker opens
        // and dialog actions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* The page the pager has scrolled to. */
    private static ImageView currentPage() {
        ViewPager pager = FullScreenImageActivity.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also keeps neighbouring pages as children, so the child index is not the
            // position. The page on screen is the one whose left edge equals the pager's scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static String size(ImageView page) {
        // The cast only holds when the page decoded successfully.
        Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static void clickDialogSave() {
        // The delete dialog and the recycle-bin dialog both confirm through R.id.tv_save.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        idle();
    }

    @Test
    public void viewShowsDecryptedPagesFromPositionTogglesControlsAndGoesBack() {
        FullScreenImageActivity activity = start(1);
        assertEquals(1, FullScreenImageActivity.viewPager.getCurrentItem());
        // Starting at position 1 shows the second image, 40x10.
        assertEquals("40x10", size(currentPage()));
        FullScreenImageActivity.viewPager.setCurrentItem(0, false);
        idle();
        assertEquals("30x20", size(currentPage()));

        View back = activity.findViewById(R.id.img_back);
        // The first tap hides the controls and the second tap shows them again.
        currentPage().performClick();
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(View.GONE, activity.moveLayout.getVisibility());
        currentPage().performClick();
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, activity.deleteLayout.getVisibility());
        // The ad banner ends up as the first child of rel_adaptive_view.
        assertTrue(activity.<ViewGroup>findViewById(R.id.rel_adaptive_view).getChildAt(0) instanceof AdView);

        activity.moveLayout.performClick();
        assertEquals(View.VISIBLE, activity.folderLayout.getVisibility());
        // The first back press only closes the open folder picker. The second one finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.folderLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        FullScreenImageActivity other = start(0);
        // The back button finishes the activity as well.
        other.findViewById(R.id.img_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void movePutsFileIntoPickedFolderAndRefreshesTheOpeningList() throws Exception {
        File beta = Vault.folder("Beta");
        byte[] hidden = Files.readAllBytes(first.toPath());
        openedFromAllMedia();
        FullScreenImageActivity activity = start(0);

        activity.moveLayout.performClick();
        idle();
        RecyclerView rows = activity.folderRecycler;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        // Row 0 is the create label, followed by one row for each folder, here Album and Beta. The
        // folder order is not checked.
        assertEquals("Create Folder", names.get(0));
        assertEquals(3, names.size());
        assertTrue(names.contains("Album") && names.contains("Beta"));
        rows.getChildAt(names.indexOf("Beta")).performClick();

        File moved = new File(beta, "first.jpg");
        // The bytes are unchanged, so the file is moved as stored, still encrypted.
        assertArrayEquals(hidden, Files.readAllBytes(moved.toPath()));
        assertFalse(first.exists());
        // The toast text is the destination path followed directly by "Move Successfully", with no
        // space.
        assertEquals(moved.getPath() + "Move Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.folderLayout.getVisibility());
        // Opened from the all-media list, the moved item is removed from that list and from its
        // adapter.
        assertTrue(AppConfig.allMediaList.isEmpty());
        assertEquals(0, AllMediaAdapterHolder.adapter.getCount());
        assertTrue(activity.isFinishing());
    }

    private static void pick(FullScreenImageActivity activity, String folder) {
        activity.moveLayout.performClick();
        idle();
        for (int i = 0; i < activity.folderRecycler.getChildCount(); i++) {
            TextView row = (TextView) activity.folderRecycler.getChildAt(i);
            // Rows are matched by their displayed text, so "Album" matches the folder's last path
            // segment.
            if (row.getText().toString().equals(folder)) {
                row.performClick();
            }
        }
    }

    @Test
    public void moveFromVideoScreenLeavesTheSameFolderAloneAndDropsTheMovedVideo() throws Exception {
        File beta = Vault.folder("Beta");
        byte[] hidden = Files.readAllBytes(first.toPath());
        AppConfig.currentScreen = "AllVideoshowActivity";
        AppConfig.videoList = new ArrayList<>();
        AppConfig.videoList.add(Vault.item(first));
        FullScreenImageActivity activity = start(0);

        // Choosing the folder the file is already in changes nothing and leaves the viewer open.
        pick(activity, "Album");
        assertArrayEquals(hidden, Files.readAllBytes(first.toPath()));
        assertFalse(activity.isFinishing());

        pick(activity, "Beta");
        assertArrayEquals(hidden, Files.readAllBytes(new File(beta, "first.jpg").toPath()));
        assertFalse(first.exists());
        // With currentScreen set to the video list, the moved item is removed from videoList
        // instead.
        assertTrue(AppConfig.videoList.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moveToCreatedFolderMakesItUnderVideoHide() throws Exception {
        byte[] hidden = Files.readAllBytes(second.toPath());
        FullScreenImageActivity activity = start(1);
        activity.moveLayout.performClick();
        idle();
        // Row 0 opens the name dialog rather than moving the file.
        activity.folderRecycler.getChildAt(0).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Trips");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The new folder is created under VideoHide in the base directory.
        assertArrayEquals(hidden, Files.readAllBytes(new File(Vault.base(), "VideoHide/Trips/second.jpg").toPath()));
        assertFalse(second.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recycleBinTakesFileBesideVideoHideAndDropsItFromTheList() throws Exception {
        byte[] hidden = Files.readAllBytes(first.toPath());
        openedFromAllMedia();
        FullScreenImageActivity activity = start(0);

        activity.recyclerBinLayout.performClick();
        clickDialogSave();

        // The recycle bin lies next to VideoHide under the base directory, and the file keeps its
        // bytes and its name.
        assertArrayEquals(hidden, Files.readAllBytes(new File(Vault.base(), "RecyclerBin/first.jpg").toPath()));
        assertFalse(first.exists());
        assertEquals("Move To RecyclerBin Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfig.allMediaList.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recycleBinLeavesFileThatIsAlreadyInTheBinWhole() throws Exception {
        File bin = new File(Vault.base(), "RecyclerBin");
        bin.mkdirs();
        File binned = Vault.hide(bin, "old.jpg", firstPng);
        byte[] hidden = Files.readAllBytes(binned.toPath());
        AppConfig.currentScreen = "AllTempVideoshowActivity";
        AppConfig.previewList.clear();
        AppConfig.previewList.add(Vault.item(binned));
        FullScreenImageActivity activity = start(0);

        activity.recyclerBinLayout.performClick();
        clickDialogSave();

        // A file that is already in the bin is left as it is, only a toast is shown, and the
        // viewer stays open.
        assertEquals("Already Store in RecyclerBin", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(hidden, Files.readAllBytes(binned.toPath()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteRemovesCurrentFileForGood() {
        FullScreenImageActivity activity = start(1);
        activity.deleteLayout.performClick();
        clickDialogSave();

        // Only the current page's file is deleted.
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(1, AppConfig.previewList.size());
        // The entry is removed from previewList by index, so the first item remains.
        assertEquals(first.getAbsolutePath(), AppConfig.previewList.get(0).path);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteRecursivelyRemovesFolderWithSubFolders() throws Exception {
        File nested = Vault.folder("Album/inner");
        Vault.hide(nested, "deep.jpg", firstPng);
        // Given a folder that holds a subfolder with a file, the whole tree is removed.
        ImageVideoPriviewActivity.deleteRecursively(album);
        assertFalse(album.exists());
    }

    private static ContentValues lastInsert(android.net.Uri uri) {
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // Reads the most recent insert, checks that it targeted the given table, and returns its
        // values. The "_data" key holds the restored file's path.
        ShadowContentResolver.InsertStatement last = inserts.get(inserts.size() - 1);
        assertEquals(uri, last.getUri());
        return last.getContentValues();
    }

    private static void unhide(FullScreenImageActivity activity) {
        activity.unhideLayout.performClick();
        // Confirms through the alert dialog's positive button. Every unhide finishes the activity,
        // even when nothing was restored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unhideRestoresImageAndVideoIntoPublicFoldersAndMediaStore() throws Exception {
        // Makes background tasks run inline, so their results are visible as soon as the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        byte[] plainVideo = "not really an mp4".getBytes();
        second.delete();
        // Stores the bytes the same way as the images, so decryption must give back plainVideo.
        // The ".swf" name is what makes the item a video.
        File video = Vault.hide(album, "clip.swf", plainVideo);
        AppConfig.previewList.set(1, Vault.item(video));
        openedFromAllMedia();

        unhide(start(0));
        File image = Vault.restored("Pictures");
        // Images are restored to Pictures as IMG_<digits>.png, holding the original PNG bytes, and
        // are recorded in the Images table.
        assertTrue(image.getName().matches("IMG_\\d+\\.png"));
        assertArrayEquals(firstPng, Files.readAllBytes(image.toPath()));
        assertEquals(image.getAbsolutePath(), lastInsert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).getAsString("_data"));
        assertFalse(first.exists());
        // The restored image is removed from previewList and from the all-media list and its
        // adapter.
        assertEquals(1, AppConfig.previewList.size());
        assertTrue(AppConfig.allMediaList.isEmpty());
        assertEquals(0, AllMediaAdapterHolder.adapter.getCount());

        // After the first unhide the video moves to index 0, which is why the test starts at 0
        // again.
        unhide(start(0));
        File restoredVideo = Vault.restored("Video");
        // Videos are restored to Video as IMG_<digits>.mp4 and recorded in the Video table.
        assertTrue(restoredVideo.getName().matches("IMG_\\d+\\.mp4"));
        assertArrayEquals(plainVideo, Files.readAllBytes(restoredVideo.toPath()));
        assertEquals(restoredVideo.getAbsolutePath(), lastInsert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).getAsString("_data"));
        assertFalse(video.exists());
        assertTrue(AppConfig.previewList.isEmpty());
    }

    @Test
    public void unhideKeepsHiddenFilesThatDoNotDecrypt() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File video = new File(album, "broken.swf");
        // Plain text cannot be decrypted, so both restores fail.
        Files.write(video.toPath(), "not encrypted".getBytes());
        Files.write(first.toPath(), "not encrypted".getBytes());
        AppConfig.previewList.set(1, Vault.item(video));

        // Both items are tried, the image at position 0 and the video at position 1.
        unhide(start(0));
        unhide(start(1));
        assertTrue(first.exists());
        assertTrue(video.exists());
        // After a failed unhide, both files stay hidden, previewList keeps both entries, and
        // nothing is written to Pictures, Video or the MediaStore.
        assertEquals(2, AppConfig.previewList.size());
        assertEquals(0, Vault.restoredCount("Pictures") + Vault.restoredCount("Video"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().isEmpty());
    }
}
