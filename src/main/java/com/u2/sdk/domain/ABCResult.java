package com.u2.sdk.domain;

/**
 * A plain answer: a is the code ("1" is success), b the message.
 */
public class ABCResult {
    /**
     * Gson fills these by field name from the answer's keys.
     */
    public String a;
    public String b;

    public String getA() {
        return a;
    }
}
