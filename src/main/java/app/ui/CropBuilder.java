/*
 * Builds an Intent that opens UCropActivity: of stores the source and destination Uri, the with
 * methods add options and return this for chaining, getIntent copies the options onto the intent,
 * and getOutput reads a Uri back from the result.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import apkmanager.stringen.v1.He370ca54;

import com.yalantis.ucrop.UCropActivity;

public class CropBuilder {

    private Intent intent;
    private Bundle extras;

    private CropBuilder(Uri source, Uri destination) {
        intent = new Intent();
        extras = new Bundle();
        extras.putParcelable(He370ca54._se_v1("").intern(), source);
        extras.putParcelable(He370ca54._se_v1("").intern(), destination);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(He370ca54._se_v1("").intern());
    }

    public static CropBuilder of(Uri source, Uri destination) {
        return new CropBuilder(source, destination);
    }


    /**
     * One Intent is reused per builder, so calling this again after more with calls merges the
     * newer options in.
     */
    public Intent getIntent(Context context) {
        intent.setClass(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    public void start(Activity activity) {
        // The result comes back to the activity's onActivityResult with request code 69.
        startForResult(activity, 69);
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }


    public CropBuilder withAspectRatio(float x, float y) {
        extras.putFloat(He370ca54._se_v1("").intern(), x);
        extras.putFloat(He370ca54._se_v1("").intern(), y);
        return this;
    }


    public CropBuilder withMaxResultSize(int maxWidth, int maxHeight) {
        // Values below 10 are raised to 10, so (5, 800) becomes (10, 800).
        if (maxWidth < 10) {
            maxWidth = 10;
        }
        if (maxHeight < 10) {
            maxHeight = 10;
        }
        extras.putInt(He370ca54._se_v1("").intern(), maxWidth);
        extras.putInt(He370ca54._se_v1("").intern(), maxHeight);
        return this;
    }

}
