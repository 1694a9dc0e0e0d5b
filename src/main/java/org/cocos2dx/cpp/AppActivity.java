// The game's activity; the cocos2d-x engine that draws the game in it is not part of this project.
package org.cocos2dx.cpp;

import android.app.Activity;

/**
 * Adds nothing to Activity; the splash screen starts it once its delay ends.
 */
public class AppActivity extends Activity {
}
