/*
 * Banner adapter for the entry screen that shows drawable ids as centred, full-size images.
 * Background colours are optional: until addColorBg supplies some, pages get no background colour,
 * and afterwards page colours cycle through the list.
 */
package com.elravo.liaoliao.login.mvp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Banner pages of the entry screen: one picture each, on the background colour of its page. */
public class LoginBannerAdapter extends BannerAdapter<Integer, LoginBannerAdapter.ImageHolder> {
    private final List<Integer> colorBg = new ArrayList<>();

    public LoginBannerAdapter(List<Integer> drawableIds) {
        super(drawableIds);
    }

    public void addColorBg(List<Integer> colors) {
        // Appends rather than replaces, so a second call makes the colour cycle longer.
        colorBg.addAll(colors);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
        if (!colorBg.isEmpty()) {
            // Colours repeat by position: with 3 colours, position 4 takes colorBg.get(1), and
            // with as many colours as pictures each picture keeps its own colour.
            holder.imageView.setBackgroundColor(colorBg.get(position % colorBg.size()));
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
