/*
 * Each method builds a JSONObject from its arguments and from the static state in U2SDKService and
 * U2CloudTool, then sends it through post(). InitSDK, ChangeNick and PtbChargeWay also run the
 * answer through parse(). The pay calls hand back the raw answer text. The calls block on the
 * network, so callers run them off the main thread, as U2SDKCore does through U2Task.
 */
package com.u2.sdk.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.u2.sdk.core.U2CloudTool;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.domain.ABCResult;
import com.u2.sdk.domain.InitResult;
import com.u2.sdk.domain.PtbPayWay;
import com.u2.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The requests to the account and pay server. Each posts a JSON body with short keys to the base
 * address plus its path; null means the server could not be reached (or, for the parsed answers,
 * did not answer in JSON).
 */
public class U2HttpApi {
    private static final U2HttpApi u2HttpApi = new U2HttpApi();

    /**
     * The context is ignored, so every caller shares the one instance, which keeps no state of its
     * own.
     */
    public static U2HttpApi getInstance(Context context) {
        return u2HttpApi;
    }

    public InitResult InitSDK() {
        // U2SDKCore treats a null result here as "say nothing"; an answer that parses is checked
        // with checkValied.
        return parse(post("init", U2SDKService.userinfo.deviceInfoToJson()), InitResult.class);
    }

    /**
     * Renames the sub-account xiaohao of the logged-in user.
     */
    public ABCResult ChangeNick(String nick, String xiaohao) {
        // The statics are read at call time, and org.json's put drops a key whose value is null.
        // If nobody has logged in, for example, the body simply has no "z".
        JSONObject json = new JSONObject();
        try {
            json.put("z", U2CloudTool.username);
            json.put("b", xiaohao);
            json.put("c", nick);
            json.put("x", U2SDKService.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parse(post("changenick", json), ABCResult.class);
    }

    /**
     * The body is the app and game ids only; the answer maps to PtbPayWay, whose wx and zfb give
     * the channel of each pay type.
     */
    public PtbPayWay PtbChargeWay() {
        JSONObject json = new JSONObject();
        try {
            json.put("x", U2SDKService.appId);
            json.put("d", U2SDKService.gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parse(post("ptbpayway", json), PtbPayWay.class);
    }

    /**
     * Sends the same body as PtbAlipay, only to a different path; the answer text comes back
     * unparsed, or null on failure.
     */
    public String PtbWxpay(int way, String payType, String money, String userName, String serverId, String imei,
                           String osType, String agentId, String goodsTitle, String appId, String outTradeNo) {
        return post("ptbwxpay", payJson(way, payType, money, userName, serverId, imei, osType, agentId, goodsTitle, appId, outTradeNo));
    }

    public String PtbAlipay(int way, String payType, String money, String userName, String serverId, String imei,
                            String osType, String agentId, String goodsTitle, String appId, String outTradeNo) {
        return post("ptbalipay", payJson(way, payType, money, userName, serverId, imei, osType, agentId, goodsTitle, appId, outTradeNo));
    }

    /**
     * Values go in unchanged, including the money string; any null argument leaves its key out of
     * the body.
     */
    private JSONObject payJson(int way, String payType, String money, String userName, String serverId, String imei,
                               String osType, String agentId, String goodsTitle, String appId, String outTradeNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("a", way);//支付渠道
            json.put("b", payType);
            json.put("c", money);
            json.put("z", userName);
            json.put("sid", serverId);
            json.put("e", imei);
            json.put("g", osType);
            json.put("f", agentId);
            json.put("t", goodsTitle);
            json.put("x", appId);
            json.put("h", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null text passes through as null without calling Gson. A body that is not valid JSON for
     * the type is logged and also gives null, so callers see one failure value.
     */
    private <T> T parse(String text, Class<T> type) {
        try {
            return null == text ? null : new Gson().fromJson(text, type);
        } catch (JsonSyntaxException e) {
            Logger.msg("bad answer: " + text);
            return null;
        }
    }

    private String post(String path, JSONObject json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(U2Constants.BASE_URL + path).openConnection();
            // Connect and read each get ten seconds, so an unreachable or stalled server takes up
            // to about twenty seconds to produce null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Output must be enabled before getOutputStream, and the body is fully written and
            // closed before getInputStream sends the request and waits.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP status of 400 or above, getInputStream throws an IOException, so such
            // answers also end as null here rather than as an error body.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            Logger.msg(path + " failed: " + e);
            return null;
        }
    }
}
