package com.u2.sdk.domain;

/**
 * What the home page hands to a panel it opens.
 */
public class HamePageMessage {
}
