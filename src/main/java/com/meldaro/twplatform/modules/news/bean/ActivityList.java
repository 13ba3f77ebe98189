/*
 * Mirrors the reply's JSON by field name: one Item, holding a title, per activity.
 */
package com.meldaro.twplatform.modules.news.bean;

import java.util.List;

/**
 * The activity server's reply: {"activities":[{"title":"..."}, ...]}.
 */
public class ActivityList {
    public List<Item> activities;

    public static class Item {
        public String title;
    }
}
