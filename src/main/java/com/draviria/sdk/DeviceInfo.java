package com.draviria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import apkmanager.stringen.v1.He370ca54;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfo {
	
	public DeviceInfo() {}
	
	private boolean checkAccessNetworkStatePermission(Context context) {
		int res = 0;
		try {
			res = context.checkPermission(He370ca54._se_v1("").intern(), android.os.Process.myPid(), android.os.Process.myUid());
		} catch (Exception e) {
			return false;
		}
		return res == PackageManager.PERMISSION_GRANTED;
	}
	
	private boolean checkReadPhoneStatePermission(Context context) {
		int res = 0;
		try {
			res = context.checkPermission(He370ca54._se_v1("").intern(), android.os.Process.myPid(), android.os.Process.myUid());
		} catch (Exception e) {
			return false;
		}
		return res == PackageManager.PERMISSION_GRANTED;
	}
	
	public String getAndroidID(Context context) {
		try {
			return Settings.Secure.getString(context.getContentResolver(), He370ca54._se_v1("").intern());
		} catch (Exception e) {
			return He370ca54._se_v1("").intern() + e.toString();
		}
	}
	
	public String getDeviceID(Context context) {
		if (checkReadPhoneStatePermission(context)) {
			try {
				final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(He370ca54._se_v1("").intern());
				return telephonyManager.getDeviceId();
			} catch (Exception e) {
				return He370ca54._se_v1("").intern() + e.toString();
			}
		}
		return He370ca54._se_v1("").intern();
	}
	
	public String getDeviceName(Context context) {
		try {
			return Settings.Global.getString(context.getContentResolver(), He370ca54._se_v1("").intern());
		} catch (Exception e) {
			return He370ca54._se_v1("").intern() + e.toString();
		}
	}
	
	public static long getFirstInstallTime(Context context) {
		try {
			final PackageManager m = context.getPackageManager();
			return m.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
		} catch (Exception e) {
			return 0;
		}
	}
	
	public String getNetworkOperator(Context context) {
		try {
			final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(He370ca54._se_v1("").intern());
			final String operator = telephonyManager.getSimOperator();
			if (operator.length() > 0) {
				if (!operator.equals(He370ca54._se_v1("").intern()) && !operator.equals(He370ca54._se_v1("").intern())) {
					if (operator.equals(He370ca54._se_v1("").intern())) {
						return He370ca54._se_v1("").intern();
					}
					if (operator.equals(He370ca54._se_v1("").intern())) {
						return He370ca54._se_v1("").intern();
					}
					return He370ca54._se_v1("").intern() + operator;
				}
				return He370ca54._se_v1("").intern();
			}
			return He370ca54._se_v1("").intern();
		} catch (Exception e) {
			return He370ca54._se_v1("").intern() + e.toString();
		}
	}
	
	public String getNetworkType(Context context) {
		try {
			if (checkAccessNetworkStatePermission(context)) {
				final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(He370ca54._se_v1("").intern());
				final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if ((activeNetworkInfo == null) || (!activeNetworkInfo.isConnected())) {
					return He370ca54._se_v1("").intern();
				}
				final int type = activeNetworkInfo.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					return He370ca54._se_v1("").intern();
				}
				if (type == ConnectivityManager.TYPE_MOBILE) {
					return He370ca54._se_v1("").intern();
				}
				return He370ca54._se_v1("").intern();
			}
			return He370ca54._se_v1("").intern();
		} catch (Exception e) {
			return He370ca54._se_v1("").intern() + e.toString();
		}
	}
	
	public String getOS() {
		return He370ca54._se_v1("").intern() + Build.VERSION.RELEASE;
	}
	
	public String getPhoneModel() {
		return Build.BRAND + He370ca54._se_v1("").intern() + Build.MODEL;
	}
	
	public static long getBoot() {
		try {
		    return SystemClock.elapsedRealtime() / 1000;  
		} catch (Exception e) {
			return 0;
		}
	}
	
	public String getScreen(Context context) {
		try {
			final Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
			final int width = display.getWidth();
			final int height = display.getHeight();
			return width + He370ca54._se_v1("").intern() + height;
		} catch (Exception e) {
			return He370ca54._se_v1("").intern();
		}
	}
	
	public String GetInfo(Context context) {
		final JSONObject info = new JSONObject();
		try {
			info.put(He370ca54._se_v1("").intern(), getPhoneModel());
			info.put(He370ca54._se_v1("").intern(), getOS());
			info.put(He370ca54._se_v1("").intern(), getScreen(context));
			info.put(He370ca54._se_v1("").intern(), getAndroidID(context));
			info.put(He370ca54._se_v1("").intern(), getDeviceID(context));
			info.put(He370ca54._se_v1("").intern(), getDeviceName(context));
			info.put(He370ca54._se_v1("").intern(), getNetworkOperator(context));
			info.put(He370ca54._se_v1("").intern(), getFirstInstallTime(context));
			info.put("", getBoot());
			return info.toString();
		} catch (JSONException e) {
			return He370ca54._se_v1("").intern() + e.toString() + "";
		}
	}
	
}
