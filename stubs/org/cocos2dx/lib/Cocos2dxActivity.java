package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity. The engine (its GL view, the JS runtime and the
 * native side) is not rebuilt here: this is a plain Activity so that the game shell can start.
 */
public class Cocos2dxActivity extends Activity {
}
