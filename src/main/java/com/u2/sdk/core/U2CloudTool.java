package com.u2.sdk.core;

/**
 * The logged-in user and token, as the last login answer gave them.
 */
public class U2CloudTool {
    /**
     * Static, so one login per process; each later login answer overwrites both.
     */
    public static String username;
    public static String token;
}
