/*
 * Shares the current ShareData as a WeChat web page. setShareData and setShareListener must both
 * be called before share, because share reads both without null checks. share reports start, then
 * either fail or success, to the listener.
 */
package com.tormeren.gameshell.share.core;

import androidx.fragment.app.FragmentActivity;

import com.dratetia.clshare.api.CLShare;
import com.dratetia.clshare.impl.AShareManager;
import com.dratetia.clshare.impl.EnumShareChannel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tormeren.gameshell.share.core.model.ShareData;

/** Shares a page's link to WeChat. */
public class ShareController extends AShareManager {

    private final FragmentActivity activity;
    private ShareData shareData;
    private OnShareListener shareListener;

    public ShareController(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void share(EnumShareChannel channel) {
        // Start is reported for every call, even one that ends at once because WeChat is missing.
        shareListener.shareStart(channel);
        IWXAPI api = CLShare.wxApi(activity);
        if (!api.isWXAppInstalled()) {
            shareListener.shareFail(channel);
            return;
        }
        // Only the url and title of the ShareData are sent. Its image and imageUrl are not used
        // here.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareData.url));
        message.title = shareData.title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // Only TYPE_WECHAT_TIMELINE posts to the timeline. Every other channel goes to a chat.
        req.scene = channel == EnumShareChannel.TYPE_WECHAT_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq tells whether the request was handed to WeChat, so success means it was handed
        // over, not that the user finished sharing.
        if (api.sendReq(req)) {
            shareListener.shareSuccess(channel);
        } else {
            shareListener.shareFail(channel);
        }
    }
}
