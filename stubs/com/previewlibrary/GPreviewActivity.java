// Stand-in for the image previewer's screen (not served here): the sources only test for its type.
package com.previewlibrary;

import android.app.Activity;

public class GPreviewActivity extends Activity {
}
