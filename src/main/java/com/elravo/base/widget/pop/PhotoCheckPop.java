/*
 * Bottom sheet for choosing a profile photo from the gallery or the camera, with both paths
 * cropped to a square. The first resulting image goes to a listener before the sheet closes.
 * onCreate binds the views and click handlers and picks the sample avatar and tip text from the
 * logged-in user's sex, looked up through an ARouter service. onClick routes the three controls to
 * close, gallery or camera.
 */
package com.elravo.base.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.BottomPopupView;
import com.elravo.base.R;
import com.elravo.base.imagepick.CustomImgPickerPresenter;
import com.elravo.base.router.provider.UserService;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

public class PhotoCheckPop extends BottomPopupView implements View.OnClickListener {

    //相册
    private TextView tvPhoto;

    //拍摄
    private TextView tvCamera;

    //退出
    private ImageView ivCancel;

    //提示文字
    private TextView tvTip;

    //头像图片
    private ImageView ivAvatar;

    private Activity activity;

    private OnSinglePhotoCheckListener onSinglePhotoCheckListener;

    /**
     * The Activity is kept because both picker calls need it to launch their screens.
     */
    public PhotoCheckPop(Activity activity, OnSinglePhotoCheckListener onSinglePhotoCheckListener) {
        super(activity);
        this.onSinglePhotoCheckListener = onSinglePhotoCheckListener;
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_photo_screen;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindId();
    }

    //初始化
    private void initFindId() {
        tvPhoto = findViewById(R.id.tv_photo);
        tvCamera = findViewById(R.id.tv_camera);
        ivCancel = findViewById(R.id.iv_cancel);
        tvTip = findViewById(R.id.tv_tip);
        ivAvatar = findViewById(R.id.iv_avatar);

        tvPhoto.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        ivCancel.setOnClickListener(this);

        // Looks up the user service by route path; if it or its user info is null, the avatar and
        // tip keep whatever the layout defines.
        UserService userService = (UserService) ARouter.getInstance().build("/login/UserService").navigation();
        if (userService != null && userService.getUserInfo()!=null) {
            // Only the exact value "Famale" gets the female sample avatar and the shorter tip;
            // every other value takes the male branch.
            if (userService.getUserInfo().getUser().getSex().equals("Famale")) {
                ivAvatar.setImageResource(R.mipmap.review_ic_header_ex_nv);
                tvTip.setText("五官清晰，光线明亮的本人照片更受欢迎哦");
            } else {
                ivAvatar.setImageResource(R.mipmap.review_ic_header_ex_nan);
                tvTip.setText("五官清晰，光线明亮的本人照片更受欢迎哦，男士若不想使用本人照片，建议上传清晰的风景照、漫画头像等");
            }
        }
    }

    /**
     * Both lifecycle hooks only defer to the base popup and add no behaviour.
     */
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_photo) {
            takePhoto();
        } else if (v.getId() == R.id.tv_camera) {
            takeCamera();
        }
    }

    //拍摄
    private void takeCamera() {
        // Square 1:1 crop with a margin of 10, not circular, style 1, transparent outside the
        // frame; these are the same settings the gallery path uses.
        CropConfig cropConfig = new CropConfig();
        //设置裁剪框宽高比列
        cropConfig.setCropRatio(1, 1);
        //设置裁剪框边框的间距
        cropConfig.setCropRectMargin(10);
        //是否开启圆形裁剪
        cropConfig.setCircle(false);
        //设置裁剪框样式
        cropConfig.setCropStyle(1);
        //设置裁剪框外的填充颜色
        cropConfig.setCropGapBackgroundColor(Color.TRANSPARENT);

        ImagePicker.takePhotoAndCrop(activity, new CustomImgPickerPresenter(), cropConfig, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                if (onSinglePhotoCheckListener != null) {
                    // Only the first item is passed on, and the popup closes after that whether or
                    // not a listener was set.
                    onSinglePhotoCheckListener.onComplete(items.get(0));
                }
                dismiss();
            }
        });
    }

    private void takePhoto() {


        // Gallery pick limited to images with GIFs filtered out, then cropped with the same square
        // settings as takeCamera; completion is handled the same way.
        ImagePicker.withMulti(new CustomImgPickerPresenter())//指定presenter
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF)//需要过滤的类型
                .setCropRatio(1, 1)
                .cropRectMinMargin(10)    //剪裁框边框间距
                .cropStyle(1)
                .cropGapBackgroundColor(Color.TRANSPARENT)//裁剪矩形外背景颜色
                .crop(activity, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        if (onSinglePhotoCheckListener != null) {
                            onSinglePhotoCheckListener.onComplete(items.get(0));
                        }
                        dismiss();
                    }
                });
    }
}
