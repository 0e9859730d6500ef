package com.u2.sdk.sideview;

public class WindowTrumpet {

    /**
     * Hands a sub-account's new name back to whoever opened the rename dialog.
     */
    public interface sendMessage {
        /**
         * Gets the new name once the rename request succeeds.
         */
        void send(String name);
    }
}
