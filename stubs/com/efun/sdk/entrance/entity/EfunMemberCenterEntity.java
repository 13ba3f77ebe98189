package com.efun.sdk.entrance.entity;

import android.graphics.Bitmap;

import com.efun.sdk.callback.EfunMemberCenterCallback;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunMemberCenterEntity extends EfunEntity {
    public static class MemberCenterBuilder extends Build<EfunMemberCenterEntity, MemberCenterBuilder> {
        public MemberCenterBuilder() {
            super(new EfunMemberCenterEntity());
        }

        public MemberCenterBuilder setUserId(String userId) {
            return put("userId", userId);
        }

        public MemberCenterBuilder setRoleInfo(String roleId, String roleName, String roleLevel, String vipLevel) {
            return put("roleId", roleId).put("roleName", roleName).put("roleLevel", roleLevel).put("vipLevel", vipLevel);
        }

        public MemberCenterBuilder setServerInfo(String serverCode, String serverName) {
            return put("serverCode", serverCode).put("serverName", serverName);
        }

        public MemberCenterBuilder setRolePhoto(Bitmap photo) {
            return put("rolePhoto", photo);
        }

        public MemberCenterBuilder setCenterCallback(EfunMemberCenterCallback callback) {
            return put("callback", callback);
        }
    }
}
