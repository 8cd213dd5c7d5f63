/*
 * Bottom sheet about how many profiles the user may like, with routes to the VIP page, to
 * verification and to a system-config load. On creation it reads the user detail through the
 * UserService route and the fav_num_tips JSON stored in SU. It fills the limit texts from these,
 * choosing which texts to show by whether the user is verified.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.elravo.base.R;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.FavNumTipsBean;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.UserOperationUtil;

public class LoveFreelyPop extends BottomPopupView {
    private Context mContext;

    public LoveFreelyPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_pop_love_freely;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.layout_vip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ARouter.getInstance().build("/mine/vipPageActivity").navigation();
            }
        });
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        // Verified users get the rights row hidden and see only the verified limit. Others see the
        // unverified limit in tv_tip and the verified one in tv_tip_real. When no fav_num_tips
        // JSON is stored, the layout's own texts stay.
        if (userService.getUserDetail().isRealMan()) {
            findViewById(R.id.layout_rights).setVisibility(GONE);
            if (!TextUtils.isEmpty(SU.instance().get("fav_num_tips"))) {
                // Parsed with Gson into FavNumTipsBean. The number is appended to a fixed prefix,
                // so a maleReal of 20 puts 20 right after that prefix, followed by the count word.
                FavNumTipsBean bean = GsonUtils.fromJson(SU.instance().get("fav_num_tips"), FavNumTipsBean.class);
                ((TextView) findViewById(R.id.tv_tip)).setText("普通认证用户最多喜欢" + bean.getMaleReal() + "位");
            }
        } else {
            if (!TextUtils.isEmpty(SU.instance().get("fav_num_tips"))) {
                FavNumTipsBean bean = GsonUtils.fromJson(SU.instance().get("fav_num_tips"), FavNumTipsBean.class);
                ((TextView) findViewById(R.id.tv_tip)).setText("未认证用户最多喜欢" + bean.getMaleNoReal() + "位");
                ((TextView) findViewById(R.id.tv_tip_real)).setText("认证后最多喜欢" + bean.getMaleReal() + "位");
            }
        }

        // The user detail is read again at tap time: isRealMan or isHasFace routes to the auth
        // center, and any other user goes to the auth hint page. The popup is dismissed first in
        // both cases.
        findViewById(R.id.layout_rights).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (userService.getUserDetail().isRealMan() || userService.getUserDetail().isHasFace()) {
                    ARouter.getInstance().build("/authentication/AuthCenterActivity").navigation();
                } else {
                    ARouter.getInstance().build("/authentication/AuthHintActivity").navigation();
                }
            }
        });

        findViewById(R.id.iv_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the config load, as the close and VIP actions also dismiss
                // first.
                dismiss();

                UserOperationUtil.loadSystemConfig(mContext);
            }
        });
    }
}
