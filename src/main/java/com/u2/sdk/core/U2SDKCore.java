package com.u2.sdk.core;

import android.app.Activity;

import com.u2.sdk.domain.DeviceMsg;
import com.u2.sdk.domain.InitResult;
import com.u2.sdk.net.U2HttpApi;
import com.u2.sdk.util.U2Task;
import com.u2.sdk.util.U2TaskCore;

import third.toast.U2Toast;

/**
 * The SDK's core: holds the game's activity and sends the init request once the permission step
 * is over.
 */
public class U2SDKCore {
    /**
     * One instance for the process; getInstance only swaps the activity it holds.
     */
    private static final U2SDKCore u2SDKCore = new U2SDKCore();
    public Activity activity;

    /**
     * Takes the activity when one is given; null returns the core with the activity it has. The
     * first activity also fills the device facts.
     */
    public static U2SDKCore getInstance(Activity activity) {
        // Null keeps the current activity, so toasts and panels can reach it without holding a
        // reference.
        if (null != activity) {
            // Device facts are read once, from the first activity; later activities do not refresh
            // them.
            if (null == U2SDKService.dm) {
                U2SDKService.dm = new DeviceMsg(activity);
            }
            u2SDKCore.activity = activity;
        }
        return u2SDKCore;
    }

    /**
     * The privacy dialog calls it with 1, the game forwards the system's answer to request 100:
     * either way the permission step is over and the SDK is initialised.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request runs on the pool and its answer is handled on the main thread, where the
        // toast can show.
        new U2Task<>(new U2TaskCore<InitResult>() {
            @Override
            public InitResult doInBackground() {
                return U2HttpApi.getInstance(u2SDKCore.activity).InitSDK();
            }

            @Override
            public void onPostExecute(InitResult result) {
                // 网络不通时 result 为 null
                if (null == result) {
                    return;
                }
                // On refusal initData keeps whatever it held before.
                if (result.checkValied()) {
                    U2SDKService.initData = result.getData();
                } else {
                    new U2Toast().showShort(result.getMsg());
                }
            }
        }).execute();
    }
}
