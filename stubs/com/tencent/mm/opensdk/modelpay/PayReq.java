/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): the pay request; extData comes back in
 * the answer (PayResp).
 */
package com.tencent.mm.opensdk.modelpay;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.*;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign, extData;

    @Override
    public int getType() {
        return COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle b) {
        super.toBundle(b);
        b.putString(EXTRA_APP_ID, appId);
        b.putString(EXTRA_PARTNER_ID, partnerId);
        b.putString(EXTRA_PREPAY_ID, prepayId);
        b.putString(EXTRA_PACKAGE_VALUE, packageValue);
        b.putString(EXTRA_NONCE_STR, nonceStr);
        b.putString(EXTRA_TIME_STAMP, timeStamp);
        b.putString(EXTRA_SIGN, sign);
        b.putString(EXTRA_EXT_DATA, extData);
    }
}
