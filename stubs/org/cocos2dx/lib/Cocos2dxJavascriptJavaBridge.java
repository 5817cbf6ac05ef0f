// Stand-in for the engine's bridge to the JavaScript engine: there is no script engine here, so each
// script is printed and kept, to be read as what reached the game.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> scripts = new ArrayList<>();

    public static void evalString(String script) {
        System.out.println(script);
        scripts.add(script);
    }
}
