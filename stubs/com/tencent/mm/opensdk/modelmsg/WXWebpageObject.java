/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): a web page to share, by its URL.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public void toBundle(Bundle b) {
        b.putString(ConstantsAPI.EXTRA_WEBPAGE_URL, webpageUrl);
    }
}
