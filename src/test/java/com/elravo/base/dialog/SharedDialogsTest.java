/*
 * Shows the action sheet with three labels, and the loading dialog, over a bare activity. The
 * sheet passes the tapped row's position to the item-click lambda it was given. The loading dialog
 * is taken as Robolectric's latest dialog and checked before and after disMiss().
 */
package com.elravo.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elravo.base.R;
import com.elravo.base.utils.LoadingUtil;
import com.lxj.xpopup.XPopup;

import cn.elnoza.mobile.liaoliaoapp.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The action sheet and the loading dialog that several screens share. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // Called for its set-up only; the returned server is not used here.
        TestApp.server();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void actionSheetHandsTheTappedRowOn() {
        List<Integer> taps = new ArrayList<>();
        new XPopup.Builder(host).asCustom(new BottomListDialog(host, Arrays.asList("保存", "删除", "取消"),
                (adapter, view, position) -> taps.add(position))).show();
        RecyclerView list = host.findViewById(R.id.rlv_recycler);
        // The lambda stays null until all three rows are bound.
        assertNotNull(TestApp.await(() -> list.getChildCount() == 3 ? list : null));
        // Each row is itself a TextView, in list order, so index 1 holds the second label.
        assertEquals("删除", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        // Positions are zero-based: the second row reports 1.
        assertEquals(Arrays.asList(1), taps);
    }

    @Test
    public void loadingDialogShowsUntilDismissed() {
        LoadingUtil.showDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The same dialog instance is kept from before the dismiss, so isShowing is read on the
        // dialog that was shown.
        LoadingUtil.disMiss();
        assertFalse(dialog.isShowing());
    }
}
