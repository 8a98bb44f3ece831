// Stand-in for the Cocos engine's activity. The engine and its renderer are not
// rebuilt: this is a plain activity that lets CocosHelper reach the running one.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.activity = this;
    }
}
