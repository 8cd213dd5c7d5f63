// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE, ACTION_VIDEO_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.util.EnumSet;

public class ImagePicker {

    /** Opens the camera, which writes the photo to a new file in the app's cache dir (through the manifest's FileProvider "<package>.ypxpicker"). */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig, OnImagePickCompleteListener listener) {
        // This stub ignores cropConfig and hands over the taken photo as the result, while
        // YImagePicker opens its crop screen after the camera.
        File file = new File(activity.getCacheDir(), "picker_" + System.currentTimeMillis() + ".jpg");
        PickerFragment.start(activity, camera(activity, MediaStore.ACTION_IMAGE_CAPTURE, file), file, MimeType.ofImage(), presenter, listener);
    }

    /**
     * Opens the camera to record a video of at most maxDuration ms into videoName (or a new name)
     * in the app's cache dir; there is no DCIM copy here.
     */
    public static void takeVideo(Activity activity, String videoName, long maxDuration, boolean isCopyInDCIM, OnImagePickCompleteListener listener) {
        File file = new File(activity.getCacheDir(), (videoName == null ? "picker_" + System.currentTimeMillis() : videoName) + ".mp4");
        Intent intent = camera(activity, MediaStore.ACTION_VIDEO_CAPTURE, file).putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) (maxDuration / 1000));
        PickerFragment.start(activity, intent, file, EnumSet.of(MimeType.MP4), new IPickerPresenter() {
            @Override
            public void displayImage(View view, ImageItem item, int size, boolean fromPreview) {
            }

            @Override
            public void tip(Context context, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }, listener);
    }

    /** The camera's request to write into file, through the manifest's FileProvider "<package>.ypxpicker". */
    private static Intent camera(Activity activity, String action, File file) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".ypxpicker", file);
        return new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
