/*
 * Reads the activity server's preferred and spare base addresses from string resources, so each
 * build's resources decide where requests go.
 */
package com.meldaro.twplatform.http;

import android.content.Context;

import com.jaltarix.sgs.R;

/**
 * The activity server's domains, from the app's settings.
 */
public class DomainHelper {
    public static String getActivityPreferredUrl(Context context) {
        return context.getString(R.string.activity_preferred_url);
    }

    public static String getActivitySpareUrl(Context context) {
        return context.getString(R.string.activity_spare_url);
    }
}
