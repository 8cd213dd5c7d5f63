// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;

public class ImagePicker {

    /** Opens the camera, which writes the photo to a new file in the app's cache dir (through the manifest's FileProvider "<package>.ypxpicker"). */
    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig cropConfig, OnImagePickCompleteListener listener) {
        File file = new File(activity.getCacheDir(), "picker_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".ypxpicker", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PickerFragment.start(activity, intent, file, MimeType.ofImage(), presenter, listener);
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }
}
