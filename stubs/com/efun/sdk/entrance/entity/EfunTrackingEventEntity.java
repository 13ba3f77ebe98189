package com.efun.sdk.entrance.entity;

import android.os.Bundle;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunTrackingEventEntity extends EfunEntity {
    public static class TrackingEventBuilder extends Build<EfunTrackingEventEntity, TrackingEventBuilder> {
        public TrackingEventBuilder(String event) {
            super(new EfunTrackingEventEntity());
            put("event", event);
        }

        public TrackingEventBuilder setRoleInfo(String roleId, String roleName, String roleLevel) {
            return put("roleId", roleId).put("roleName", roleName).put("roleLevel", roleLevel);
        }

        public TrackingEventBuilder setServerInfo(String serverCode, String serverName) {
            return put("serverCode", serverCode).put("serverName", serverName);
        }

        public TrackingEventBuilder setUserId(String userId) {
            return put("userId", userId);
        }

        public TrackingEventBuilder setTrackingChannel(int channel) {
            return put("channel", channel);
        }

        public TrackingEventBuilder setExtraData(Bundle extra) {
            return put("extra", extra);
        }
    }
}
