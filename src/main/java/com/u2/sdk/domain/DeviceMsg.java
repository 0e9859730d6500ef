/*
 * Reads screen density, model, active network type, carrier name, maker and OS release, and the
 * secure Android id, all in the constructor and from the given context. The values are then left
 * as public fields. U2SDKCore builds one instance when it first gets an activity and keeps it in
 * U2SDKService.dm.
 */
package com.u2.sdk.domain;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about the device that the account requests carry, read once from the device.
 */
public class DeviceMsg {
    public int dpi;//屏幕密度
    public String devicename;//机型
    public String net_type;//网络类型
    public String ProvidersName;//运营商
    public String deviceinfo;//系统信息
    public String imeil;//设备识别码
    public int device = 2;//设备类型, 2 为android

    public DeviceMsg(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
        devicename = Build.MODEL;
        // getActiveNetworkInfo returns null when no network is active, and net_type then becomes
        // "" rather than null.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        net_type = null == info ? "" : info.getTypeName();
        ProvidersName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        deviceinfo = Build.MANUFACTURER + " Android " + Build.VERSION.RELEASE;
        // Holds the Settings.Secure ANDROID_ID, not a telephony id; U2UserInfo's visitor JSON
        // falls back to this value when no "imei" string is saved.
        imeil = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
