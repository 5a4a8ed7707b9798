// PLACEHOLDER (issue 7): compile-only
package com.tencent.mm.opensdk.modelpay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign, extData;
}
