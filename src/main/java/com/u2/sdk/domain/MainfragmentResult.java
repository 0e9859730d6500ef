package com.u2.sdk.domain;

public class MainfragmentResult {

    /**
     * Nested classes mirror the answer's nesting for Gson.
     */
    public static class CBean {

        /**
         * A news item: its title, the address it opens and its date.
         */
        public static class NewsBean {
            /**
             * Field names must match the answer's keys, since Gson maps them by name.
             */
            public String post_title;
            public String openurl;
            public String post_date;

            public String getPost_title() {
                return post_title;
            }

            public String getOpenurl() {
                return openurl;
            }

            public String getPost_date() {
                return post_date;
            }
        }
    }
}
