// Stand-in for uCrop's crop screen (not served here): a plain activity.
package com.yalantis.ucrop;

import android.app.Activity;

public class UCropActivity extends Activity {
}
