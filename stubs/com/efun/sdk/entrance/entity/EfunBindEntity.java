package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunBindCallback;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunBindEntity extends EfunEntity {
    public enum EfunBindingType {
        BIND_PHONE, CHECK_PHONE_BINDING_STATE
    }

    public static class Builder extends Build<EfunBindEntity, Builder> {
        public Builder() {
            super(new EfunBindEntity());
        }

        public Builder bindType(EfunBindingType type) {
            return put("bindType", type);
        }

        public Builder roleInfo(String roleId, String serverCode) {
            return put("roleId", roleId).put("serverCode", serverCode);
        }

        public Builder callback(EfunBindCallback callback) {
            return put("callback", callback);
        }
    }
}
