package org.cocos2dx.javascript;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

/**
 * The launcher activity: SdkActivity does the SDK work, this keeps the instance that the helpers
 * read.
 */
public class AppActivity extends SdkActivity {
    public static AppActivity sgsActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sgsActivity = this;
    }

    // 外部存储的可用空间（字节）
    public static String getAvailableExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Long.toString(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }
}
