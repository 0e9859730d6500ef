package com.u2.sdk.domain;

/**
 * The pay channels: z is the code ("1" is success), c the channel of each pay type.
 */
public class PtbPayWay {
    public String z;
    /**
     * Null when the answer has no c object, so check z first.
     */
    public CBean c;

    public String getZ() {
        return z;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        public int wx;//微信支付渠道
        public int zfb;//支付宝渠道

        public int getWx() {
            return wx;
        }

        public int getZfb() {
            return zfb;
        }
    }
}
