/*
 * Copies an image file from a local path into the device's shared image collection through
 * MediaStore, then notifies the stored AppActivity through JavaCallback. savePicToXC is the entry
 * point: it records the activity, and if the permission is not granted yet it keeps the path in
 * mFilePath and requests the permission with code 901. The activity must then forward its result
 * to onRequestPermissionsResult so the kept path is retried. savePicToGallery checks that the file
 * exists and picks the Android 10 branch or the older branch by SDK level. Both branches insert a
 * MediaStore row first and then stream the file bytes into it.
 */
package com.cocos.game;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import apkmanager.stringen.v1.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageSaveXCUtils {

    /**
     * Request code that ties the request made in savePicToXC to the result checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_WRITE_STORAGE = 901;

    private static final String JSCODE = "";
    private static final String TAG = "";

    /**
     * Set by savePicToXC; both save branches call JavaCallback on it, so it must be set before any
     * save runs.
     */
    private static AppActivity app = null;

    private static volatile ImageSaveXCUtils instance = null;

    private ImageSaveXCUtils() {

    }

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field lets the
     * unsynchronized first check see a fully built object.
     */
    public static ImageSaveXCUtils getInstance() {
        if (instance == null) {
            synchronized (ImageSaveXCUtils.class) {
                if (instance == null) {
                    instance = new ImageSaveXCUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Path held across the permission round-trip; savePicToGallery resets it to empty before
     * either branch runs, so a later result with no new request passes an empty path and stops at
     * the existence check.
     */
    private String mFilePath = null;

    private void savePicToGallery(Context context, String filePath) {
        //本地图片路径
        File imageFile = new File(filePath);
        // A missing file ends the call with no callback to the activity.
        if (!imageFile.exists()) {
            String msg = StringDecoder._se_v1("").intern() + filePath;
            mFilePath = "";
            return;
        }
        mFilePath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10
            savePicToGalleryAndroidQ(context, imageFile);
        } else {
            savePicToGalleryLegacy(context, imageFile);
        }
    }

    private void savePicToGalleryAndroidQ(Context context, File imageFile) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        String title = imageFile.getName();
        values.put(StringDecoder._se_v1("").intern(), title);
        values.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        values.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // insert returns null when the row cannot be created; nothing is written or reported then.
        Uri insertUri = resolver.insert(external, values);
        if (insertUri == null) {
            return;
        }
        try (FileInputStream fis = new FileInputStream(imageFile)) {
            try (OutputStream os = resolver.openOutputStream(insertUri)) {
                if (os != null) {
                    byte[] buffer = new byte[1024];
                    int len;

                    // Copies in 1 KB chunks until read returns -1 at end of file; a 2560-byte file
                    // takes three writes of 1024, 1024 and 512 bytes.
                    while ((len = fis.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }

                    // Fires only after every byte is written, and only when an output stream was
                    // opened.
                    app.JavaCallback(StringDecoder._se_v1("").intern());
                }

            }
        } catch (IOException e) {
            // On a read or write failure the partly written row is deleted, so no broken entry
            // stays in the collection.
            resolver.delete(insertUri, null, null);
        }
    }

    private void savePicToGalleryLegacy(Context context, File imageFile) {
        FileInputStream fis = null;
        FileOutputStream os = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentValues newImageDetails = new ContentValues();
            newImageDetails.put(StringDecoder._se_v1("").intern(), imageFile.getName());
            newImageDetails.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            newImageDetails.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            Uri insertedImageUri = resolver.insert(imageCollection, newImageDetails);
            if (insertedImageUri != null) {
                // The output is opened before the input file; both are closed in the finally
                // block, and an IOException at any step is swallowed with no callback.
                os = (FileOutputStream) resolver.openOutputStream(insertedImageUri);
                //noinspection ConstantConditions
                fis = new FileInputStream(imageFile);

                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                // Flushed before the callback so the data is pushed out before the game is told
                // the save finished.
                os.flush();

                app.JavaCallback(StringDecoder._se_v1("").intern());
            }

        } catch (IOException e) {

        } finally {
            try {
                // Either stream can still be null if insert returned null or an open failed, hence
                // each null check.
                if (fis != null) {
                    fis.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_WRITE_STORAGE) {
            // Since && binds tighter than ||, from Android 10 the save runs whatever grantResults
            // holds; below that the first result must be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePicToGallery(context, mFilePath);
            }
        }
    }

    public void savePicToXC(AppActivity activity, String filePath) {
        app = activity;
        String permissionName = StringDecoder._se_v1("").intern();
        if (ContextCompat.checkSelfPermission(activity, permissionName) != PackageManager.PERMISSION_GRANTED) {
            // Kept only on this branch, for the retry in onRequestPermissionsResult.
            mFilePath = filePath;
            ActivityCompat.requestPermissions(activity, new String[]{permissionName}, REQUEST_PERMISSION_WRITE_STORAGE);
        } else {
            savePicToGallery(activity, filePath);
        }
    }
}
