/*
 * Stand-in for WeChat's open SDK (com.tencent.mm.opensdk): an image to share, as the bytes of an
 * image file.
 */
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    @Override
    public void toBundle(Bundle b) {
        b.putByteArray(ConstantsAPI.EXTRA_IMAGE_DATA, imageData);
    }
}
