package ltd.yoyoo.game;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Google IAP 接口
 *
 */
public class GooglePay {

    /**
     * 是否是版本 V4 及其之后的版本
     */
    private boolean _isV4 = false;
    /**
     * google IAP 实例
     */
    private static GoogleIapV4 _payInstance;

    /**
     * Creates the delegate only once, since _payInstance is static and shared. _isV4 belongs to
     * the instance and is set only by the call that created the delegate.
     */
    private void init() {
        if (_payInstance == null) {
            _payInstance = GoogleIapV4.Instances();
            _isV4 = true;
        }
    }

    /**
     * google IAP 单例
     */
    private static GooglePay _sIns = null;

    /**
     * Builds the single instance on first use and runs init, so every method below can use
     * _payInstance directly.
     */
    public static GooglePay Instances() {
        if (_sIns == null) {
            _sIns = new GooglePay();
            _sIns.init();
        }
        return _sIns;
    }

    /**
     * 设置 CONTEXT 上下文
     *
     * 这里是通过 Cocos2dxActivity 引用进行赋值
     *
     * @param ctx
     */
    public void setAppContext(Cocos2dxActivity ctx) {
        _payInstance.setAppContext(ctx);
    }

    /**
     * 支持 多个 消化 预消化 商品接入
     *
     * @param obj
     */
    public void consumeMulti(Object obj) {
        _payInstance.consumeMulti(obj);
    }

    /**
     * 是否是空闲状态
     *
     * @return
     */
    public boolean isIdle() {
        String letme = " cocos2d-x\u00a0debug\u00a0info >>> IapIsIdle----3 ";
        Log.i("GooglePay",letme);
        return _payInstance.isIdle();
    }

    /**
     * 相关消化接口
     *
     * @param obj
     */
    public void consume(Object obj) {
        _payInstance.consume(obj);
    }

    /**
     * 退出游戏的 预处理动作
     */
    public void disposeWhenFinished() {
        _payInstance.disposeWhenFinished();
    }

    /**
     * google IAP 上网流程
     *
     * , 调用google IAP 包括 显示IAP 界面,及上网流程等.
     *
     * @param productId 产品ID 原始参数以字符串方式传递过来
     * @param orderNum  订单ID 原始参数以字符串方式传递过来
     */
    public void startPurchase(String productId, String orderNum) {
        _payInstance.startPurchase(productId, orderNum);
    }

    /**
     * IAP 初始化
     *
     * 进入游戏后调用IAP 初始化流程
     */
    public void initIap() {
        _payInstance.initIap();
    }

    /**
     * 请求本地化货币价格
     *
     * @param skuList
     * @return
     */
    public boolean requestLocalPriceInformation(ArrayList<String> skuList) {
        return _payInstance.requestLocalPriceInformation(skuList);
    }

    /**
     * 支付回调接口
     *
     * , 该接口请并不在我们这里进行派发后续,需要继续在 IAP 接入中进行派发.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns the delegate's result unchanged. The caller decides what to do when the result
        // is false.
        return _payInstance.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否支持IAP,
     *
     * 参数 原始的是以int 回传给 js 端口进行调用
     *
     * @return
     */
    public int getGoogleBillingSupported() {
        // JsInterface.Helper puts this int into JSON as is, for example {"supported" : 1}.
        return _payInstance.getGoogleBillingSupported();
    }

    /**
     * 在 Activity 恢复时通知 IAP
     */
    public void onResume() {
        _payInstance.onResume();
    }
}
