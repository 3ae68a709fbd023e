/*
 * Receives the WeChat SDK's result intent, passes the payment response to PayManager and closes.
 * The API object is built in onCreate from the manifest's wx.pay.appid meta-data, and onNewIntent
 * uses it, so it relies on onCreate having run first.
 */
package com.ellerix.parent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ellerix.pay.PayManager;
import com.ellerix.common.utils.ManifestUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat hands the result of a payment back to this activity, which passes it to PayManager. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ManifestUtils.getMetaData(this, "wx.pay.appid"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayManager.getInstance().dispatchResult(resp);
        finish();
    }
}
