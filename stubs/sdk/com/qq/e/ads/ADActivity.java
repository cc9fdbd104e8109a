// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): the SDK's ad Activity, empty here.
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
