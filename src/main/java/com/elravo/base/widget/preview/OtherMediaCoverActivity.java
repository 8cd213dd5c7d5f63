/*
 * Overlay drawn over a full-screen media viewer that shows the page indicator, a verification tag
 * and like/dislike controls for the current media. The viewer calls attach to inflate and bind the
 * overlay and pageChange on each swipe to switch the current media. It calls move and
 * fingerRelease during a drag to hide and restore the controls. initOperationView redraws the tag,
 * the like count and one of three control states from the current media. Taps on the controls send
 * a like operation to the server; on success the local media object is updated and the view is
 * redrawn.
 */
package com.elravo.base.widget.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.elravo.base.R;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.base.NeedDoneState;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.MediasBean;
import com.elravo.base.entity.OperationBean;
import com.elravo.base.router.provider.CdtService;
import com.elravo.base.utils.LoadingUtil;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.base.utils.UserStatusPopUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader;
import net.mikaelzero.mojito.interfaces.IMojitoActivity;
import net.mikaelzero.mojito.interfaces.IMojitoFragment;

public class OtherMediaCoverActivity implements ActivityCoverLoader {

    protected LinearLayout viewTag;
    protected TextView tvIndicator;
    protected TextView tvLikeNumber;
    protected Group groupView;
    protected ImageView ivDislike;
    protected TextView tvLikeNumber1;
    protected LinearLayout viewCoverLike;
    protected LinearLayout viewCoverDislike;
    protected View view_default;
    protected View viewAction;
    protected View rootView;
    /**
     * Set in attach; operation and the loading helpers read its context, so they need attach to
     * have run first.
     */
    IMojitoActivity iMojitoActivity;

    /**
     * The list the viewer pages through; pageChange indexes it with the viewer's current position.
     */
    List<MediasBean> medias;

    MediasBean mediasBean;

    /**
     * position must be a valid index into the list, because the initial media is read here.
     */
    public OtherMediaCoverActivity(List<MediasBean> mediasBeanList, int position) {
        medias = mediasBeanList;
        mediasBean = medias.get(position);
    }

    @Override
    public void attach(IMojitoActivity mojitoActivity) {
        iMojitoActivity = mojitoActivity;
        rootView = LayoutInflater.from(iMojitoActivity.getContext()).inflate(R.layout.base_item_cover_media, null);
        groupView = rootView.findViewById(R.id.groupView);
        viewTag = rootView.findViewById(R.id.viewTag);
        tvIndicator = rootView.findViewById(R.id.tvIndicator);
        viewAction = rootView.findViewById(R.id.view_action);
        view_default = rootView.findViewById(R.id.view_default);
        tvLikeNumber1 = rootView.findViewById(R.id.tvLikeNumber1);
        tvLikeNumber = rootView.findViewById(R.id.tvLikeNumber);
        viewCoverLike = rootView.findViewById(R.id.view_cover_like);
        viewCoverDislike = rootView.findViewById(R.id.view_cover_dislike);

        ivDislike = rootView.findViewById(R.id.tv_dislike);
        // All four controls share one listener that maps the clicked view id to an operation
        // string.
        ivDislike.setOnClickListener(operationListener);

        tvLikeNumber1.setOnClickListener(operationListener);
        viewCoverLike.setOnClickListener(operationListener);
        viewCoverDislike.setOnClickListener(operationListener);
        // Draws the state of the media chosen in the constructor.
        initOperationView();
    }

    public boolean isShowTagRea() {
        // True only when the media's auth status equals "Succ".
        return mediasBean.getAuthStatus().equals("Succ");
    }

    @Override
    public void fingerRelease(boolean isStandardRelease, boolean isClickRelease) {
        // Only a standard release restores the controls, and the tag reappears only for verified
        // media.
        if (isStandardRelease) {
            groupView.setVisibility(View.VISIBLE);
            viewTag.setVisibility(isShowTagRea() ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public void move(float x, float y) {
        // Any drag hides the controls and the tag until a standard release brings them back.
        groupView.setVisibility(View.GONE);
        viewTag.setVisibility(View.GONE);
    }

    @Override
    public void pageChange(IMojitoFragment fragment, int totalSize, int currentPosition) {
        // Out-of-range positions are ignored. Otherwise the indicator is 1-based: position 0 of 5
        // shows "1/5".
        if (currentPosition >= totalSize) return;
        tvIndicator.setText((currentPosition + 1) + "/" + totalSize);
        mediasBean=medias.get(currentPosition);
        initOperationView();
    }

    /**
     * 点赞状态初始化
     */
    private void initOperationView() {
        // INVISIBLE keeps the tag's space in the layout, unlike the GONE used in fingerRelease.
        viewTag.setVisibility(isShowTagRea() ? View.VISIBLE : View.INVISIBLE);
        String likeStatus = mediasBean.getLikeStatus();
        // The count is appended only when positive: a like count of 12 gives "喜欢12", and 0 gives
        // just "喜欢".
        String likeStr = "喜欢" + (mediasBean.getLike() > 0 ? mediasBean.getLike() : "");
        tvLikeNumber1.setText(likeStr);
        tvLikeNumber.setText(likeStr);
        // Exactly one of the three views is shown. Like shows the liked cover and DisLike the
        // disliked cover. Any other status, including CancelLike or CancelDisLike stored after an
        // operation, shows the default view.
        switch (likeStatus) {
            case "Like"://已点赞状态
                view_default.setVisibility(View.GONE);
                viewCoverDislike.setVisibility(View.GONE);
                viewCoverLike.setVisibility(View.VISIBLE);
                break;
            case "DisLike"://不喜欢状态
                view_default.setVisibility(View.GONE);
                viewCoverDislike.setVisibility(View.VISIBLE);
                viewCoverLike.setVisibility(View.GONE);
                break;
            default: //默认
                view_default.setVisibility(View.VISIBLE);
                viewCoverDislike.setVisibility(View.GONE);
                viewCoverLike.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFinish(IMojitoActivity mojitoActivity) {

    }

    @Override
    public void onCoverActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public View providerView() {
        return rootView;
    }

    /**
     * 媒体参数操作
     */
    View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvLikeNumber1) {
                operation("Like");
            } else if (v.getId() == R.id.tv_dislike) {     //不喜欢
                operation("DisLike");
            } else if (v.getId() == R.id.view_cover_dislike) {    //取消不喜欢
                operation("CancelDisLike");
            } else if (v.getId() == R.id.view_cover_like) {       //取消喜欢
                operation("CancelLike");
            }
        }
    };

    /**
     * 触发点赞
     *
     * @param operation 点赞类型
     */
    public void operation(String operation) {
        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.getContext()).repositoryManager();
        RxErrorHandler rxErrorHandler = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.getContext()).rxErrorHandler();

        // The request body carries the media id and the operation string chosen by
        // operationListener.
        Map map = new HashMap();
        map.put("mediasId", mediasBean.getMediaId());
        map.put("operation", operation);
        // The call runs on the io scheduler. The loading dialog opens on subscribe and closes in
        // doFinally, so it goes away after success, error or disposal.
        repositoryManager.obtainRetrofitService(ConfigService.class).likeMedias(RequestBodyUtil.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    disMiss();
                }).subscribe(new AppErrorHandleSubscriber<BaseResponse<OperationBean>>(rxErrorHandler) {
            @Override
            public void doNext(BaseResponse<OperationBean> response) {
                // isSucc on the response data picks the branch. The new count comes from the
                // server, while the status is set to the operation string itself.
                if (response.getData().isSucc()) {
                    OperationBean operationBean = response.getData();
                    mediasBean.setLike(operationBean.getLike());
                    mediasBean.setLikeStatus(operation);
                    initOperationView();
                    // Keeps the app-wide liked set in step: Like adds the media id, CancelLike
                    // removes it, and the dislike operations leave it unchanged.
                    CdtService cdtService =
                            (CdtService) ARouter.getInstance().build("/app/cdt").navigation();
                    if ("Like".equals(operation)) {
                        cdtService.addLiked(mediasBean.getMediaId());
                    } else if ("CancelLike".equals(operation)) {
                        LogUtils.debugInfo(operation);
                        cdtService.removeLiked(mediasBean.getMediaId());
                    }
                } else {
                    //无真人认证
                    if (NeedDoneState.Real.toString()
                            .equals(response.getData().getNeedDone())) {
                        UserStatusPopUtil.showOnlyRealMan(iMojitoActivity.getContext(), "只有完成真人认证才能点赞哦", "完成认证，随意点赞");
                    } else {
                        ToastUtils.showShort(response.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 显示Loading
     */
    public void showDialog() {
        // Casts the viewer's context to Activity, so the viewer must be hosted in an Activity
        // context.
        LoadingUtil.showDialog((Activity) iMojitoActivity.getContext());
    }

    /**
     * loading消失
     */
    public void disMiss() {
        LoadingUtil.disMiss();
    }

}
