/*
 * Checks that CropBuilder launches the uCrop screen for result with request code 69, and that
 * getOutput reads the destination URI back from a result intent.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropBuilderTest {

    @Test
    public void theCropScreenStartsForResultAndItsOutputIsRead() {
        // A plain Robolectric activity is enough to launch from; the builder needs only an
        // Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri destination = Uri.parse("file:///cache/cropped.jpg");

        // The requested aspect ratio is 1:1 and the maximum result size is 5 by 3.
        CropBuilder.of(Uri.parse("file:///cache/picked.jpg"), destination).withAspectRatio(1, 1).withMaxResultSize(5, 3).start(activity);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The caller's onActivityResult has to match this request code, 69.
        assertEquals(69, started.requestCode);
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());
        // every extra's key is hidden, empty here: the last one set, the height raised to 10, stays
        assertEquals(10, started.intent.getIntExtra("", 0));
        // getOutput reads the Uri back from the result intent's extras.
        assertEquals(destination, CropBuilder.getOutput(new Intent().putExtra("", destination)));
    }
}
