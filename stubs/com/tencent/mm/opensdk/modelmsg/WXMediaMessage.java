/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): a message to share, its title,
 * description, thumbnail and content (image or web page).
 */
package com.tencent.mm.opensdk.modelmsg;

import static com.tencent.mm.opensdk.constants.ConstantsAPI.*;

import android.os.Bundle;

public class WXMediaMessage {
    public String title, description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
        void toBundle(Bundle b);
    }

    public WXMediaMessage(IMediaObject object) {
        mediaObject = object;
    }

    void toBundle(Bundle b) {
        b.putString(EXTRA_TITLE, title);
        b.putString(EXTRA_DESCRIPTION, description);
        b.putByteArray(EXTRA_THUMB_DATA, thumbData);
        mediaObject.toBundle(b);
    }
}
