// Stand-in for the game's JavaScript engine: it prints each string it is handed,
// which is how a run sees what the game receives.
package com.cocos.lib;

public class CocosJavascriptJavaBridge {

    public static void evalString(String value) {
        System.out.println("evalString: " + value);
    }
}
