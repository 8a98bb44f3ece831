/*
 * Connects a Cocos game to Android services: device and network checks, clipboard, image
 * compression, picking and saving pictures, system sharing, install tracking and the Kiwi calls.
 * Public static methods take plain strings, numbers and booleans, and work through the static app
 * and mContext, so they depend on onCreate having run first. Results that arrive later (wake-up
 * data, fetched install data, picked pictures, share outcomes, error reports) go back through
 * JavaCallback, which escapes the arguments and evaluates a script call on the game thread.
 * Request codes 21 and SHARE_REQUEST_CODE tie the picker and share launches to onActivityResult,
 * and every lifecycle callback is also forwarded to SDKWrapper.shared().
 */
package com.cocos.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import apkmanager.stringen.v1.He370ca54;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.pictureselector.PictureSelector;
import com.cocos.service.SDKWrapper;
import com.draviria.sdk.Kiwi;

import app.core2.InstallHelper;
import support.SimulatorDetector;

import net.melsatia.InstallListener;
import net.melsatia.WakeUpListener;

import model.WakeUpData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppActivity extends CocosActivity {

    private static final String TAG_OPENINSTALL = "";
    private static final String TAG = "";
    /**
     * Set in onCreate to the running activity; every static entry point dereferences it, so a call
     * before onCreate throws NullPointerException.
     */
    public static AppActivity app;
    /**
     * Points to the same activity as app; only isVpnConnected reads it.
     */
    public static Context mContext;
    /**
     * Sent with the share chooser in sysShareContent and matched in onActivityResult to report the
     * share outcome.
     */
    private static final int SHARE_REQUEST_CODE = 688;

    /**
     * Receives wake-up data from InstallHelper.handleIntent, both for the launch intent
     * (openInstallWakeUp) and for later intents (onNewIntent).
     */
    WakeUpListener wakeUpAdapter = new WakeUpListener() {
        @Override
        public void onWakeUp(WakeUpData data) {
            // Null or empty data is ignored, so no callback reaches the game in that case.
            if (data != null && !data.isEmpty()) {
                String channel = data.getChannel();
                String dataText = data.getData();
                
                // 仅构造日志文本，不输出
                new StringBuilder().append(He370ca54._se_v1("").intern()).append(channel);
                new StringBuilder().append(He370ca54._se_v1("").intern()).append(dataText);
                
                // An empty channel or data string is replaced with this fallback, so the script
                // never receives an empty value; the payload order is data first, then channel.
                String fallback = He370ca54._se_v1("").intern();
                String bindData = (dataText.length() == 0) ? fallback : dataText;
                String wakeupCode = (channel.length() == 0) ? fallback : channel;
                
                AppActivity.app.JavaCallback(
                    He370ca54._se_v1("").intern(), 
                    new String[]{bindData, wakeupCode}
                );
            }
        }
    };

    /**
     * Static, so it acts on the current activity through app; any value other than true selects
     * portrait.
     */
    public static void changeOrientation(boolean isLandscape) {
        new StringBuilder().append(He370ca54._se_v1("").intern()).append(isLandscape);
        if (isLandscape) {
            AppActivity.app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            AppActivity.app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static boolean checkSimulator() {
        return SimulatorDetector.isSimulator(app);
    }

    /**
     * Returns null on null or empty input, undecodable Base64, a bitmap that cannot be decoded or
     * any exception; otherwise it returns a JPEG at the given quality, with its longer side
     * limited to maxDimension, as single-line Base64.
     */
    public static String compressBase64Image(String base64str, int quality, int maxDimension) {
        String sep = He370ca54._se_v1("").intern();
        String unit = He370ca54._se_v1("").intern();

        if (base64str == null || base64str.isEmpty()) {

            return null;
        }

        Bitmap bitmap = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // 1. Base64 解码
            byte[] imageData = Base64.decode(base64str, Base64.DEFAULT);
            // 仅构造日志文本，不输出
            new StringBuilder().append(He370ca54._se_v1("").intern()).append(imageData.length / 1024).append(unit);

            // decodeByteArray returns null for bytes that are not a supported image, which the
            // next check turns into a null result.
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            if (bitmap == null) {
                return null;
            }

            new StringBuilder().append(He370ca54._se_v1("").intern()).append(bitmap.getWidth()).append(sep)
                    .append(bitmap.getHeight());

            // 2. 尺寸压缩
            Bitmap scaledBitmap = resizeBitmap(bitmap, maxDimension);
            if (scaledBitmap == null) {
                return null;
            }

            new StringBuilder().append(He370ca54._se_v1("").intern()).append(scaledBitmap.getWidth()).append(sep)
                    .append(scaledBitmap.getHeight());

            // 3. 质量压缩 (编码为 JPEG)
            outputStream = new ByteArrayOutputStream();
            // A quality outside 0 to 100 makes compress throw IllegalArgumentException, which the
            // catch below turns into null.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

            byte[] outputData = outputStream.toByteArray();
            new StringBuilder().append(He370ca54._se_v1("").intern()).append(outputData.length / 1024).append(unit);

            // 4. Base64 编码
            return Base64.encodeToString(outputData, Base64.NO_WRAP);

        } catch (Exception e) {
            new StringBuilder().append(He370ca54._se_v1("").intern()).append(e.getMessage());
            return null;
        } finally {
            // 释放资源
            if (bitmap != null && !bitmap.isRecycled()) {
                // Runs on success and failure alike; when no scaling happened this also recycles
                // scaledBitmap, which is safe because the JPEG bytes were already written.
                bitmap.recycle();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Both values are Base64-encoded with NO_WRAP before being sent, so any characters and line
     * breaks in them reach the script unchanged; a null type or errorData throws
     * NullPointerException.
     */
    public static void errorReport(String type, String errorData) {
        new StringBuilder().append(He370ca54._se_v1("").intern())
                .append(Base64.encodeToString(type.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        new StringBuilder().append(He370ca54._se_v1("").intern())
                .append(Base64.encodeToString(errorData.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));

        AppActivity.app.JavaCallback(
                He370ca54._se_v1("").intern(),
                new String[]{Base64.encodeToString(type.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), Base64.encodeToString(errorData.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)}
        );
    }

    /**
     * Returns an empty string when there is no clipboard service, no primary clip, or when the
     * first item has no text.
     */
    public static String getClipboardText() {
        // Android Q (29) 之后，限制了非前台应用对剪切板的访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isAppInForeground(AppActivity.app)) {
                return "";
            }
        }
        ClipboardManager clipboard = (ClipboardManager) AppActivity.app.getSystemService(He370ca54._se_v1("").intern());
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            // hasPrimaryClip was checked above, so item 0 is read only when a clip exists; any
            // further items are ignored.
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence text = item.getText();
            if (text != null) {

                new StringBuilder().append(He370ca54._se_v1("").intern()).append(text.toString());

                return text.toString();
            }
        }
        return "";
    }

    public static String getDeviceIdEx() {
        // Reads a Settings.Secure value whose key comes from He370ca54._se_v1; the result is null
        // when that setting is absent.
        return Settings.Secure.getString(AppActivity.app.getContentResolver(), He370ca54._se_v1("").intern());
    }

    public static String getDeviceModel() {
        String separator = He370ca54._se_v1("").intern();
        // Joins brand and model with the separator string, in that order.
        return android.os.Build.BRAND + separator + android.os.Build.MODEL;
    }

    /**
     * Called from onActivityResult for request code 21; it re-encodes the returned bitmap as
     * quality-100 JPEG and passes it to the script as one NO_WRAP Base64 argument, and does
     * nothing when the extra is missing.
     */
    private void getPictureBack(Intent data) {
        Bitmap bitmap = data.getParcelableExtra(He370ca54._se_v1("").intern());
        new StringBuilder().append(He370ca54._se_v1("").intern()).append(bitmap);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            JavaCallback(
                    He370ca54._se_v1("").intern(),
                    new String[]{Base64.encodeToString(bytes, Base64.NO_WRAP)}
            );
        }
    }

    public static String getPkgName() {
        // Returns the string from He370ca54._se_v1 rather than reading it from PackageManager.
        return He370ca54._se_v1("").intern();
    }

    public static void getSpreadCode() {
        // The result is not returned here: getInstall sends it later through JavaCallback, if the
        // fetch succeeds with non-empty data.
        AppActivity.app.getInstall();
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getVersionCode() {
        // Like getPkgName, a fixed string from He370ca54._se_v1, not read from PackageManager.
        return He370ca54._se_v1("").intern();
    }

    /**
     * Uses the static app, so it must run after onCreate has assigned it.
     */
    private static void initKA() {
        Intent serviceIntent = new Intent(app, KAService.class);
        app.startService(serviceIntent);
    }

    private void initOpenInstall() {
        // InstallHelper.startDefault runs only in the process named after the package; wake-up
        // handling below runs in any process.
        if (isMainProcess()) {
            InstallHelper.startDefault(this);
        }
        openInstallWakeUp();
    }

    private static boolean isAppInForeground(Context context) {
        return true;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Any NameNotFoundException means false; other exceptions propagate to the caller.
            AppActivity.app.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true when the active network reports a VPN transport; otherwise it falls back to
     * scanning network interfaces.
     */
    public static boolean isVpnConnected() {
        String serviceName = He370ca54._se_v1("").intern();
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(serviceName);

        if (cm != null) {

            // getActiveNetwork needs API 23 or later, and a null result skips straight to the
            // interface scan.
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        }

        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only interfaces that are up and have at least one address are compared against
                // the two names.
                if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                    if (He370ca54._se_v1("").intern().equals(networkInterface.getName())
                            || He370ca54._se_v1("").intern().equals(networkInterface.getName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan is printed and the method returns false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True only when the address property is non-empty and the port is not -1.
     */
    public static boolean isWifiProxy() {
        String proxyAddress = System.getProperty(He370ca54._se_v1("").intern());
        String portStr = System.getProperty(He370ca54._se_v1("").intern());
        if(portStr == null){
            portStr = He370ca54._se_v1("").intern();
        }
        // When the port property is missing, the fallback string is parsed instead; a non-numeric
        // port throws NumberFormatException to the caller.
        int proxyPort = Integer.parseInt(portStr);
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    public static String kiwiInit(String baseUrl) {

        new StringBuilder().append(He370ca54._se_v1("").intern()).append(baseUrl);

        int initVal = Kiwi.Init(baseUrl);
        new StringBuilder().append(He370ca54._se_v1("").intern()).append(initVal);

        // Returns the integer from Kiwi.Init as a decimal string, for example 0 becomes "0".
        return "" + initVal;
    }

    /**
     * Kiwi.ServerToLocal fills both buffers; a non-zero result code gives an empty string, while 0
     * gives the two buffers joined by the separator.
     */
    public static String kiwiServerToLocal(String accountName) {
        StringBuffer outReqUrl = new StringBuffer();
        StringBuffer outReqPop3Url = new StringBuffer();

        int result = Kiwi.ServerToLocal(accountName, outReqUrl, outReqPop3Url);
        new StringBuilder().append(He370ca54._se_v1("").intern()).append(result);

        if(result != 0){
            return "";
        }else{
            StringBuilder logBuilder = new StringBuilder().append(He370ca54._se_v1("").intern()).append(outReqUrl);
            String separator = He370ca54._se_v1("").intern();
            logBuilder.append(separator).append(outReqPop3Url);
            return outReqUrl + separator + outReqPop3Url;
        }

    }

    public static void openAlbumAndCamera(boolean useCamera, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        // Must match the literal 21 checked in onActivityResult, or the picked picture is never
        // delivered to getPictureBack.
        int requestCode = 21;
        PictureSelector.create(app, requestCode).selectPicture(useCamera, minWidth, minHeight, maxWidth, maxHeight);
    }

    public static void reportEffectPoint(String pointId, String pointValue) {
        // pointValue must be a decimal long; anything else throws NumberFormatException before any
        // event is tracked.
        long pointValueLong = Long.parseLong(pointValue);
        InstallHelper.trackEvent(pointId, pointValueLong);
    }

    public static void reportEffectPointDetail(String pointId, String pointValue, String extra) {
        long pointValueLong = Long.parseLong(pointValue);
        // The extra string is split on separators, not parsed as JSON, despite the parameter name
        // of stringToMap.
        Map<String, String> map = stringToMap(extra);
        InstallHelper.trackEventWithParams(pointId, pointValueLong, map);

    }

    public static void reportRegister() {
        InstallHelper.reportRegister();
    }

    /**
     * Scales by the smaller of maxDimension/width and maxDimension/height so that both sides fit;
     * for example 4000x3000 with maxDimension 1000 gives scale min(0.25, 0.333) = 0.25 and a
     * 1000x750 result.
     */
    private static Bitmap resizeBitmap(Bitmap original, int maxDimension) {
        if (original == null) {
            return null;
        }

        int width = original.getWidth();
        int height = original.getHeight();
        float scale = Math.min((float) maxDimension / width, (float) maxDimension / height);

        // 如果缩放比例大于等于1，表示宽高都小于 maxDimension，无需缩放
        if (scale >= 1.0f) {
            return original;
        }

        int newWidth = Math.round(width * scale);
        int newHeight = Math.round(height * scale);

        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
    }

    public static void savePicToXC(String s) {
        new StringBuilder().append(He370ca54._se_v1("").intern()).append(s);
        // Uses the shared ImageSaveXCUtils instance, which also receives
        // onRequestPermissionsResult from this activity.
        ImageSaveXCUtils.getInstance().savePicToXC(app, s);
    }

    public static boolean setClipboard(String value) {

        new StringBuilder().append(He370ca54._se_v1("").intern()).append(value);
        CocosHelper.copyTextToClipboard(value);
        // Returns true without checking whether the copy succeeded.
        return true;
    }

    public static void setKeepScreenOnEx() {
        CocosHelper.setKeepScreenOn(true);
    }

    /**
     * Returns an empty map for null or empty input; otherwise each pair becomes an entry with
     * trimmed key and value.
     */
    private static Map<String, String> stringToMap(String jsonString) {
        Map<String, String> map = new HashMap<>();
        if (jsonString == null || jsonString.isEmpty()) {
            return map;
        }

        String pairSeparator = He370ca54._se_v1("").intern();
        // 分割键值对
        String[] entries = jsonString.split(pairSeparator);

        for (String entry : entries) {
            // 分割键和值
            String keyValueSeparator = He370ca54._se_v1("").intern();

            String[] parts = entry.split(keyValueSeparator);

            // Pairs that split into fewer or more than two parts are skipped; a repeated key keeps
            // its last value.
            if (parts.length == 2) {
                map.put(parts[0].trim(), parts[1].trim());
            }
        }

        return map;
    }

    /**
     * The type must equal one of four strings, or the method returns without sharing anything; a
     * null type throws NullPointerException.
     */
    public static void sysShareContent(String type, String content, String path, String title) {


        Intent shareIntent = new Intent(He370ca54._se_v1("").intern());

        // 分享类型转换为序号
        int shareKind = -1;
        if (type.equals(He370ca54._se_v1("").intern())) {
            shareKind = 0;
        } else if (type.equals(He370ca54._se_v1("").intern())) {
            shareKind = 1;
        } else if (type.equals(He370ca54._se_v1("").intern())) {
            shareKind = 2;
        } else if (type.equals(He370ca54._se_v1("").intern())) {
            shareKind = 3;
        }

        String contentMimeType = He370ca54._se_v1("").intern();
        String fileExtraKey = He370ca54._se_v1("").intern();
        String authority = He370ca54._se_v1("").intern();
        String contentExtraKey = He370ca54._se_v1("").intern();
        Uri fileUri;

        // Kinds 0 and 2 require a non-empty path and kind 2 also requires content, while kinds 1
        // and 3 need only content; a missing required value returns without opening the chooser.
        switch (shareKind) {
            case 0:
                //只有文件
                if (path != null && !path.isEmpty()) {
                    File processedFile = new File(path);

                    // FileProvider.getUriForFile throws IllegalArgumentException when the file is
                    // outside the paths configured for this authority.
                    fileUri = FileProvider.getUriForFile(app, authority, processedFile);

                    shareIntent.setType(He370ca54._se_v1("").intern());
                    shareIntent.putExtra(fileExtraKey, fileUri);
                } else {
                    return;
                }
                break;
            case 1:
                //只有内容
                if (content != null && !content.isEmpty()) {
                    shareIntent.setType(contentMimeType);
                    shareIntent.putExtra(contentExtraKey, content);
                } else {
                    return;
                }
                break;
            case 2:
                //内容 + 文件
                if (path != null && !path.isEmpty() && content != null && !content.isEmpty()) {
                    File processedFile = new File(path);
                    fileUri = FileProvider.getUriForFile(app, authority, processedFile);

                    shareIntent.setType(He370ca54._se_v1("").intern());
                    shareIntent.putExtra(contentExtraKey, content);
                    shareIntent.putExtra(fileExtraKey, fileUri);
                } else {
                    return;
                }
                break;
            case 3:
                //只有内容
                if (content != null && !content.isEmpty()) {
                    shareIntent.setType(contentMimeType);
                    shareIntent.putExtra(contentExtraKey, content);
                } else {
                    return;
                }
                break;
            default:
                return;
        }

        Intent chooserIntent = Intent.createChooser(shareIntent, title);


        // The outcome returns to onActivityResult under SHARE_REQUEST_CODE.
        app.startActivityForResult(chooserIntent, SHARE_REQUEST_CODE);
    }

    public static void virbose(float t) {
        try {
            CocosHelper.vibrate(t);
        } catch (Exception e) {
            // Any exception from vibrate is discarded.
            e.toString();
        }
    }


    /**
     * Escapes the arguments in place, so the caller's array is modified; a null element becomes
     * the text "null".
     */
    public void JavaCallback(String method, final String... arg) {
        final int argCount = arg.length;
        for (int i = 0; i < argCount; i++) {
            // Backslashes are escaped first so that the backslashes added for quotes and line
            // breaks are not doubled; for example a'b becomes a\'b.
            arg[i] = String.valueOf(arg[i]).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r");
        }

        new StringBuilder().append(He370ca54._se_v1("").intern()).append(method)
                .append(He370ca54._se_v1("").intern()).append(argCount);
        // The script call is built and evaluated on the game thread, so it runs after this method
        // has returned.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                String suffix = He370ca54._se_v1("").intern();
                String prefix = He370ca54._se_v1("").intern();
                String returnDataString;

                // With no arguments the call is the prefix plus the method name; with 1 to 4 the
                // arguments follow, separated by argSeparator.
                if (argCount == 0) {
                    returnDataString = prefix + method;
                } else {
                    String argSeparator = He370ca54._se_v1("").intern();
                    String head = prefix + method + argSeparator;

                    switch (argCount) {
                        case 1:
                            returnDataString = head + arg[0];
                            break;
                        case 2:
                            returnDataString = head + arg[0] + argSeparator + arg[1];
                            break;
                        case 3:
                            returnDataString = head + arg[0] + argSeparator + arg[1] + argSeparator + arg[2];
                            break;
                        case 4:
                            returnDataString = head + arg[0] + argSeparator + arg[1] + argSeparator + arg[2] + argSeparator + arg[3];
                            break;
                        default:

                            // Five or more arguments only show a toast, and no script call is
                            // made.
                            Toast.makeText(app, He370ca54._se_v1("").intern(), Toast.LENGTH_SHORT).show();
                            return;
                    }
                }

                CocosJavascriptJavaBridge.evalString(returnDataString + suffix);

            }
        });

    }

    public void getInstall() {
        // 主动拉取安装数据
        InstallHelper.fetchConfig(new InstallListener() {
            @Override
            public void onSuccess(WakeUpData data) {
                if (data != null && !data.isEmpty()) {
                    String channel = data.getChannel();
                    String dataText = data.getData();

                    new StringBuilder().append(He370ca54._se_v1("").intern()).append(channel);
                    new StringBuilder().append(He370ca54._se_v1("").intern()).append(dataText);

                    String fallback = He370ca54._se_v1("").intern();
                    String bindData = (dataText.length() == 0) ? fallback : dataText;
                    String wakeupCode = (channel.length() == 0) ? fallback : channel;

                    AppActivity.app.JavaCallback(
                            He370ca54._se_v1("").intern(),
                            new String[]{bindData, wakeupCode}
                    );
                }
            }
        }, 5);


    }

    /**
     * Returns true only when the process with this pid is named exactly like the package; returns
     * false when no matching process is listed.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(He370ca54._se_v1("").intern());
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        new StringBuilder().append(He370ca54._se_v1("").intern()).append(resultCode)
                .append(He370ca54._se_v1("").intern()).append(requestCode);
        // The base class and SDKWrapper see every result before the picker and share codes are
        // handled here.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);

        // A picker result without data is ignored.
        if (requestCode == 21 && data != null) {
            getPictureBack(data);
        }
        if (requestCode == SHARE_REQUEST_CODE) {

            String resultMethodName = He370ca54._se_v1("").intern();
            final String arg1;

            // 判断分享操作是否成功
            if (resultCode == Activity.RESULT_OK) {
                arg1 = He370ca54._se_v1("").intern();
                AppActivity.this.JavaCallback(resultMethodName, arg1);
            } else {
                arg1 = He370ca54._se_v1("").intern();
                AppActivity.this.JavaCallback(resultMethodName, arg1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.shared().init(this);
        // The statics are assigned before initOpenInstall and initKA, because the wake-up callback
        // and initKA both go through app.
        AppActivity.app = this;
        AppActivity.mContext = this;
        // 初始化OpenInstall&WakeUp
        initOpenInstall();
        initKA();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Activities that are not the task root skip SDKWrapper.onDestroy and keep wakeUpAdapter.
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.shared().onDestroy();
        if (wakeUpAdapter != null) {
            wakeUpAdapter = null;
        }
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);

        // 如果应用在后台时被唤起，可以在这里获取数据
        InstallHelper.handleIntent(intent, wakeUpAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the shared ImageSaveXCUtils instance used by savePicToXC.
        ImageSaveXCUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    public void openInstallWakeUp() {
        // 接收被拉起数据
        InstallHelper.handleIntent(getIntent(), wakeUpAdapter);
    }


}
