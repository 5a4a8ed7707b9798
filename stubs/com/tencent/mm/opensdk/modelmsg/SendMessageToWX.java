/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): the share request, a message for a
 * scene (chat, moments...).
 */
package com.tencent.mm.opensdk.modelmsg;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.*;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return COMMAND_SENDMESSAGE_TO_WX;
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putInt(EXTRA_SCENE, scene);
            message.toBundle(b);
        }
    }
}
