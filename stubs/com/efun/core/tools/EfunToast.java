package com.efun.core.tools;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here): a short toast. */
public class EfunToast {
    public static void showS(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
