/*
 * Drives the static calls that the game's JavaScript makes on AppActivity, against a fully set-up
 * activity under Robolectric with native graphics, and checks each one through Android's shadows.
 * The areas covered are screen, device, image, network, media store, permission and sharing.
 * GameHost supplies the shared hooks: game() lists what reached the game, and until waits for
 * deliveries that arrive asynchronously. In setUp the activity is built last, after the service
 * answers and the game listener are in place.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.cocos.game.GameHost.game;
import static com.cocos.game.GameHost.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The static calls the game's JavaScript makes on AppActivity, on a started app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppJobsTest {

    /**
     * A fresh instance for each test; the static calls act on the running activity without being
     * handed it.
     */
    private AppActivity activity;

    @Before
    public void setUp() {
        // This and the next two steps must run before the activity is built, so that its startup
        // finds them in place.
        GameHost.answerHiddenServiceWith(ActivityManager.class);
        // Robolectric will refuse to bind a service for this action, so the activity's bind
        // attempt gets no connection.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("");
        // Starts recording what the activity sends to the game; game() reads it back.
        GameHost.listenToGame();
        // setup takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Encodes a blank ARGB PNG of the given size as unwrapped Base64, the input form that
     * compressBase64Image takes.
     */
    private static String png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reverses the encoding for assertions; BitmapFactory returns null for bytes that are not an
     * image.
     */
    private static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void changeOrientationTurnsTheScreen() {
        AppActivity.changeOrientation(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        AppActivity.changeOrientation(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void checkSimulatorReadsTheBuild() {
        // A retail-looking fingerprint and a product without sdk must make the check answer false;
        // the generic fingerprint then makes it answer true.
        ShadowBuild.setFingerprint("samsung/a52/a52:14/UP1A/1:user/release-keys");
        ShadowBuild.setProduct("a52");
        assertFalse(AppActivity.checkSimulator());
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:14/UE1A/1:userdebug/dev-keys");
        assertTrue(AppActivity.checkSimulator());
    }

    @Test
    public void compressBase64ImageShrinksToMaxDimensionAndRefusesNonImages() {
        // The longer side of 400 is scaled to the maximum of 100, and the 200 side by the same
        // factor of 0.25 to 50.
        Bitmap small = decode(AppActivity.compressBase64Image(png(400, 200), 80, 100));
        assertEquals(100, small.getWidth());
        assertEquals(50, small.getHeight());
        // A 40 by 30 image already fits within 100 and keeps its width of 40, so images are not
        // enlarged.
        assertEquals(40, decode(AppActivity.compressBase64Image(png(40, 30), 80, 100)).getWidth());

        // Null, empty and non-image Base64 input each give null instead of throwing.
        assertNull(AppActivity.compressBase64Image(null, 80, 100));
        assertNull(AppActivity.compressBase64Image("", 80, 100));
        assertNull(AppActivity.compressBase64Image(Base64.encodeToString("text".getBytes(), Base64.NO_WRAP), 80, 100));
    }

    @Test
    public void javaCallbackJoinsUpToFourArgumentsForTheGame() {
        AppActivity.errorReport("t", "e");
        activity.JavaCallback("m");
        activity.JavaCallback("m", "a", "b", "c", "d");
        activity.JavaCallback("m", "a", "b", "c", "d", "e");
        // Four calls give three deliveries: the call with five arguments sends nothing to the
        // game.
        until(() -> game().size() == 3);

        // the prefix, separators and suffix are hidden names, empty here
        assertEquals(List.of("dA==ZQ==", "m", "mabcd"), game());
        // One of the calls above also shows a toast.
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void clipboardTextRoundTrips() {
        // The write reports success as true.
        assertTrue(AppActivity.setClipboard("hello"));

        // Reading needs the ClipboardManager lookup answered through GameHost before
        // getClipboardText runs.
        GameHost.answerHiddenServiceWith(ClipboardManager.class);
        assertEquals("hello", AppActivity.getClipboardText());
    }

    @Test
    public void deviceInfoCallsReadTheDeviceAndTheHiddenNames() {
        // Puts device-1 into secure settings, where getDeviceIdEx reads it.
        Settings.Secure.putString(activity.getContentResolver(), "", "device-1");

        assertEquals("device-1", AppActivity.getDeviceIdEx());
        // The model string is the brand and the model joined with no separator; the system version
        // is the release string.
        assertEquals(Build.BRAND + Build.MODEL, AppActivity.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, AppActivity.getSystemVersion());
        assertEquals("", AppActivity.getPkgName());
        assertEquals("", AppActivity.getVersionCode());
    }

    @Test
    public void isAppInstalledAsksThePackageManager() {
        // The app's own package counts as installed; an unknown name gives false rather than
        // throwing.
        assertTrue(AppActivity.isAppInstalled(activity.getPackageName()));
        assertFalse(AppActivity.isAppInstalled("no.such.app"));
    }

    @Test
    public void isVpnConnectedReadsTheActiveNetwork() {
        // The default active network has no VPN transport, so the answer is false.
        GameHost.answerHiddenServiceWith(ConnectivityManager.class);
        assertFalse(AppActivity.isVpnConnected());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Giving the active network capabilities with VPN transport turns the answer to true.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        assertTrue(AppActivity.isVpnConnected());
    }

    @Test
    public void isWifiProxyAsksForAnEmptyPropertyName() {
        // the property's name is hidden, empty here, and Java refuses an empty key
        assertThrows(IllegalArgumentException.class, AppActivity::isWifiProxy);
    }

    @Test
    public void kiwiMapsTheServerOnlyAfterInit() {
        // Before a successful kiwiInit, mapping a name gives an empty string.
        assertEquals("", AppActivity.kiwiServerToLocal("bob"));
        // An empty URL is refused with -1 and leaves mapping off; a URL is accepted with 0.
        assertEquals("-1", AppActivity.kiwiInit(""));
        assertEquals("0", AppActivity.kiwiInit("https://kiwi.test"));

        // After init, the result joins two addresses under the base URL: /req/ and /pop3/, each
        // followed by the name.
        assertEquals("https://kiwi.test/req/bobhttps://kiwi.test/pop3/bob", AppActivity.kiwiServerToLocal("bob"));
        // An empty name still maps to an empty string after init.
        assertEquals("", AppActivity.kiwiServerToLocal(""));
    }

    @Test
    public void openAlbumAndCameraSendsThePickedPictureToTheGame() {
        // true selects the camera, which gives an image-capture intent with request code 21.
        AppActivity.openAlbumAndCamera(true, 10, 10, 100, 100);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(21, started.requestCode);

        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The result carries an 8 by 6 bitmap extra; the activity sends it to the game as Base64,
        // and the decoded width of 8 confirms it arrived.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("", picture));

        until(() -> game().size() == 1);
        assertEquals(8, decode(game().get(0)).getWidth());
    }

    @Test
    public void savePicToXCAsksForThePermissionThenSavesTheFile() throws Exception {
        // A three-byte file to be copied into the media store.
        File picture = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }

        // Without the storage permission, the call only requests it, with code 901, and inserts
        // nothing yet.
        AppActivity.savePicToXC(picture.getPath());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(901, request.requestCode);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        // Registers the MediaStoreHost provider, and a sink for the URI that its insert returns,
        // which is the images table URI plus /1.
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);

        // Granting the permission resumes the pending save: the file's bytes are written to the
        // inserted URI and the game is notified.
        activity.onRequestPermissionsResult(901, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        until(() -> game().size() == 1);
        assertArrayEquals(new byte[]{1, 2, 3}, saved.toByteArray());

        // With the permission now granted up front, saving a file that does not exist adds no
        // insert, so the count stays at the one from the earlier save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        AppActivity.savePicToXC(new File(activity.getCacheDir(), "missing.jpg").getPath());
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    /** The device's media store: it takes the picture whatever the app's (hidden) column names are. */
    public static class MediaStoreHost extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert answers the table URI plus /1, the URI for which the test registered an
            // output stream.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void permissionUtilsRequestsOnlyTheDeniedOnes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("granted");

        // All requested permissions held gives true; otherwise only the missing ones are
        // requested, and the call returns false.
        assertTrue(PermissionUtils.checkPermissionFirst(activity, 5, new String[]{"granted"}));
        assertFalse(PermissionUtils.checkPermissionFirst(activity, 5, new String[]{"granted", "denied"}));
        assertEquals(List.of("denied"), List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // checkPermissionSecond requests with its own code and also starts another activity, which
        // getNextStartedActivity finds.
        assertFalse(PermissionUtils.checkPermissionSecond(activity, 6, new String[]{"denied"}));
        assertEquals(6, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void setKeepScreenOnExAndVirboseReachTheDevice() {
        // Sets the keep-screen-on flag on the activity's window.
        AppActivity.setKeepScreenOnEx();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // 0.5 is read as seconds, so the vibrator runs for 500 ms.
        AppActivity.virbose(0.5f);
        assertEquals(500, shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds());
    }

    @Test
    public void sysShareContentOpensAChooserAndReportsItsResult() {
        // With null text and a null path, no chooser is started.
        AppActivity.sysShareContent("", null, null, "t");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // every kind's name is hidden, empty here: an empty kind is read as "file only"
        AppActivity.sysShareContent("", "text", "/sdcard/pic.png", "t");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // 688 is the request code by which the chooser's result is matched.
        assertEquals(688, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content:///sdcard/pic.png", String.valueOf(share.getParcelableExtra("")));

        // A RESULT_OK from the chooser is reported to the game once.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        until(() -> game().size() == 1);
        // The kind other, with text but no file, starts nothing.
        AppActivity.sysShareContent("other", "text", null, "t");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
