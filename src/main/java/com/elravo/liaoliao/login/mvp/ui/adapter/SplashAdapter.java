/*
 * Adapter for a practically endless vertical list of the three login pictures, each row inflated
 * from login_item_splash. Rows hold no data of their own; each picture is chosen from the row's
 * position.
 */
package com.elravo.liaoliao.login.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elravo.liaoliao.login.R;

/** The endless picture wall behind the entry screen: the three banner pictures over and over. */
public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.Holder> {
    private static final int[] PICTURES = {R.drawable.login_banner_first, R.drawable.login_banner_sec,
            R.drawable.login_banner_three};
    private final LayoutInflater inflater;

    public SplashAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.login_item_splash, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Position 7 gives 7 % 3 = 1, the second picture, so rows repeat every three; positions
        // are never negative, so the index stays in range.
        holder.picture.setImageResource(PICTURES[position % PICTURES.length]);
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows make the list practically never end, and no storage grows with
        // it.
        return Integer.MAX_VALUE;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.iv_splash);
        }
    }
}
