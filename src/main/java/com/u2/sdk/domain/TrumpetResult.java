/*
 * Plain setter-filled holder for the sub-account list answer. ResultCode.parseTrumpetJson puts the
 * answer's code and msg into one instance, and puts each list entry into a DataBean.
 */
package com.u2.sdk.domain;

/**
 * The trumpet (sub-account) list answer.
 */
public class TrumpetResult {
    public String code;
    public String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One sub-account of the list: its login name, display name, sign, id and last login time, all
     * kept as strings.
     */
    public static class DataBean {
        public String username;
        public String nickname;
        public String sign;
        public String id;
        public String login_time;

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }
    }
}
