/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): the command types that tell requests and
 * answers apart, and the intent extras that carry them to WeChat and back: the type, and each
 * public field of the request or answer (and of the message it holds) as "wx_" + its name.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1, COMMAND_SENDMESSAGE_TO_WX = 2, COMMAND_PAY_BY_WX = 5;

    public static final String EXTRA_PREFIX = "wx_", EXTRA_TYPE = "wx_type", EXTRA_ERR_CODE = "wx_errCode",
            EXTRA_ERR_STR = "wx_errStr", EXTRA_APP_ID = "wx_appId", EXTRA_PARTNER_ID = "wx_partnerId",
            EXTRA_PREPAY_ID = "wx_prepayId", EXTRA_PACKAGE_VALUE = "wx_packageValue",
            EXTRA_NONCE_STR = "wx_nonceStr", EXTRA_TIME_STAMP = "wx_timeStamp", EXTRA_SIGN = "wx_sign",
            EXTRA_EXT_DATA = "wx_extData", EXTRA_RETURN_KEY = "wx_returnKey", EXTRA_SCOPE = "wx_scope",
            EXTRA_STATE = "wx_state", EXTRA_CODE = "wx_code", EXTRA_SCENE = "wx_scene", EXTRA_TITLE = "wx_title",
            EXTRA_DESCRIPTION = "wx_description", EXTRA_THUMB_DATA = "wx_thumbData",
            EXTRA_IMAGE_DATA = "wx_imageData", EXTRA_WEBPAGE_URL = "wx_webpageUrl";
}
