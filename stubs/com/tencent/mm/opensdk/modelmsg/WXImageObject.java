// Stand-in for WeChat's open SDK: an image to share, as the bytes of its file.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
}
