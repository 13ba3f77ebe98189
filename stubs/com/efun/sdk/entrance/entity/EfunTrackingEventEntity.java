package com.efun.sdk.entrance.entity;

import android.os.Bundle;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunTrackingEventEntity extends EfunEntity {
    public static class TrackingEventBuilder {
        private final EfunTrackingEventEntity entity = new EfunTrackingEventEntity();

        public TrackingEventBuilder(String event) {
            entity.values.put("event", event);
        }

        public TrackingEventBuilder setRoleInfo(String roleId, String roleName, String roleLevel) {
            entity.values.put("roleId", roleId);
            entity.values.put("roleName", roleName);
            entity.values.put("roleLevel", roleLevel);
            return this;
        }

        public TrackingEventBuilder setServerInfo(String serverCode, String serverName) {
            entity.values.put("serverCode", serverCode);
            entity.values.put("serverName", serverName);
            return this;
        }

        public TrackingEventBuilder setUserId(String userId) {
            entity.values.put("userId", userId);
            return this;
        }

        public TrackingEventBuilder setTrackingChannel(int channel) {
            entity.values.put("channel", channel);
            return this;
        }

        public TrackingEventBuilder setExtraData(Bundle extra) {
            entity.values.put("extra", extra);
            return this;
        }

        public EfunTrackingEventEntity build() {
            return entity;
        }
    }
}
