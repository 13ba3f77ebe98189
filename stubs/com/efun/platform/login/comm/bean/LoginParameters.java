package com.efun.platform.login.comm.bean;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here): what a login answers. */
public class LoginParameters {
    private final String code;
    private final Long userId;
    private final String sign;
    private final String timestamp;

    public LoginParameters(String code, Long userId, String sign, String timestamp) {
        this.code = code;
        this.userId = userId;
        this.sign = sign;
        this.timestamp = timestamp;
    }

    public String getCode() {
        return code;
    }

    public Long getUserId() {
        return userId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
