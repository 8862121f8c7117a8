/*
 * Builds the on-disk state that the tests start from: album folders under VideoHide in the
 * external storage directory, solid red PNG bytes of a chosen size, AES/CBC encryption with the
 * fixed IV, and hidden files encrypted with KEY. It also gives MediaItem values pointing at those
 * files, plus readers for the public folders a restore writes into.
 */
package com.dralatro.loc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lib.media.app.ui.model.MediaItem;

/* What the larger app's hide screen leaves behind: files encrypted with the app's key in VideoHide. */
public class Vault {
    /**
     * Each string is 16 characters, so its UTF-8 bytes give a 16-byte AES-128 key and the 16-byte
     * IV that CBC needs.
     */
    public static final String KEY = "SCiuLxVavfdaFa4I";
    public static final String IV = "q1aKgFGdLvBD5uL9";

    public static File base() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/obb/files");
    }

    public static File folder(String name) {
        File folder = new File(base(), "VideoHide/" + name);
        // The result of mkdirs is not checked, so an existing folder is returned as it is.
        folder.mkdirs();
        return folder;
    }

    public static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The key must be 16, 24 or 32 UTF-8 bytes, or init throws InvalidKeyException. PKCS5 padding
     * rounds the output up to the next 16-byte multiple: the 14-byte "a hidden photo" becomes 16
     * bytes, and a 16-byte input becomes 32.
     */
    public static byte[] encrypt(String key, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(plain);
    }

    public static File hide(File folder, String name, byte[] plain) throws Exception {
        File hidden = new File(folder, name);
        // Overwrites any file of the same name. The file keeps the given name, such as .jpg,
        // although it now holds ciphertext.
        Files.write(hidden.toPath(), encrypt(KEY, plain));
        return hidden;
    }

    public static MediaItem item(File file) {
        // Only path and title are set; every other field keeps its default value.
        MediaItem item = new MediaItem();
        item.path = file.getAbsolutePath();
        item.title = file.getName();
        return item;
    }

    /* How many files restores left in the public folder dir. */
    public static int restoredCount(String dir) {
        // The folder must exist; otherwise list() returns null and this throws
        // NullPointerException.
        return new File(Environment.getExternalStorageDirectory(), dir).list().length;
    }

    /* The one file that a restore wrote into the public folder dir. */
    public static File restored(String dir) {
        File[] files = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
        // Gives null when the folder holds no file or more than one file.
        return files.length == 1 ? files[0] : null;
    }
}
