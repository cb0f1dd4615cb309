// Stand-in for uCrop's crop screen (not served here): the sources only test for its type.
package com.yalantis.ucrop;

import android.app.Activity;

public class UCropActivity extends Activity {
}
