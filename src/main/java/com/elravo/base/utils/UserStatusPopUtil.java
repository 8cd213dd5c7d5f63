/*
 * Turns server permission and review results into prompts the user sees. Each public entry point
 * takes a reason or needDone string and compares it, in a fixed order, with the toString of
 * RightsStatus or NeedDoneState constants. It then shows a toast, opens an XPopup dialog, starts a
 * screen through ARouter, or hands control back to the caller through PopupListener or
 * WxPopupListener. The real-person prompts are shared helpers that the chat, Wx and release flows
 * call for their verification cases. The class keeps no state: the UserService provider is looked
 * up on each call, and only its user detail is read.
 */
package com.elravo.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.elravo.base.R;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.base.RightsStatus;
import com.elravo.base.dialog.CommonFaceRealPop;
import com.elravo.base.dialog.CustomPopup;
import com.elravo.base.dialog.IndexChatFreelyPop;
import com.elravo.base.dialog.IndexChatVipPop;
import com.elravo.base.dialog.VipOrAuthPopup;
import com.elravo.base.entity.PersonChatBean;
import com.elravo.base.entity.PersonWeChatBean;
import com.elravo.base.entity.RightsCardBean;
import com.elravo.base.entity.SuccessResult;
import com.elravo.base.router.provider.UserService;

/**
 * Static-only helper; every method builds its dialogs from the caller's Context, so each call must
 * run on the UI thread with a Context that can host a popup.
 */
public class UserStatusPopUtil {

    // 必须完成真人认证
    public static boolean showRealMan(Context context, String title,String auth, CustomPopup.PopupListener listener) {
        // The provider is resolved once, before the popup exists, but getUserDetail is read only
        // inside confirm, so the routing uses the user state at the moment the button is tapped.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        ((CommonFaceRealPop) new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .asCustom(new CommonFaceRealPop(context)))
                .setTvTip(title)
                .setTvConfirm(auth)
                .setCuListener(new CommonFaceRealPop.CuListener() {
                    // Confirm routes away without dismissing, and this popup disables outside
                    // touches, back presses and drag. It therefore stays on screen under the new
                    // page until cancel is tapped.
                    @Override
                    public void confirm(CommonFaceRealPop popup) {

                        // Verification screen choice: only a user with neither the real-man flag
                        // nor a face record goes to the hint screen. Any user with at least one of
                        // the two flags goes to the auth center. For example, isRealMan=false and
                        // isHasFace=true leads to AuthCenterActivity.
                        if (!userService.getUserDetail().isRealMan() && !userService.getUserDetail().isHasFace()) {
                            ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                        } else {
                            ARouter.getInstance().build("/authentication/AuthCenterActivity").navigation();
                        }
                    }

                    // Cancel is the only exit from this blocking popup, and it is also the only
                    // place the caller's listener is notified.
                    @Override
                    public void cancel(CommonFaceRealPop popup) {
                        popup.dismiss();
                        // The listener receives onOther with a null argument, so an implementation
                        // must not dereference the value it is given here.
                        listener.onOther(null);
                    }
                }).show();
        // Returns false on every path; the value says nothing about the user's choice, which
        // arrives later through the popup callbacks.
        return false;
    }

    // 真人认证提示
    public static boolean showOnlyRealMan(Context context, String title,String tip, String auth) {
        // Same provider lookup as showRealMan, but this popup uses XPopup's default dismiss
        // behaviour, so it can also be closed by touching outside or pressing back.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        ((CommonFaceRealPop) new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(new CommonFaceRealPop(context)))
                .setTvTip(title)
                .setTvConfirm(auth)
                .setCuListener(new CommonFaceRealPop.CuListener() {
                    @Override
                    public void confirm(CommonFaceRealPop popup) {
                        // The popup is dismissed before routing, unlike showRealMan, so returning
                        // from the verification screen does not bring the prompt back.
                        popup.dismiss();
                        // Same rule as in showRealMan: AuthHintActivity only when both the
                        // real-man and face flags are false, otherwise AuthCenterActivity.
                        if (!userService.getUserDetail().isRealMan() && !userService.getUserDetail().isHasFace()) {
                            ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                        } else {
                            ARouter.getInstance().build("/authentication/AuthCenterActivity").navigation();
                        }
                    }

                    // Cancel only closes the dialog; no caller callback exists in this variant, so
                    // a caller cannot observe the dismissal.
                    @Override
                    public void cancel(CommonFaceRealPop popup) {
                        popup.dismiss();
                    }
                }).show();
        // Always false, as in showRealMan; the caller gets no outcome here.
        return false;
    }

    /**
     * Convenience overload used throughout this class; it passes null for the tip argument and
     * keeps the title and button text.
     */
    public static boolean showOnlyRealMan(Context context, String title,String auth) {
        return showOnlyRealMan(context, title,null,auth);
    }


    /**
     * Maps a private-chat permission result to a prompt. Branches are tried in the order written,
     * and the first reason that matches wins. Outcomes that need the caller (picking a card,
     * sending a gift) are reported through popupListener, so it must be non-null whenever the
     * reason can be NoRightsHasCards or ODNeedGift.
     */
    public static void showPrivateChat(Activity mContext, PersonChatBean personChatBean, PopupListener popupListener) {
        // An empty or null reason means there is nothing to route on, so the server message is
        // shown as a toast and the method stops. Because of this guard, the later
        // getReason().equals(...) calls cannot hit a null reason.
        if (StringUtils.isEmpty(personChatBean.getReason())) {
            ToastUtils.showShort(personChatBean.getMsg());
            return;
        }

        // Looked up for every non-empty reason, although only the two card branches below read it
        // to decide between the VIP and non-VIP dialogs.
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();

        // Each reason is compared with the constant's toString, so the server string must spell
        // the enum name exactly; a case difference falls through to the final toast.
        if (RightsStatus.NoRealMan.toString().equals(personChatBean.getReason())) {
            // Real-person verification for chat reuses the shared dialog with a fixed
            // chat-specific title and button text; nothing is reported back to popupListener.
            showOnlyRealMan(mContext,"为保障平台真实社交环境，继续聊天请完成真人认证！","立即认证");
        } else if (RightsStatus.NoRights.toString().equals(personChatBean.getReason())) {
            // For NoRights and MissRightsCard, the server message alone is enough, so no dialog is
            // built.
            ToastUtils.showShort(personChatBean.getMsg());
        } else if (RightsStatus.MissRightsCard.toString().equals(personChatBean.getReason())) {
            // Same handling as NoRights; kept as its own branch so this reason never reaches the
            // later checks.
            ToastUtils.showShort(personChatBean.getMsg());
        } else if (personChatBean.getReason().equals(RightsStatus.DataAudition.toString())) {
            //去审核进度页
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.broadcast_ic_processing_tip)
                            .setTitleText("你暂不能发私聊")
                            .setContent("你的资料审核中，审核完毕后再发私聊。")
                            .setConfirmText("查看审核进度")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Data still under review: the dialog offers the review-progress
                                // screen, and the user cannot proceed to chat from here.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    // Navigation is started before dismissing; both run inside the
                                    // same click, so the popup closes as the review screen opens.
                                    ARouter.getInstance().build("/review/review_processing").navigation();
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (personChatBean.getReason().equals(RightsStatus.ModifyAuditData.toString())) {
            //去审核进度页
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.broadcast_ic_processing_error)
                            .setTitleText("你暂不能发私聊")
                            .setContent("你的资料存在问题或正在审核中。")
                            .setConfirmText("查看问题")
                            .setCuListener(new CustomPopup.CuListener() {
                                // ModifyAuditData uses the error image and a "view problem" button
                                // but opens the same review-progress route as DataAudition.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    // Same order as the DataAudition branch: route first, then
                                    // dismiss.
                                    ARouter.getInstance().build("/review/review_processing").navigation();
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (NeedDoneState.Suspicious.toString().equals(personChatBean.getReason())) {
            // The Suspicious value belongs to NeedDoneState, not RightsStatus. It is still
            // compared against the same reason string, so both enums share one string space here.
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.review_ic_goddess_suspicious)
                            .setTitleText("暂时无法发起私聊")
                            .setContent("你的账号行为可疑，暂无法发起私聊")
                            .setConfirmText("知道了")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Both buttons only close the dialog; a suspicious account is
                                // given no action to take.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (RightsStatus.NoRightsCard.toString().equals(personChatBean.getReason())) {
            // For NoRightsCard, the user's VIP flag decides between a plain card prompt for VIPs
            // and an upgrade-or-use-card prompt for everyone else.
            if (service.getUserDetail().isVip()) {
                // The VIP dialog text is built from server fields. For example, cardName "X" and
                // rightsNum 3 give the title "使用X可发私聊" and the content "今日已用完3次权益".
                new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(mContext)
                                .setLayOutId(R.layout.index_pop_chat_nomal)
                                .setTitleText(String.format("使用%s可发私聊", personChatBean.getCardName()))
                                .setContent("今日已用完" + personChatBean.getRightsNum() + "次权益")
                                .setConfirmText(String.format("使用%s", personChatBean.getCardName()))
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Confirm copies the card type, count and name into a
                                    // RightsCardBean and opens the exchange screen.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        popup.dismiss();
                                        // The bean is created inside the click, so it reflects
                                        // personChatBean as it is when the button is tapped.
                                        RightsCardBean rightsCardBean = new RightsCardBean();
                                        rightsCardBean.setCardType(personChatBean.getCardType());
                                        rightsCardBean.setNumber(personChatBean.getCardNumber());
                                        rightsCardBean.setCardName(personChatBean.getCardName());
                                        // 无权益对应的权益卡
                                        ARouter.getInstance().build("/index/ExchangeRightsActivity")
                                                .withSerializable("rightsCardBean", rightsCardBean)
                                                .navigation(mContext, 99);
                                    }

                                    // Cancel closes the dialog without reaching the exchange
                                    // screen.
                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else {
                // In the non-VIP path the bean is built before the dialog is shown, so the
                // captured bean holds the values from this call even if personChatBean changes
                // afterwards.
                RightsCardBean rightsCardBean = new RightsCardBean();
                rightsCardBean.setCardType(personChatBean.getCardType());
                rightsCardBean.setNumber(personChatBean.getCardNumber());
                rightsCardBean.setCardName(personChatBean.getCardName());
                // IndexChatFreelyPop is given only a confirm callback, so no other button reaches
                // the caller or the exchange screen from this dialog.
                new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new IndexChatFreelyPop(mContext)
                                .setMainTitleText("升级VIP可去私聊")
                                .setHintTitleText("非VIP用户暂无去私聊权益")
                                .setTitleText(String.format("使用%s", personChatBean.getCardName()))
                                .setTitleContent(personChatBean.getCardName())
                                .setIndexChatFreelyListener(new IndexChatFreelyPop.IndexChatFreelyListener() {
                                    // Confirm opens the exchange screen for a result with request
                                    // code 99, the same code the VIP path uses, so the caller
                                    // handles both paths alike.
                                    @Override
                                    public void confirm(IndexChatFreelyPop pop) {
                                        // Dismiss comes first so the popup is gone before the
                                        // exchange screen starts.
                                        pop.dismiss();
                                        // 无权益对应的权益卡
                                        ARouter.getInstance().build("/index/ExchangeRightsActivity")
                                                .withSerializable("rightsCardBean", rightsCardBean)
                                                .navigation(mContext, 99);
                                    }

                                })).show();
            }
        } else if (RightsStatus.NoRightsHasCards.toString().equals(personChatBean.getReason())) {
            // NoRightsHasCards means the user already owns cards, so neither path opens the
            // exchange screen; card use is delegated to popupListener.onOtherWx.
            if (service.getUserDetail().isVip()) {
                // The VIP confirm button reads "use 1 card", naming the card from the server; for
                // example, cardName "X" gives "使用1张X".
                new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(mContext)
                                .setLayOutId(R.layout.index_pop_chat_nomal)
                                .setTitleText(String.format("使用%s可发私聊", personChatBean.getCardName()))
                                .setContent("今日已用完" + personChatBean.getRightsNum() + "次权益")
                                .setConfirmText(String.format("使用1张%s", personChatBean.getCardName()))
                                .setCuListener(new CustomPopup.CuListener() {
                                    // The caller's onOtherWx performs the card use; this class
                                    // only shows the prompt.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        // The dialog is dismissed before calling back, so a caller
                                        // that opens another popup does not stack it on this one.
                                        popup.dismiss();
                                        popupListener.onOtherWx();
                                    }

                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else {
                // Unlike the other dialogs here, this builder does not set isDestroyOnDismiss and
                // uses XPopup's defaults.
                new XPopup.Builder(mContext)
                        .asCustom(new IndexChatVipPop(mContext)
                                .setIndexChatListener(new IndexChatVipPop.IndexChatListener() {
                                    // Becoming VIP goes to the membership page and tells the
                                    // caller nothing.
                                    @Override
                                    public void confirmVip(IndexChatVipPop pop) {
                                        // Closed before navigating so the popup does not remain
                                        // behind the membership page.
                                        pop.dismiss();
                                        // 去开通会员页
                                        ARouter.getInstance().build("/mine/vipPageActivity").navigation();
                                    }

                                    // Choosing to use a card in the non-VIP dialog ends in the
                                    // same onOtherWx callback as the VIP confirm above.
                                    @Override
                                    public void confirmAuth(IndexChatVipPop pop) {
                                        pop.dismiss();
                                        // 去挑选
                                        popupListener.onOtherWx();
                                    }

                                    // Cancel neither navigates nor notifies the caller.
                                    @Override
                                    public void cancel(IndexChatVipPop pop) {
                                        pop.dismiss();
                                    }
                                })).show();
            }
        } else if (RightsStatus.ODNeedGift.toString().equals(personChatBean.getReason())) {
            // 其它用户需要礼物
            popupListener.onOtherChat();
        } else {
            // Any reason not matched above, including unknown server values, ends as a toast of
            // the server message.
            ToastUtils.showShort(personChatBean.getMsg());
        }
    }


    /**
     * Counterpart of showPrivateChat for the Wx request result. It shares the first six branches
     * and adds the NoOpenWeiXin, NoWeiXin, WaitAuthWeiXin and ToOpenDialog cases. It reports to a
     * WxPopupListener, which must be non-null for the card and contact reasons.
     */
    public static void showPrivateWx(Activity mContext, PersonWeChatBean personChatBean, WxPopupListener popupListener) {
        // The same empty-reason guard as showPrivateChat; it also keeps the later equals calls on
        // getReason from seeing null.
        if (StringUtils.isEmpty(personChatBean.getReason())) {
            ToastUtils.showShort(personChatBean.getMsg());
            return;
        }
        // Only the two card branches read the VIP flag from this provider.
        UserService service = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Verification uses the same chat-worded title as the private-chat flow.
        if (RightsStatus.NoRealMan.toString().equals(personChatBean.getReason())) {
            showOnlyRealMan(mContext,"为保障平台真实社交环境，继续聊天请完成真人认证！","立即认证");
        } else if (RightsStatus.NoRights.toString().equals(personChatBean.getReason())) {
            // NoRights and MissRightsCard are reported only as a toast, as in the chat flow.
            ToastUtils.showShort(personChatBean.getMsg());
        } else if (RightsStatus.MissRightsCard.toString().equals(personChatBean.getReason())) {
            // Separate branch with the same effect as NoRights.
            ToastUtils.showShort(personChatBean.getMsg());
        } else if (personChatBean.getReason().equals(RightsStatus.DataAudition.toString())) {
            //去审核进度页
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.broadcast_ic_processing_tip)
                            .setTitleText("你暂不能发私聊")
                            .setContent("你的资料审核中，审核完毕后再发私聊。")
                            .setConfirmText("查看审核进度")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Opens the review-progress route; the dialog text is identical to
                                // the chat flow.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    // Route first, then dismiss, as elsewhere in this class.
                                    ARouter.getInstance().build("/review/review_processing").navigation();
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (personChatBean.getReason().equals(RightsStatus.ModifyAuditData.toString())) {
            //去审核进度页
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.broadcast_ic_processing_error)
                            .setTitleText("你暂不能发私聊")
                            .setContent("你的资料存在问题或正在审核中。")
                            .setConfirmText("查看问题")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Error-image variant of the review prompt; it goes to the same
                                // review-progress route.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    // Same order of navigation and dismissal as the DataAudition
                                    // branch.
                                    ARouter.getInstance().build("/review/review_processing").navigation();
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (NeedDoneState.Suspicious.toString().equals(personChatBean.getReason())) {
            // Suspicious accounts get an information-only dialog with no follow-up action.
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.review_ic_goddess_suspicious)
                            .setTitleText("暂时无法发起私聊")
                            .setContent("你的账号行为可疑，暂无法发起私聊")
                            .setConfirmText("知道了")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Both callbacks only close the dialog.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (RightsStatus.NoRightsCard.toString().equals(personChatBean.getReason())) {
            // The VIP flag picks the dialog; both paths end at the exchange screen.
            if (service.getUserDetail().isVip()) {
                // The content counts the free add uses already spent. For example, rightsNum 2
                // gives "今日已用完2次免费添加权益".
                new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(mContext)
                                .setLayOutId(R.layout.index_pop_chat_nomal)
                                .setContent("今日已用完" + personChatBean.getRightsNum() + "次免费添加权益")
                                .setConfirmText(String.format("使用%s", personChatBean.getCardName()))
                                .setTitleText(String.format("使用%s可添加微信", personChatBean.getCardName()))
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Confirm builds the card bean at tap time and starts the
                                    // exchange screen.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        popup.dismiss();
                                        // Request code 96, not 99 as in the chat flow, so one
                                        // Activity's onActivityResult can tell which flow the
                                        // exchange came from.
                                        RightsCardBean rightsCardBean = new RightsCardBean();
                                        rightsCardBean.setCardType(personChatBean.getCardType());
                                        rightsCardBean.setNumber(personChatBean.getCardNumber());
                                        rightsCardBean.setCardName(personChatBean.getCardName());
                                        // 无权益对应的权益卡
                                        ARouter.getInstance().build("/index/ExchangeRightsActivity")
                                                .withSerializable("rightsCardBean", rightsCardBean)
                                                .navigation(mContext, 96);
                                    }

                                    // Cancel leaves without exchanging.
                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else {
                // Non-VIP prompt with only a confirm callback; the bean is built inside the click,
                // unlike the chat flow.
                new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new IndexChatFreelyPop(mContext)
                                .setMainTitleText("升级VIP可加微信")
                                .setHintTitleText("非VIP用户暂无加微信权益")
                                .setTitleText(String.format("使用%s", personChatBean.getCardName()))
                                .setTitleContent(personChatBean.getCardName())
                                .setIndexChatFreelyListener(new IndexChatFreelyPop.IndexChatFreelyListener() {
                                    // Confirm copies type, number and name into a fresh
                                    // RightsCardBean and starts the exchange screen with request
                                    // code 96.
                                    @Override
                                    public void confirm(IndexChatFreelyPop pop) {
                                        pop.dismiss();
                                        // Built after dismiss, in the same click, from the
                                        // personChatBean captured by this call.
                                        RightsCardBean rightsCardBean = new RightsCardBean();
                                        rightsCardBean.setCardType(personChatBean.getCardType());
                                        rightsCardBean.setNumber(personChatBean.getCardNumber());
                                        rightsCardBean.setCardName(personChatBean.getCardName());
                                        // 无权益对应的权益卡
                                        ARouter.getInstance().build("/index/ExchangeRightsActivity")
                                                .withSerializable("rightsCardBean", rightsCardBean)
                                                .navigation(mContext, 96);
                                    }

                                })).show();
            }
        } else if (RightsStatus.NoRightsHasCards.toString().equals(personChatBean.getReason())) {
            // The user already holds cards, so fetching the contact is delegated to the caller
            // through onfetchWeixin.
            if (service.getUserDetail().isVip()) {
                // Title and content use the card name and spent count, as in the NoRightsCard VIP
                // dialog.
                new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(mContext)
                                .setLayOutId(R.layout.index_pop_chat_nomal)
                                .setTitleText(String.format("使用%s可添加微信", personChatBean.getCardName()))
                                .setContent("今日已用完" + personChatBean.getRightsNum() + "次免费添加权益")
                                .setConfirmText(String.format("使用1张%s", personChatBean.getCardName()))
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Confirm closes the dialog and hands over to onfetchWeixin.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        popup.dismiss();
                                        // The caller performs the card use and the fetch; this
                                        // method shows nothing after the callback.
                                        popupListener.onfetchWeixin();
                                    }

                                    // Cancel only closes the dialog.
                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else {
                // The non-VIP dialog sets its auth button text to "use 1 card" with the server
                // card name, which the chat flow's equivalent dialog does not do.
                new XPopup.Builder(mContext)
                        .asCustom(new IndexChatVipPop(mContext)
                                .setAuthStr(String.format("使用1张%s", personChatBean.getCardName()))
                                .setIndexChatListener(new IndexChatVipPop.IndexChatListener() {
                                    // The VIP choice opens the membership page and does not notify
                                    // the caller.
                                    @Override
                                    public void confirmVip(IndexChatVipPop pop) {
                                        pop.dismiss();
                                        // 去开通会员页
                                        ARouter.getInstance().build("/mine/vipPageActivity").navigation();
                                    }

                                    // The card choice reaches the same onfetchWeixin callback as
                                    // the VIP confirm.
                                    @Override
                                    public void confirmAuth(IndexChatVipPop pop) {
                                        // Dismissed before the callback so a follow-up popup from
                                        // the caller appears alone.
                                        pop.dismiss();
                                        // 去挑选
                                        popupListener.onfetchWeixin();
                                    }

                                    // Cancel makes no callback and does not navigate.
                                    @Override
                                    public void cancel(IndexChatVipPop pop) {
                                        pop.dismiss();
                                    }
                                })).show();
            }
        } else if (RightsStatus.NoOpenWeiXin.toString().equals(personChatBean.getReason())) {
            // NoOpenWeiXin: the other user has hidden the contact, so the dialog offers a private
            // chat instead, and its text says no right is deducted this time.
            new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.index_pop_chat_nomal)
                            .setContent("本次不扣除权益")
                            .setConfirmText("去私聊")
                            .setTitleText("Ta隐藏了微信号，私聊破冰吧")
                            .setCuListener(new CustomPopup.CuListener() {
                                @Override
                                public void confirm(CustomPopup popup) {
                                    popup.dismiss();
                                    // sayHi is the caller's hook to start the chat.
                                    popupListener.sayHi();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (RightsStatus.NoWeiXin.toString().equals(personChatBean.getReason())) {
            // NoWeiXin: the other user has no contact filled in; confirm sends a reminder through
            // the caller.
            new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.index_pop_chat_nomal)
                            .setContent("填好后会通知你，本次不扣除权益")
                            .setConfirmText("提醒一下")
                            .setTitleText("Ta忘记填写微信了，提醒一下吧")
                            .setCuListener(new CustomPopup.CuListener() {
                                @Override
                                public void confirm(CustomPopup popup) {
                                    popup.dismiss();
                                    // onclickToFetchWeixin is only reached from this branch.
                                    popupListener.onclickToFetchWeixin();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (RightsStatus.WaitAuthWeiXin.toString().equals(personChatBean.getReason()) || RightsStatus.ToOpenDialog.toString().equals(personChatBean.getReason())) {
            // WaitAuthWeiXin and ToOpenDialog share one dialog whose title is the server message,
            // so the wording comes from the server. Confirm leads to sayHi, like NoOpenWeiXin.
            new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.index_pop_chat_nomal)
                            .setConfirmText("去私聊")
                            .setTitleText(personChatBean.getMsg())
                            .setCuListener(new CustomPopup.CuListener() {
                                @Override
                                public void confirm(CustomPopup popup) {
                                    popup.dismiss();
                                    // Same hook as the NoOpenWeiXin confirm.
                                    popupListener.sayHi();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else {
            // Unknown or unhandled reasons are shown only as the server message.
            ToastUtils.showShort(personChatBean.getMsg());
        }
    }

    /**
     * Callback for showPrivateChat outcomes the caller must carry out itself.
     */
    public interface PopupListener {
        /**
         * Called without a dialog when the reason is ODNeedGift.
         */
        void onOtherChat();

        /**
         * Called from both NoRightsHasCards dialogs (VIP confirm and non-VIP auth choice) to use
         * an owned card.
         */
        void onOtherWx();
    }

    /**
     * Callback for showPrivateWx outcomes.
     */
    public interface WxPopupListener {
        /**
         * Called only from the NoWeiXin dialog's confirm.
         */
        void onclickToFetchWeixin();

        /**
         * Called from both NoRightsHasCards dialogs in the Wx flow.
         */
        void onfetchWeixin();

        /**
         * Called from the NoOpenWeiXin dialog and from the shared WaitAuthWeiXin/ToOpenDialog
         * dialog.
         */
        void sayHi();
    }


    /**
     * 活动 发布 校验
     *
     * @param context       上下文
     * @param successResult 校验结果
     * @param type          1=动态 2=活动
     */
    public static void toRelease(Context context, SuccessResult successResult, int type,String topicName) {
        // A successful check skips all prompts and goes straight to the release screen below; only
        // failures inspect needDone.
        if (!successResult.isSucc()) {
            // A failure without a needDone code can only be reported as the server message.
            if (TextUtils.isEmpty(successResult.getNeedDone())) {
                ToastUtils.showShort(successResult.getMsg());
                return;
            }
            // For labels, any type other than 1 is treated as 活动 and only 1 as 动态. For example,
            // type 2 gives the title "你暂不能发布活动".
            if (successResult.getNeedDone().equals(NeedDoneState.DataAudition.toString())) {
                //去审核进度页
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(context)
                                .setLayOutId(R.layout.pop_processing_tip)
                                .setImg(R.mipmap.broadcast_ic_processing_tip)
                                .setTitleText(String.format("你暂不能发布%s", type != 1 ? "活动" : "动态"))
                                .setContent("你的资料审核中，审核完毕后再发布。")
                                .setConfirmText("查看审核进度")
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Confirm opens the review-progress route, then closes the
                                    // dialog.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        ARouter.getInstance().build("/review/review_processing").navigation();
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else if (successResult.getNeedDone().equals(NeedDoneState.ModifyAuditData.toString())) {
                //去审核进度页
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(context)
                                .setLayOutId(R.layout.pop_processing_tip)
                                .setImg(R.mipmap.broadcast_ic_processing_error)
                                .setTitleText(String.format("你暂不能发布%s", type != 1 ? "活动" : "动态"))
                                .setContent("你的资料存在问题或正在审核中。")
                                .setConfirmText("查看问题")
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Same route as DataAudition, with the error image and a "view
                                    // problem" label.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        ARouter.getInstance().build("/review/review_processing").navigation();
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else if (NeedDoneState.Real.toString().equals(successResult.getNeedDone())) {
                // Verification goes through the shared non-blocking helper with release-specific
                // text; the tap routing there depends on the user's real-man and face flags.
                showOnlyRealMan(context, String.format("只有完成真人认证才能发布%s", type != 1 ? "活动" : "动态"), "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(successResult.getNeedDone())) {
                // VIP 界面
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // This branch casts the Context to FragmentActivity, so a caller passing any other
                // Context gets a ClassCastException when needDone is Vip.
                Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("dialog");
                // Any existing fragment tagged "dialog" is removed in the same transaction, so two
                // pay dialogs never sit under the same tag.
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                // Putting the transaction on the back stack lets a back press undo it, restoring a
                // removed earlier dialog.
                transaction.addToBackStack(null);
                // The pay dialog comes from ARouter as a DialogFragment with index 6; the cast
                // requires the route to return one.
                DialogFragment fragment1 = (DialogFragment) ARouter.getInstance().build("/index/PayFragment").withInt("index", 6).navigation();
                // DialogFragment.show(transaction, tag) adds the fragment under "dialog" and
                // commits the pending removal together with it.
                fragment1.show(transaction, "dialog");
            } else if (NeedDoneState.RealOrVip.toString().equals(successResult.getNeedDone())) {
                // VIP 或者 认证
                VipOrAuthPopup vipOrAuthPopup = (VipOrAuthPopup) new XPopup.Builder(context)
                        .asCustom(new VipOrAuthPopup(context));
                // The dialog offers verification or VIP. Both buttons use white text on the shared
                // purple background drawable, and the content names 活动 or 动态 by the same type
                // rule.
                vipOrAuthPopup.setContent(String.format("真人认证或成为VIP后才可以发布%s", type != 1 ? "活动" : "动态"))
                        .setConfirmAuthText("前往认证")
                        .setConfirmVipText("成为VIP")
                        .setConfirmTextColor(R.color.white)
                        .setConfirmBackgroundColor(R.drawable.base_shape_8f61ff_30)
                        .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                            // VIP choice opens the membership page.
                            @Override
                            public void confirmVip(VipOrAuthPopup popup) {
                                popup.dismiss();
                                ARouter.getInstance().build("/mine/vipPageActivity").navigation();
                            }

                            // The verification choice always opens AuthHintActivity, without the
                            // flag check the shared real-person helpers perform.
                            @Override
                            public void confirmAuth(VipOrAuthPopup popup) {
                                popup.dismiss();
                                ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                            }

                            // Cancel only closes the dialog.
                            @Override
                            public void cancel(VipOrAuthPopup popup) {
                                popup.dismiss();
                            }
                        }).show();
            } else if (NeedDoneState.Suspicious.toString().equals(successResult.getNeedDone())) {
                // The title tests type == 1 where other lines test type != 1; both give 动态 for 1
                // and 活动 for any other value.
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(context)
                                .setLayOutId(R.layout.pop_processing_tip)
                                .setImg(R.mipmap.review_ic_goddess_suspicious)
                                .setTitleText(String.format("暂时无法发布%s", type == 1 ? "动态" : "活动"))
                                .setContent(String.format("你的账号行为可疑，暂无法发布%s", type != 1 ? "活动" : "动态"))
                                .setConfirmText("知道了")
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Information-only dialog: both buttons just close it.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else {
                // Unknown needDone values fall back to the server message.
                ToastUtils.showShort(successResult.getMsg());
            }
        } else {
            // Only type 2 opens /trend/play_release; every other value, including 1, opens
            // /trend/action_release with the caller's topicName.
            if (type == 2) {
                ARouter.getInstance().build("/trend/play_release").navigation();
            } else {
                // topicName is passed as the mTopicName extra; it may be null or empty, and the
                // release screen receives it as given.
                ARouter.getInstance().build("/trend/action_release").withString("mTopicName", topicName).navigation();
            }
        }
    }


    /**
     * 活动 发布 校验
     *
     * @param context       上下文
     * @param successResult 校验结果
     * @param type          1=动态 2=活动
     */
    public static void showReleaseTip(Context context, SuccessResult successResult, int type) {
        // Same decision tree as toRelease. The one difference is on success: action_release is
        // opened without a caller-supplied topic.
        if (!successResult.isSucc()) {
            // Without a needDone code, only the server message can be shown.
            if (TextUtils.isEmpty(successResult.getNeedDone())) {
                ToastUtils.showShort(successResult.getMsg());
                return;
            }
            // Review-in-progress prompt, labelled by type as in toRelease.
            if (successResult.getNeedDone().equals(NeedDoneState.DataAudition.toString())) {
                //去审核进度页
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(context)
                                .setLayOutId(R.layout.pop_processing_tip)
                                .setImg(R.mipmap.broadcast_ic_processing_tip)
                                .setTitleText(String.format("你暂不能发布%s", type != 1 ? "活动" : "动态"))
                                .setContent("你的资料审核中，审核完毕后再发布。")
                                .setConfirmText("查看审核进度")
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Opens the review-progress route, then closes.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        ARouter.getInstance().build("/review/review_processing").navigation();
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else if (successResult.getNeedDone().equals(NeedDoneState.ModifyAuditData.toString())) {
                //去审核进度页
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(context)
                                .setLayOutId(R.layout.pop_processing_tip)
                                .setImg(R.mipmap.broadcast_ic_processing_error)
                                .setTitleText(String.format("你暂不能发布%s", type != 1 ? "活动" : "动态"))
                                .setContent("你的资料存在问题或正在审核中。")
                                .setConfirmText("查看问题")
                                .setCuListener(new CustomPopup.CuListener() {
                                    // Error-image variant; opens the same review route.
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        ARouter.getInstance().build("/review/review_processing").navigation();
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else if (NeedDoneState.Real.toString().equals(successResult.getNeedDone())) {
                // Same real-person prompt text as toRelease.
                showOnlyRealMan(context, String.format("只有完成真人认证才能发布%s", type != 1 ? "活动" : "动态"), "完成认证，免费发布");
            } else if (NeedDoneState.Vip.toString().equals(successResult.getNeedDone())) {
                // VIP 界面
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                // Requires a FragmentActivity Context, as in toRelease; the earlier "dialog"
                // fragment is replaced in one transaction.
                Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("dialog");
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                // Back-stack entry so back undoes the swap.
                transaction.addToBackStack(null);
                // Same pay dialog route and index as toRelease.
                DialogFragment fragment1 = (DialogFragment) ARouter.getInstance().build("/index/PayFragment").withInt("index", 6).navigation();
                // The commit happens here, through DialogFragment.show.
                fragment1.show(transaction, "dialog");
            } else if (NeedDoneState.RealOrVip.toString().equals(successResult.getNeedDone())) {
                // VIP 或者 认证
                VipOrAuthPopup vipOrAuthPopup = (VipOrAuthPopup) new XPopup.Builder(context)
                        .asCustom(new VipOrAuthPopup(context));
                // Verification-or-VIP choice with the same styling and routes as toRelease.
                vipOrAuthPopup.setContent(String.format("真人认证或成为VIP后才可以发布%s", type != 1 ? "活动" : "动态"))
                        .setConfirmAuthText("前往认证")
                        .setConfirmVipText("成为VIP")
                        .setConfirmTextColor(R.color.white)
                        .setConfirmBackgroundColor(R.drawable.base_shape_8f61ff_30)
                        .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                            @Override
                            public void confirmVip(VipOrAuthPopup popup) {
                                popup.dismiss();
                                ARouter.getInstance().build("/mine/vipPageActivity").navigation();
                            }

                            @Override
                            public void confirmAuth(VipOrAuthPopup popup) {
                                popup.dismiss();
                                // The verification choice skips the real-man and face flag check
                                // and goes straight to the hint screen.
                                ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                            }

                            @Override
                            public void cancel(VipOrAuthPopup popup) {
                                popup.dismiss();
                            }
                        }).show();
            } else if (NeedDoneState.Suspicious.toString().equals(successResult.getNeedDone())) {
                // Suspicious prompt; both buttons only dismiss.
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new CustomPopup(context)
                                .setLayOutId(R.layout.pop_processing_tip)
                                .setImg(R.mipmap.review_ic_goddess_suspicious)
                                .setTitleText(String.format("暂时无法发布%s", type == 1 ? "动态" : "活动"))
                                .setContent(String.format("你的账号行为可疑，暂无法发布%s", type != 1 ? "活动" : "动态"))
                                .setConfirmText("知道了")
                                .setCuListener(new CustomPopup.CuListener() {
                                    @Override
                                    public void confirm(CustomPopup popup) {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void cancel(CustomPopup popup) {
                                        popup.dismiss();
                                    }
                                })).show();
            } else {
                // Unknown codes are shown as a toast of the server message.
                ToastUtils.showShort(successResult.getMsg());
            }
        } else {
            // Type 2 goes to play_release; any other type goes to action_release.
            if (type == 2) {
                ARouter.getInstance().build("/trend/play_release").navigation();
            } else {
                // An empty mTopicName is passed, so the release screen opens without a preset
                // topic from this path.
                ARouter.getInstance().build("/trend/action_release").withString("mTopicName", "").navigation();
            }
        }
    }


    /**
     * Generic prompt for an operation other than release. It does not read isSucc, so callers
     * should pass only failed results; a successful result is still routed by its needDone.
     */
    public static void showTip(Context mContext, SuccessResult result) {

        // With no needDone code, only the server message is shown.
        if (TextUtils.isEmpty(result.getNeedDone())) {
            ToastUtils.showShort(result.getMsg());
            return;
        }
        // The review prompts here set no title, only content and a button, because the operation
        // is unspecified.
        if (result.getNeedDone().equals(NeedDoneState.DataAudition.toString())) {
            //去审核进度页
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.broadcast_ic_processing_tip)
                            .setContent("你的资料审核中，审核完毕后再试。")
                            .setConfirmText("查看审核进度")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Confirm opens the review-progress route, then closes.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    // Route before dismiss, matching the other review dialogs.
                                    ARouter.getInstance().build("/review/review_processing").navigation();
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (result.getNeedDone().equals(NeedDoneState.ModifyAuditData.toString())) {
            //去审核进度页
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.broadcast_ic_processing_error)
                            .setContent("你的资料存在问题或正在审核中。")
                            .setConfirmText("查看问题")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Error-image review prompt; same route.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    ARouter.getInstance().build("/review/review_processing").navigation();
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else if (NeedDoneState.Real.toString().equals(result.getNeedDone())) {
            // Short generic verification text; tap routing follows the real-man and face flags in
            // the helper.
            showOnlyRealMan(mContext, "请先完成真人认证", "去认证");
        } else if (NeedDoneState.Vip.toString().equals(result.getNeedDone())) {
            // VIP 界面
            FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            // FragmentActivity cast again: a plain Context fails here when needDone is Vip. The
            // old "dialog" fragment is swapped in the same transaction.
            Fragment fragment = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag("dialog");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.addToBackStack(null);
            // Same pay dialog and index as the release methods.
            DialogFragment fragment1 = (DialogFragment) ARouter.getInstance().build("/index/PayFragment").withInt("index", 6).navigation();
            // show commits the transaction, adding the new dialog and removing the old one
            // together.
            fragment1.show(transaction, "dialog");
        } else if (NeedDoneState.RealOrVip.toString().equals(result.getNeedDone())) {
            // VIP 或者 认证
            VipOrAuthPopup vipOrAuthPopup = (VipOrAuthPopup) new XPopup.Builder(mContext)
                    .asCustom(new VipOrAuthPopup(mContext));
            // Generic wording with no type; the buttons and styling are the same as in the release
            // flows.
            vipOrAuthPopup.setContent("请先完成真人认证或成为VIP")
                    .setConfirmAuthText("前往认证")
                    .setConfirmVipText("成为VIP")
                    .setConfirmTextColor(R.color.white)
                    .setConfirmBackgroundColor(R.drawable.base_shape_8f61ff_30)
                    .setVipOrAuthListener(new VipOrAuthPopup.VipOrAuthListener() {
                        // VIP choice opens the membership page.
                        @Override
                        public void confirmVip(VipOrAuthPopup popup) {
                            popup.dismiss();
                            ARouter.getInstance().build("/mine/vipPageActivity").navigation();
                        }

                        @Override
                        public void confirmAuth(VipOrAuthPopup popup) {
                            popup.dismiss();
                            // The verification choice goes straight to the hint screen without
                            // checking the face flag.
                            ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                        }

                        @Override
                        public void cancel(VipOrAuthPopup popup) {
                            popup.dismiss();
                        }
                    }).show();
        } else if (NeedDoneState.Suspicious.toString().equals(result.getNeedDone())) {
            // Unlike the release flows, the suspicious prompt here has a confirm button that leads
            // somewhere.
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(false)
                    .asCustom(new CustomPopup(mContext)
                            .setLayOutId(R.layout.pop_processing_tip)
                            .setImg(R.mipmap.review_ic_goddess_suspicious)
                            .setTitleText("暂时无法操作")
                            .setContent("你的账号有可疑记录，暂时不能操作")
                            .setConfirmText("联系客服")
                            .setCuListener(new CustomPopup.CuListener() {
                                // Confirm opens the online help route before closing the dialog.
                                @Override
                                public void confirm(CustomPopup popup) {
                                    // Navigation is started first, then the popup is dismissed, in
                                    // the same click.
                                    ARouter.getInstance().build("/mine/helpOnline").navigation();
                                    popup.dismiss();
                                }

                                @Override
                                public void cancel(CustomPopup popup) {
                                    popup.dismiss();
                                }
                            })).show();
        } else {
            // Any other needDone value shows the server message.
            ToastUtils.showShort(result.getMsg());
        }
    }

}
