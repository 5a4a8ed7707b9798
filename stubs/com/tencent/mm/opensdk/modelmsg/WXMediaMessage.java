// Stand-in for WeChat's open SDK: a message to share (title, description, thumbnail, content).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title, description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }

    public WXMediaMessage(IMediaObject object) {
        mediaObject = object;
    }
}
