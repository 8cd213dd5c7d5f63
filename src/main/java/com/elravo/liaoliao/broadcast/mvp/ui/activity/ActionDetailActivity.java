/*
 * Shows one post's author nick, cut to 8 chars, and its text from a bean passed in the starting
 * Intent.
 */
package com.elravo.liaoliao.broadcast.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elravo.base.utils.Tools;
import com.elravo.liaoliao.broadcast.R;
import com.elravo.liaoliao.broadcast.entity.BroadCastDataBean;

/** A post given under "data": its author and text. */
public class ActionDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broadcast_activity_action_detail);
        // The Intent must carry the bean under "data"; without it, data is null and the next line
        // throws.
        BroadCastDataBean data = (BroadCastDataBean) getIntent().getSerializableExtra("data");
        // The author is optional, and when it is null the nick view keeps its layout text; the
        // post is read without a check and must be present.
        if (data.getSlimUsersBean() != null) {
            ((TextView) findViewById(R.id.tv_nick)).setText(Tools.getNickName(data.getSlimUsersBean().getNick()));
        }
        ((TextView) findViewById(R.id.tv_content)).setText(data.getUserNewsesBean().getContent());
    }
}
