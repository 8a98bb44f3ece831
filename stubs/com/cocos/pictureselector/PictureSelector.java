// Stand-in for the Cocos picture selector: it starts the camera or the gallery
// picker for a result under the caller's request code.
package com.cocos.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PictureSelector {

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture(boolean useCamera, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        Intent intent;
        if (useCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
