/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): hears WeChat's answers, which
 * IWXAPI.handleIntent reads from the intent that started a wxapi entry activity.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
