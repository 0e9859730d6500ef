/*
 * Neither class declares any field or method, so an instance holds no data.
 */
package com.u2.sdk.domain;

public class DeductionInfoResult {

    public static class DataBean {
    }
}
