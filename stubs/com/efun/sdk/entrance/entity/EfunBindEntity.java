package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunBindCallback;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunBindEntity extends EfunEntity {
    public enum EfunBindingType {
        BIND_PHONE, CHECK_PHONE_BINDING_STATE
    }

    public static class Builder {
        private final EfunBindEntity entity = new EfunBindEntity();

        public Builder bindType(EfunBindingType type) {
            entity.values.put("bindType", type);
            return this;
        }

        public Builder roleInfo(String roleId, String serverCode) {
            entity.values.put("roleId", roleId);
            entity.values.put("serverCode", serverCode);
            return this;
        }

        public Builder callback(EfunBindCallback callback) {
            entity.values.put("callback", callback);
            return this;
        }

        public EfunBindEntity build() {
            return entity;
        }
    }
}
