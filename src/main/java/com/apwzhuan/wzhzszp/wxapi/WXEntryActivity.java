/*
 * Receives WeChat's callbacks: every intent, whether it creates the activity or arrives when the
 * running activity is reused, goes to a freshly built IWXAPI with this activity as the event
 * handler, and the activity finishes right after. Every response goes to the CLShare singleton's
 * onAuthResp, whatever its kind; incoming requests are ignored.
 */
package com.apwzhuan.wzhzszp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dratetia.clshare.api.CLShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** Where WeChat answers the app (its SDK calls this activity by name): hands the answer to CLShare. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CLShare.wxApi(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent rather than the one that first created
        // the activity.
        setIntent(intent);
        CLShare.wxApi(this).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        CLShare.getIns().onAuthResp(resp);
    }
}
