package com.u2.sdk.core;

import com.u2.sdk.domain.DeviceMsg;
import com.u2.sdk.domain.InitResult;
import com.u2.sdk.domain.U2UserInfo;

/**
 * What the game sets (its ids) and what the SDK learns (the device, the user, the init data).
 */
public class U2SDKService {
    public static String appId;
    public static String gameId;
    public static String agentId;
    public static String serverId;
    public static boolean isVeGameEngine;//云游戏
    public static DeviceMsg dm;
    /**
     * Created at class load, so InitSDK can build its body before any login.
     */
    public static U2UserInfo userinfo = new U2UserInfo();
    /**
     * Null until an init answer passes checkValied.
     */
    public static InitResult.InitData initData;//初始化返回数据
}
