// Stand-in for YImagePicker: picks with the device's own gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) through a headless fragment; crop settings are kept but there is no cropping UI: the picked or taken file is the result.
package com.ypx.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Set;

/** Starts the gallery or camera intent for result and hands the chosen image or video file to the listener. */
public class PickerFragment extends Fragment {
    private File output;
    private Set<MimeType> allowed;
    private IPickerPresenter presenter;
    private OnImagePickCompleteListener listener;

    /** output: the file the camera writes; null for the gallery, whose answer is copied into the cache dir. */
    public static void start(Activity activity, Intent request, File output, Set<MimeType> allowed, IPickerPresenter presenter, OnImagePickCompleteListener listener) {
        PickerFragment fragment = new PickerFragment();
        fragment.output = output;
        fragment.allowed = allowed;
        fragment.presenter = presenter;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "ypx_picker").commitNow();
        fragment.startActivityForResult(request, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity activity = requireActivity();
        activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file = output;
        MimeType type;
        try {
            if (file == null) {
                file = new File(activity.getCacheDir(), "picker_" + System.currentTimeMillis());
                copy(activity.getContentResolver().openInputStream(data.getData()), file);
            }
            type = typeOf(file);
        } catch (IOException e) {
            presenter.tip(activity, "读取图片失败");
            return;
        }
        if (type == null || !allowed.contains(type)) {
            presenter.tip(activity, "不支持该图片格式");
            return;
        }
        if (output == null) {
            File named = new File(file.getPath() + "." + type.getSuffix());
            file.renameTo(named);
            file = named;
        }
        ImageItem item = new ImageItem();
        if (type == MimeType.MP4) {
            // a video's size and length, as the device's media store has them
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(activity, output == null ? data.getData() : Uri.fromFile(output));
                item.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                item.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                item.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (IOException e) {
                presenter.tip(activity, "读取视频失败");
                return;
            }
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // decodeStream on a stream of our own: decodeFile's own stream cannot be closed on the JDK host
            try (InputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                presenter.tip(activity, "读取图片失败");
                return;
            }
            item.width = bounds.outWidth;
            item.height = bounds.outHeight;
        }
        item.path = file.getPath();
        item.cropUrl = file.getPath();
        item.mimeType = type.toString();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        listener.onImagePickComplete(items);
    }

    /** The image or video type from the file's first bytes, or null for none of MimeType's. */
    private static MimeType typeOf(File file) throws IOException {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        String s = new String(head, StandardCharsets.ISO_8859_1);
        if (s.startsWith("\u00ff\u00d8\u00ff")) {
            return MimeType.JPEG;
        } else if (s.startsWith("\u0089PNG")) {
            return MimeType.PNG;
        } else if (s.startsWith("GIF8")) {
            return MimeType.GIF;
        } else if (s.startsWith("BM")) {
            return MimeType.BMP;
        } else if (s.startsWith("RIFF") && s.endsWith("WEBP")) {
            return MimeType.WEBP;
        } else if (s.startsWith("ftyp", 4)) {
            return MimeType.MP4;
        }
        return null;
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
