package com.u2.sdk.net;

/**
 * The server's addresses. The base address is a setting: the system property "u2.server", by
 * default a server on this machine.
 */
public class U2Constants {
    /**
     * Read once at class load. It must end in a slash, since paths are appended directly.
     */
    public static String BASE_URL = System.getProperty("u2.server", "http://127.0.0.1:8080/");

    /**
     * Fixed from BASE_URL at class load, so changing BASE_URL later leaves these as they were.
     */
    public static final String URL_USER_AGREMENT = BASE_URL + "agreement/service.html";//服务协议
    public static final String URL_USER_AGREMENT1 = BASE_URL + "agreement/privacy.html";//隐私政策
    public static final String URL_USER_AGREMENT2 = BASE_URL + "agreement/children.html";//儿童信息保护规则
    public static final String URL_USER_AGREMENT3 = BASE_URL + "agreement/sharing.html";//第三方服务共享清单
}
