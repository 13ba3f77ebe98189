/*
 * Hands every caller one shared Gson, created when the class loads.
 */
package com.meldaro.twplatform.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
