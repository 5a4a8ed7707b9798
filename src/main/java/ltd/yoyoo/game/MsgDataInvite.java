/*
 * Holds one invite result: the request id, the invite type and the recipients, as given to the
 * constructor.
 */
package ltd.yoyoo.game;

/**
 * FaceBook 邀请结果, 投递给 MsgHandler (what 3).
 */
public class MsgDataInvite {
    public String reqID;
    public String inviteType;
    public String[] recipients;

    public MsgDataInvite(String reqID, String inviteType, String[] recipients) {
        this.reqID = reqID;
        this.inviteType = inviteType;
        this.recipients = recipients;
    }
}
