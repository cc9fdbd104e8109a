// Stand-in for the Kuaishou ad SDK (not served by any registry): the SDK's Activity, empty here.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class FeedDownloadActivity extends Activity {
}
