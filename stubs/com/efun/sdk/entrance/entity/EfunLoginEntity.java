package com.efun.sdk.entrance.entity;

import com.efun.platform.login.comm.callback.OnEfunLoginListener;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunLoginEntity extends EfunEntity {
    public EfunLoginEntity(OnEfunLoginListener listener) {
        super("listener", listener);
    }

    public void setAutoLogin(boolean autoLogin) {
        values.put("autoLogin", autoLogin);
    }
}
