/*
 * Shows a two-item list dialog. Picking an item builds the order parameters and hands them, with
 * the chosen pay type, to PayUtils.createOrder. Item 0 is WeChat Pay; any other item is Alipay.
 */
package com.elravo.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.elravo.base.utils.PayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay dialog at /index/PayFragment (routed by the hand-written ARouter$$Group$$index): the user
 * chooses WeChat or Alipay, and an order for the scene "index" is created.
 */
public class PayFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle("选择支付方式")
                .setItems(new String[]{"微信支付", "支付宝支付"}, (dialog, which) -> {
                    Map<String, Object> params = new HashMap<>();
                    // The int argument under "index" becomes the order's scene. The fragment must
                    // be given arguments, since getArguments() is otherwise null; a missing key
                    // gives scene 0.
                    params.put("scene", getArguments().getInt("index"));
                    PayUtils.createOrder(getActivity(), params, which == 0 ? PayUtils.PAY_TYPE_WX : PayUtils.PAY_TYPE_ALI);
                }).create();
    }
}
