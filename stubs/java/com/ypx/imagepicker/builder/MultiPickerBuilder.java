// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.ypx.imagepicker.PickerFragment;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final CropConfig cropConfig = new CropConfig();
    private final Set<MimeType> mimeTypes = MimeType.ofAll();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
        mimeTypes.retainAll(types);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... types) {
        mimeTypes.removeAll(Arrays.asList(types));
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        cropConfig.setCropRatio(x, y);
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        cropConfig.setCropRectMargin(margin);
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        cropConfig.setCropStyle(style);
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        cropConfig.setCropGapBackgroundColor(color);
        return this;
    }

    /** Opens the gallery (of images, or also of videos); an item of a type left out (e.g. a GIF) is refused with a tip. */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        boolean videos = mimeTypes.contains(MimeType.MP4);
        Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(videos ? MediaStore.Files.getContentUri("external")
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, videos ? "*/*" : "image/*");
        PickerFragment.start(activity, intent, null, EnumSet.copyOf(mimeTypes), presenter, listener);
    }

    /** No cropping UI here: picks as pick does. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        pick(activity, listener);
    }
}
