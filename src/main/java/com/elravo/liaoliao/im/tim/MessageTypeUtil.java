/*
 * Turns IM messages and custom payloads into short preview labels in brackets. For example, an
 * image gives [图片]. getMessageExtra reads a type code from a custom JSON payload and maps it to a
 * label. getMessageDesc prefers the message's offline push description. Otherwise it inspects the
 * first element and combines the element's SDK class with the same custom type codes. Both methods
 * create a new Gson per call and read the code through the TIMCustomMsgBase shape.
 */
package com.elravo.liaoliao.im.tim;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgBase;
import com.elravo.liaoliao.im.tim.custom.TIMCustomMsgSystem;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;

public class MessageTypeUtil {
    /**
     * Null or empty text gives the generic custom label, and so does any code not listed. For
     * example, a payload whose type parses as 30 yields [礼物]. Parse errors are not caught here, so
     * Gson's exception reaches the caller.
     */
    public static String getMessageExtra(String text) {
        if (TextUtils.isEmpty(text)) {
            return "[自定义消息]";
        }
        int type = new Gson().fromJson(text, TIMCustomMsgBase.class).getType();
        if (type == 5) {
            return "[图片]";
        } else if (type == 1) {
            return "[位置信息]";
        } else if (type == 6) {
            return "[视频]";
        } else if (type == 3) {
            return "[阅后即焚图片]";
        } else if (type == 4) {
            return "[阅后即焚视频]";
        } else if (type == 2) {
            return "[红包]";
        } else if (type == 20) {
            return "[鉴真邀请]";
        } else if (type == 30) {
            return "[礼物]";
        }
        return "[自定义消息]";
    }

    public static String getMessageDesc(TIMMessage msg) {
        // A non-empty push description takes precedence over any element content.
        if (msg.getOfflinePushSettings() != null && !TextUtils.isEmpty(msg.getOfflinePushSettings().getDescr())) {
            return msg.getOfflinePushSettings().getDescr();
        } else {
            if (msg.getElementCount() > 0) {
                // Only the first element is examined. Any later elements never affect the label.
                TIMElem timElem = msg.getElement(0);
                int timCustomType = -1;
                if (timElem instanceof TIMCustomElem) {
                    // The payload is parsed before the chain because some branches accept either a
                    // built-in element class or a custom code. Empty or non-JSON data has no code.
                    try {
                        timCustomType = new Gson().fromJson(new String(((TIMCustomElem) timElem).getData()), TIMCustomMsgBase.class).getType();
                    } catch (JsonParseException | NullPointerException e) {
                        timCustomType = -1;
                    }
                }

                // Branch order matters. Text, sound, file and face match by class alone. Image,
                // location and video match either by class or by custom code 5, 1 and 6. Codes 3
                // and 4 share a single label here, whereas getMessageExtra gives them separate
                // labels.
                if (timElem instanceof TIMTextElem) {
                    return ((TIMTextElem) timElem).getText();
                } else if (timElem instanceof TIMSoundElem) {
                    return "[语音]";
                } else if (timElem instanceof TIMFileElem) {
                    return "[文件]";
                } else if (timElem instanceof TIMImageElem || timCustomType == 5) {
                    return "[图片]";
                } else if (timElem instanceof TIMFaceElem) {
                    return "[表情]";
                } else if (timElem instanceof TIMLocationElem || timCustomType == 1) {
                    return "[位置信息]";
                } else if (timElem instanceof TIMVideoElem || timCustomType == 6) {
                    return "[视频]";
                } else if (timCustomType == 3 || timCustomType == 4) {
                    return "[阅后即焚]";
                } else if (timCustomType == 2) {
                    return "[红包]";
                }else if (timCustomType == 20) {
                    return "[鉴真邀请]";
                } else if (timCustomType == 30) {
                    return "[礼物]";
                }else if (timCustomType == 99) {
                    // timCustomType is 99 only when the element is a TIMCustomElem, so this cast
                    // holds. The payload is parsed a second time as TIMCustomMsgSystem, and its
                    // getContext value becomes the preview.
                    return new Gson().fromJson(new String(((TIMCustomElem) timElem).getData()), TIMCustomMsgSystem.class).getContext();
                }
            }
        }
        // Returned when there are no elements, or when the first element matches no branch, for
        // example a custom element with an unknown or unparsable code.
        return "";
    }
}
