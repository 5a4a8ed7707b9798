/*
 * Dispatches messages by msg.what on the thread of the Looper it was created with. For purchase
 * results, Facebook login, invites, local prices and saved purchases, it unpacks msg.obj and
 * forwards the data to native code on the GL thread. Consume requests go straight to the GooglePay
 * wrapper, and code 6 shuts the game down. The activity is held through a WeakReference, and each
 * branch that uses it calls get() directly, so the activity must still exist when such a message
 * arrives.
 */
package ltd.yoyoo.game;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 主线程导入 消息处理
 *
 */
public class MsgHandler extends Handler {

    /**
     * Held weakly, so queued messages do not keep the activity alive.
     */
    private WeakReference<Cocos2dxActivity> mActivity;

    public MsgHandler(Cocos2dxActivity activity) {

        mActivity = new WeakReference<Cocos2dxActivity>(activity);

    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                {

                    // Code 1: msg.obj must be a MsgData. value is passed as the status, and
                    // dataMap supplies orderNum, productId, token and googleOrderId; a missing key
                    // gives null.
                    final MsgData msgDataIAP = (MsgData) msg.obj;

                    // The cast happens here on the handler thread, while the native call runs
                    // later on the GL thread. That is why the data is held in a final local.
                    mActivity.get().runOnGLThread(new Runnable() {

                        @Override
                        public void run() {

                            MsgData data = msgDataIAP;

                            Native.IapPurchaseComplete(data.value,
                                    (String) data.dataMap.get("orderNum"),
                                    (String) data.dataMap.get("productId"), (String) data.dataMap.get("token"), (String) data.dataMap.get("googleOrderId"));

                        }

                    });

                }

                break;

            case 2:

                {

                    // Code 2: msg.obj must be a MsgData, and its value is the login status sent to
                    // native code.
                    final MsgData msgDataFB = (MsgData) msg.obj;

                    mActivity.get().runOnGLThread(new Runnable() {

                        @Override
                        public void run() {

                            Native.FBLoginComplete(msgDataFB.value);

                        }

                    });

                }

                break;

            case 3:

                {

                    // Code 3: msg.obj must be a MsgDataInvite carrying the request id, invite type
                    // and recipients.
                    final MsgDataInvite msgDataIV = (MsgDataInvite) msg.obj;

                    mActivity.get().runOnGLThread(new Runnable() {

                        @Override
                        public void run() {

                            Native.FBInviteComplete(msgDataIV.reqID,
                                    msgDataIV.inviteType, msgDataIV.recipients);

                        }

                    });

                }

                break;

            case 4:

                // Codes 4 and 5 pass msg.obj unchanged to GooglePay on this handler's thread, for
                // a single consume and a multi consume respectively.
                GooglePay.Instances().consume(msg.obj);

                break;

            case 5:

            {

                GooglePay.Instances().consumeMulti(msg.obj);

            }

            break;

            case 6:

            { // 退出游戏

                // Code 6 stops the engine, then finishes the activity, then exits the process.
                // System.exit does not return, so the break after it is never reached.
                Cocos2dxHelper.end();
                mActivity.get().finish();
                System.exit(0);

            }

            break;

            case 7:

            {

                // Code 7: MsgData.value becomes the code and MsgData.str the result text.
                final MsgData msgDataPrice = (MsgData) msg.obj;

                mActivity.get().runOnGLThread(new Runnable() {

                    @Override
                    public void run() {

                        // 投递当前获得本地化货币货格

                        Native.localPriceInfoBack(msgDataPrice.value, msgDataPrice.str);

                    }

                });

            }

            break;

            case 8 : {
                // Code 8: msg.obj must be a String holding the purchase JSON.
                final String purchaseJson = (String)msg.obj;
                mActivity.get().runOnGLThread(new Runnable() {

                    @Override
                    public void run() {

                        // 保存购买信息
                        Native.IapPurchaseSaved(purchaseJson);

                    }

                });
            }
            break;

            // Unknown codes are ignored.
            default:

                break;

        }

    }

}
