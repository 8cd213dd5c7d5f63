/*
 * Holds the injected dependencies for the IM message screen and builds preview text for a
 * TIMMessage from its last element. getMessageDisplay maps built-in element types to fixed
 * bracketed labels and reads the JSON body of custom elements to choose a label or pull text out
 * of them. It keeps no state and makes no network calls.
 */
package com.elravo.liaoliao.im.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.elravo.base.base.AppBasePresenter;
import com.elravo.liaoliao.im.mvp.contract.ImMsgContract;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgAgreeWx;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgAskWx;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgBase;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgSystem;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ImMsgPresenter extends AppBasePresenter<ImMsgContract.Model, ImMsgContract.View> {
    /**
     * Injected by the DI framework; onDestroy releases these references after the base cleanup.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public ImMsgPresenter(ImMsgContract.Model model, ImMsgContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Returns "" for a message with no elements, or for group system, group tips, profile tips and
     * invalid elements. Text elements give their own text, and other built-in types give a
     * bracketed label.
     */
    private String getMessageDisplay(TIMMessage message) {
        String desc = "";
        int elemcnt = message.getElementCount();
        if (elemcnt > 0) {
            // 获取最后一个元素
            TIMElem elem = message.getElement(message.getElementCount() - 1);
            switch (elem.getType()) {
                case GroupSystem:
                case GroupTips:
                case ProfileTips:
                case Invalid:
                    desc = "";
                    break;
                case Text:
                    TIMTextElem textElem = (TIMTextElem) elem;
                    desc = textElem.getText();
                    break;
                case Image:
                    desc = "[图片]";
                    break;
                case Sound:
                    desc = "[语音]";
                    break;
                case File:
                    desc = "[文件]";
                    break;
                case Face:
                    desc = "[表情]";
                    break;
                case Location:
                    desc = "[定位]";
                    break;
                case Video:
                    desc = "[视频]";
                    break;
                // The custom body is decoded once into TIMCustomMsgBase to read its type. Types
                // 99, 7 and 8 then parse the same bytes again into their own classes to read the
                // context text.
                case Custom:
                    TIMCustomElem custom = (TIMCustomElem) elem;
                    try {
                        // new String(byte[]) uses the platform's default charset to decode the
                        // payload.
                        String json = new String(custom.getData());
                        Gson gson = new Gson();
                        int type = gson.fromJson(json, TIMCustomMsgBase.class).getType();
                        switch (type) {
                            case 1:
                                desc = "[定位]";
                                break;
                            case 2:
                                desc = "[红包]";
                                break;
                            case 3:
                                desc = "[阅后即焚图片]";
                                break;
                            case 4:
                                desc = "[阅后即焚视频]";
                                break;
                            case 5:
                                desc = "[图片]";
                                break;
                            case 6:
                                desc = "[视频]";
                                break;
                            case 30:
                                desc = "[礼物]";
                                break;
                            case 20:
                                desc = "[火眼验真]";
                                break;
                            case 99:
                                TIMCustomMsgSystem msg = gson.fromJson(new String(custom.getData()), TIMCustomMsgSystem.class);
                                desc = msg.getContext();
                                break;
                            case 7:
                                TIMCustomMsgAskWx askWx = gson.fromJson(new String(custom.getData()), TIMCustomMsgAskWx.class);
                                desc = askWx.getContext();
                                break;
                            case 8:
                                TIMCustomMsgAgreeWx agreeWx = gson.fromJson(new String(custom.getData()), TIMCustomMsgAgreeWx.class);
                                desc = agreeWx.getContext();
                                break;
                            // Any type that is not listed, including 100, gets the
                            // unsupported-message text here.
                            default:
                                desc = "当前版本不支持该消息";
                                break;
                        }
                        // Type 100 then overrides that text: it takes the offline push description
                        // when push settings exist, and otherwise the element's own desc.
                        if (type == 100) {
                            if (message.getOfflinePushSettings() != null) {
                                desc = message.getOfflinePushSettings().getDescr();
                            } else {
                                desc = custom.getDesc();
                            }
                        }
                    } catch (Exception e) {
                        desc = new String(custom.getData());
                    }
                    break;
                default:
                    desc = "当前版本不支持该消息";
                    break;
            }
        }
        return desc;
    }
}
