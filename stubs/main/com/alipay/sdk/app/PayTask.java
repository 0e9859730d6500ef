/*
 * Billing stand-in for the Alipay payment SDK, which is not rebuilt here: it takes the order and
 * always answers unpaid. lastOrderInfo keeps the last order it was given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * Returns a fixed string, where Alipay's payV2 returns a result map.
     */
    public String payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        return "unpaid";
    }
}
