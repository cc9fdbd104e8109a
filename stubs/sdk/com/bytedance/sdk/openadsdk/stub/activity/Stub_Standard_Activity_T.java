// Stand-in for the Pangle (ByteDance) ad SDK (not served by any registry): the SDK's Activity, empty here.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Activity_T extends Activity {
}
