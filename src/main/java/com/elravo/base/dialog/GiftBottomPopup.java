/*
 * Bottom sheet where the user picks one gift and confirms it. onCreate binds the views and sets up
 * a horizontal list, then either shows the list passed to setGifts or requests the PrivateChat
 * gift list from ConfigService. Both paths go through showGifts, which preselects the first entry.
 * The selected entry is held in bean: item taps move it, and createOrder hands it to
 * CuListener.confirm. VIP users get the upgrade row hidden and a different tvUp text.
 */
package com.elravo.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.elravo.base.R;
import com.elravo.base.adapter.GiftAdapter;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.GiftBean;
import com.elravo.base.router.provider.UserService;
import com.elravo.base.utils.ButtonDelayUtil;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.widget.AppTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom popup listing private-chat gifts, the ones handed to setGifts or else the catalogue it
 * loads. Confirm hands the selected gift to the CuListener.
 */
public class GiftBottomPopup extends BottomPopupView {
    //礼物列表
    protected RecyclerView rlvRecycler;
    protected AppTextView tvNext;
    protected AppTextView tvUp;
    //用户须知
    protected TextView tvUserAgreement;
    //取消
    protected ImageView ivCancel;

    private GiftAdapter mGiftAdapter;
    //点击选中的礼物
    private GiftBean bean;
    //调用方给的礼物，没有时自己加载
    private List<GiftBean> gifts;
    /**
     * The cancel and next handlers invoke this with no null check, so it must be set before the
     * popup is shown.
     */
    CuListener cuListener;

    Context mContext;

    public GiftBottomPopup(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_dialog_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rlvRecycler = findViewById(R.id.rlv_recycler);
        tvNext = findViewById(R.id.tv_next);
        tvUp = findViewById(R.id.tv_up);
        ivCancel = findViewById(R.id.iv_cancel);
        tvUserAgreement = findViewById(R.id.iv_user_agreement);

        initRecycler();

        // Like the other two handlers, this acts only when ButtonDelayUtil.isFastClick() returns
        // true.
        tvNext.setOnClickListener(v -> {
            if (ButtonDelayUtil.isFastClick())
                createOrder();
        });
        ivCancel.setOnClickListener(v -> {
            if (ButtonDelayUtil.isFastClick())
                cuListener.cancel(GiftBottomPopup.this);
        });
        findViewById(R.id.lin_upgrade).setOnClickListener(v -> {
            if (ButtonDelayUtil.isFastClick())
                ARouter.getInstance().build("/mine/vipPageActivity").navigation();
        });

        // The user detail is read once at creation, so a later VIP change does not update the row
        // until the popup is built again.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        if (userService.getUserDetail().isVip()) {
            findViewById(R.id.lin_upgrade).setVisibility(GONE);
            tvUp.setText("今日已用完10次畅聊权益");
        }

        // Without handed gifts it loads asynchronously. Until doNext runs, bean stays null and
        // tapping next only shows the toast.
        if (gifts != null) {
            showGifts(gifts);
        } else {
            getGiftBeanList();
        }
    }


    private void initRecycler() {
        mGiftAdapter = new GiftAdapter();
        rlvRecycler.setHasFixedSize(true);
        rlvRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rlvRecycler.setAdapter(mGiftAdapter);
        mGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the flag on every item before setting it on the tapped one, so only one
                // stays selected. For example, with three gifts and position 2, items 0 and 1 end
                // up unselected, item 2 is selected and bean points at it; notifyDataSetChanged
                // redraws all rows so the old highlight goes away.
                List<GiftBean> giftBeans = adapter.getData();
                for (GiftBean giftbean : giftBeans) {
                    giftbean.setSelect(false);
                }
                bean = (GiftBean) adapter.getData().get(position);
                bean.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public void createOrder() {
        // bean is still null when the list was empty, when the request has not answered yet, or
        // when the response data was null.
        if (bean == null) {
            ToastUtils.showShort("请选择一个要赠送的礼物");
            return;
        }
        cuListener.confirm(GiftBottomPopup.this,bean);
    }

    /**
     * Must be called before the popup is created, because onCreate decides only once whether to
     * use this list or load one. The first item of the list gets its select flag set.
     */
    public GiftBottomPopup setGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
        return this;
    }

    public GiftBottomPopup setCuListener(CuListener cuListener) {
        this.cuListener = cuListener;
        return this;
    }

    public interface CuListener {
        void confirm(GiftBottomPopup pop,GiftBean bean);

        void cancel(GiftBottomPopup pop);
    }

    private void getGiftBeanList() {
        // The request body carries only type=PrivateChat. The call runs on the io scheduler and
        // doNext is delivered on the main thread, where the views may be touched. Errors go to the
        // app's rxErrorHandler instead of doNext.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "PrivateChat");
        ArmsUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .obtainRetrofitService(ConfigService.class)
                .getGiftList(RequestBodyUtil.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<GiftBean.GiftBeanList>>(ArmsUtils.obtainAppComponentFromContext(mContext)
                        .rxErrorHandler()) {
                    @Override
                    public void doNext(BaseResponse<GiftBean.GiftBeanList> response) {
                        // Null data yields a null list, which leaves bean unchanged and passes
                        // null to setNewData. The tip text is updated only when data exists.
                        showGifts(response.getData() != null ? response.getData().getGiftList() : null);
                        if (response.getData() != null)
                            tvUserAgreement.setText(response.getData().getTip());
                    }
                });
    }

    private void showGifts(List<GiftBean> giftBeans) {
        //初始化默认选中的礼物
        if (giftBeans != null && giftBeans.size() > 0) {
            giftBeans.get(0).setSelect(true);
            bean = giftBeans.get(0);
        }
        mGiftAdapter.setNewData(giftBeans);
    }

    private void getPriceConfig() {

    }
}
