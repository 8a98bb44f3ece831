/*
 * Two helpers that collect which given permissions are not yet granted and request them with the
 * caller's request code. Both return true only when every permission is already granted. The
 * second also starts an activity whose data URI carries this app's package name.
 */
package com.cocos.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import apkmanager.stringen.v1.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    //先检查app权限
    public static boolean checkPermissionFirst(Context context, int code, String[] pers) {
        List<String> deniedPers = new ArrayList<>();
        for (String per : pers) {
            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                deniedPers.add(per);
            }
        }
        // An empty pers array leaves the list empty, so the method returns true with no request.
        if (!deniedPers.isEmpty()) {
            //权限请求中的某一个被拒绝了就会走该方法
            ActivityCompat.requestPermissions((Activity) context, deniedPers.toArray(new String[deniedPers.size()]), code);
            return false;
        }
        return true;
    }

    //检查应用管理权限是否都开启
    public static boolean checkPermissionSecond(Context context, int code, String[] pers) {
        List<String> deniedPers = new ArrayList<>();
        for (String per : pers) {
            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                deniedPers.add(per);
            }
        }
        if (!deniedPers.isEmpty()) {
            //权限请求中的某一个被拒绝了就会走该方法
            ActivityCompat.requestPermissions((Activity) context, deniedPers.toArray(new String[deniedPers.size()]), code);
            // Started right after the permission request, without waiting for its result.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(StringDecoder._se_v1("").intern());
            String packageName = context.getPackageName();
            // The URI holds this app's package name as its scheme-specific part, with no fragment.
            Uri uri = Uri.fromParts(StringDecoder._se_v1("").intern(), packageName, null);
            intent.setData(uri);
            context.startActivity(intent);

            return false;
        }
        return true;
    }
}
