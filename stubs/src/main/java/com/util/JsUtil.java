/*
 * Stand-in for the game SDK's engine check: 2 when the Cocos2dx runtime is on the class path,
 * else 0.
 */
package com.util;

public class JsUtil {
    public static int islib() {
        try {
            Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            return 2;
        } catch (ClassNotFoundException e) {
            return 0;
        }
    }
}
