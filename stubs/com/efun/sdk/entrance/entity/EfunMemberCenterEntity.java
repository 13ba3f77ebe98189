package com.efun.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunMemberCenterCallback;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunMemberCenterEntity extends EfunEntity {
    public static class MemberCenterBuilder {
        private final EfunMemberCenterEntity entity = new EfunMemberCenterEntity();

        public MemberCenterBuilder setUserId(String userId) {
            entity.values.put("userId", userId);
            return this;
        }

        public MemberCenterBuilder setRoleInfo(String roleId, String roleName, String roleLevel, String vipLevel) {
            entity.values.put("roleId", roleId);
            entity.values.put("roleName", roleName);
            entity.values.put("roleLevel", roleLevel);
            entity.values.put("vipLevel", vipLevel);
            return this;
        }

        public MemberCenterBuilder setServerInfo(String serverCode, String serverName) {
            entity.values.put("serverCode", serverCode);
            entity.values.put("serverName", serverName);
            return this;
        }

        public MemberCenterBuilder setRolePhoto(Bitmap photo) {
            entity.values.put("rolePhoto", photo);
            return this;
        }

        public MemberCenterBuilder setCenterCallback(EfunMemberCenterCallback callback) {
            entity.values.put("callback", callback);
            return this;
        }

        public EfunMemberCenterEntity build() {
            return entity;
        }
    }
}
