/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): the sign-in request (scope, state) and
 * its answer (the code to trade for a token, and the request's state).
 */
package com.tencent.mm.opensdk.modelmsg;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.*;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope, state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle b) {
            super.toBundle(b);
            b.putString(EXTRA_SCOPE, scope);
            b.putString(EXTRA_STATE, state);
        }
    }

    public static class Resp extends BaseResp {
        public String code, state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void fromBundle(Bundle b) {
            super.fromBundle(b);
            code = b.getString(EXTRA_CODE);
            state = b.getString(EXTRA_STATE);
        }
    }
}
