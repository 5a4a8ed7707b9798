package ltd.yoyoo.game;

import java.util.HashMap;

/**
 * 投递给 MsgHandler 的消息数据: a result code, a text, and named fields.
 */
public class MsgData {
    public int value;
    public String str;
    public HashMap<String, Object> dataMap = new HashMap<String, Object>();

    public MsgData(int value, String str) {
        this.value = value;
        this.str = str;
    }
}
