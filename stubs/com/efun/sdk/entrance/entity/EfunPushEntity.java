package com.efun.sdk.entrance.entity;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunPushEntity extends EfunEntity {
    /** What the four builders share. */
    @SuppressWarnings("unchecked")
    static class Build<B extends Build<B>> {
        private final EfunPushEntity entity = new EfunPushEntity();

        B put(String name, Object value) {
            entity.values.put(name, value);
            return (B) this;
        }

        public B setUserId(String userId) {
            return put("userId", userId);
        }

        public B setRoleId(String roleId) {
            return put("roleId", roleId);
        }

        public B setServerCode(String serverCode) {
            return put("serverCode", serverCode);
        }

        public B setNoticeState(boolean on) {
            return put("noticeState", on);
        }

        public EfunPushEntity build() {
            return entity;
        }
    }

    public static class BuildActiveGroup extends Build<BuildActiveGroup> {
        public BuildActiveGroup setTopicName(String topicName) {
            return put("topicName", topicName);
        }
    }

    public static class BuildTriggerGlobal extends Build<BuildTriggerGlobal> {
    }

    public static class BuildPushTriggerGuild extends Build<BuildPushTriggerGuild> {
        public BuildPushTriggerGuild setGuildId(String guildId) {
            return put("guildId", guildId);
        }

        public BuildPushTriggerGuild setQuitGuild(boolean quit) {
            return put("quitGuild", quit);
        }
    }

    public static class BuildPushScheduleLocal extends Build<BuildPushScheduleLocal> {
        public BuildPushScheduleLocal setTitle(String title) {
            return put("title", title);
        }

        public BuildPushScheduleLocal setBody(String body) {
            return put("body", body);
        }

        public BuildPushScheduleLocal setWaitTime(int waitTime) {
            return put("waitTime", waitTime);
        }

        public BuildPushScheduleLocal setKey(String key) {
            return put("key", key);
        }
    }
}
