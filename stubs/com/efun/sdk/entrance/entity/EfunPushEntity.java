package com.efun.sdk.entrance.entity;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here). */
public class EfunPushEntity extends EfunEntity {
    /** What the four push builders share. */
    static class PushBuild<B extends PushBuild<B>> extends Build<EfunPushEntity, B> {
        PushBuild() {
            super(new EfunPushEntity());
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
    }

    public static class BuildActiveGroup extends PushBuild<BuildActiveGroup> {
        public BuildActiveGroup setTopicName(String topicName) {
            return put("topicName", topicName);
        }
    }

    public static class BuildTriggerGlobal extends PushBuild<BuildTriggerGlobal> {
    }

    public static class BuildPushTriggerGuild extends PushBuild<BuildPushTriggerGuild> {
        public BuildPushTriggerGuild setGuildId(String guildId) {
            return put("guildId", guildId);
        }

        public BuildPushTriggerGuild setQuitGuild(boolean quit) {
            return put("quitGuild", quit);
        }
    }

    public static class BuildPushScheduleLocal extends PushBuild<BuildPushScheduleLocal> {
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
