/*
 * Shows a bottom sheet with one non-cyclic wheel for picking a single profile field, chosen by the
 * title string: "WEIGHT", "HEIGHT", "INCOME" or "EDUCATION". getData builds the option list and,
 * for weight and height, fills in a default old value. initFindId then feeds the display texts to
 * the wheel, preselects the row that matches the old value, and seeds key and value from that row.
 * Scrolling keeps key and value in step with the wheel, and the OK button passes both to the
 * completion listener before dismissing.
 */
package com.elravo.liaoliao.login.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.elravo.liaoliao.login.R;

import java.util.ArrayList;
import java.util.List;

public class SelectSinglePop extends BottomPopupView implements View.OnClickListener {
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvOk;
    /**
     * value and key hold the current pick. They start from the preselected row, change on every
     * scroll, and are what OK reports.
     */
    private String value;
    private String key;
    private WheelView wheelView;
    private String mTitle;
    /**
     * For weight and height this is a display text such as "60kg", or a bare key such as "60". For
     * income and education it is a key. getData fills it when it is empty.
     */
    private String oldValue;
    /**
     * Set by getData for the chosen title and shown in tvTitle at the end of initFindId.
     */
    private String titleText;
    private boolean isMan;
    private onCompleteListener onCompleteListener;
    /**
     * Rebuilt from scratch on every getData call. Its order matches the wheel's string list, so
     * wheel index i is item i.
     */
    List<Item> mOptionsItems;

    /**
     * Nothing is built here. The options and the wheel are set up only in onCreate, so the title
     * and old value must be passed in before the popup is shown.
     */
    public SelectSinglePop(Activity activity, String title, String defaultOldValue, boolean isMan, onCompleteListener mOnCompleteListener) {
        super(activity);
        onCompleteListener = mOnCompleteListener;
        mTitle = title;
        oldValue = defaultOldValue;
        this.isMan = isMan;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_single_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initFindId();
    }

    /**
     * key is what the listener receives and what income and education old values are matched
     * against. value is the text shown on the wheel.
     */
    class Item {
        String key;
        String value;

        public Item(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    private List<Item> getData() {
        mOptionsItems = new ArrayList<>();
        int titleIndex = -1;

        // A null title makes this string switch throw NullPointerException. Any other unlisted
        // title leaves titleIndex at -1, so the list stays empty.
        switch (mTitle) {
            case "WEIGHT":
                titleIndex = 0;
                break;
            case "HEIGHT":
                titleIndex = 1;
                break;
            case "INCOME":
                titleIndex = 2;
                break;

            case "EDUCATION":
                titleIndex = 3;
                break;
        }

        switch (titleIndex) {
            case 0:
                mOptionsItems.clear();
                if (!isMan) {
                    // The default is used only when the caller gave no old value, and isMan
                    // selects which of the two defaults applies.
                    if (TextUtils.isEmpty(oldValue)) {
                        oldValue = "60kg";
                    }
                } else {
                    if (TextUtils.isEmpty(oldValue)) {
                        oldValue = "45kg";
                    }
                }

                // 30 through 89 gives 60 rows, so "60kg" sits at index 30 and "45kg" at index 15.
                for (int i = 30; i < 90; i++) {
                    mOptionsItems.add(new Item("" + i, i + "kg"));
                }
                titleText = "体重";
                break;

            case 1:
                mOptionsItems.clear();
                if (TextUtils.isEmpty(oldValue)) {
                    if (!isMan) {
                        oldValue = "170cm";
                    } else {
                        oldValue = "160cm";
                    }
                }

                // 150 through 209 gives 60 rows, so "170cm" sits at index 20 and "160cm" at index
                // 10.
                for (int i = 150; i < 210; i++) {
                    mOptionsItems.add(new Item("" + i, i + "cm"));
                }
                titleText = "身高";
                break;

            case 2:
                mOptionsItems.clear();
                mOptionsItems.add(new Item("Within5w", "5万以下"));
                mOptionsItems.add(new Item("B5wA10w", "5-10万"));
                mOptionsItems.add(new Item("B10wA20w", "10-20万"));
                mOptionsItems.add(new Item("B20wA50w", "20-50万"));
                mOptionsItems.add(new Item("B50wA100w", "50-100万"));
                mOptionsItems.add(new Item("OneMillion", "100万以上"));

                titleText = "年收入";
                break;

            case 3:
                mOptionsItems.clear();

                mOptionsItems.add(new Item("BelowCollege", "大专以下"));
                mOptionsItems.add(new Item("College", "大专"));
                mOptionsItems.add(new Item("Bachelor", "本科"));
                mOptionsItems.add(new Item("Master", "硕士"));
                mOptionsItems.add(new Item("Doctor", "博士"));

                titleText = "学历";
                break;

        }

        return mOptionsItems;
    }

    private void initFindId() {
        // Must run first so that mOptionsItems, titleText and a defaulted oldValue exist before
        // the wheel and the title are set up.
        getData();

        tvTitle = findViewById(R.id.tvTitle);
        tvOk = findViewById(R.id.tvOk);
        ivClose = findViewById(R.id.ivClose);

        // Tapping the background dismisses without calling the listener.
        findViewById(R.id.llBg).setOnClickListener(view -> dismiss());
        wheelView = findViewById(R.id.wheelView);

        wheelView.setTextSize(20);
        wheelView.setLineSpacingMultiplier(2.0f);

        // Collects only the display texts, in option order, because the adapter shows plain
        // strings.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < mOptionsItems.size(); i++) {
            list.add(getData().get(i).value);
        }

        wheelView.setAdapter(new ArrayWheelAdapter(list));//设置数据
        wheelView.setCyclic(false);//禁止循环

        if (!TextUtils.isEmpty(oldValue)) {
            for (int i = 0; i < mOptionsItems.size(); i++) {
                // Example: with WEIGHT and oldValue "45kg", row 15 matches by display text. With
                // oldValue "45", the display text check fails, but the else branch matches the
                // same row's key "45".
                if (("HEIGHT".equals(mTitle) || "WEIGHT".equals(mTitle)) && mOptionsItems.get(i).value.equals(oldValue)) {
                    wheelView.setCurrentItem(i);
                    break;
                } else if (mOptionsItems.get(i).key.equals(oldValue)) {
                    wheelView.setCurrentItem(i);
                    break;
                }
            }
        } else {
            // With no old value, income and education start on the third option, index 2.
            if ("INCOME".equals(mTitle)) {
                wheelView.setCurrentItem(2);
            } else if ("EDUCATION".equals(mTitle)) {
                wheelView.setCurrentItem(2);
            } else {
                wheelView.setCurrentItem(4);
            }
        }

        // Seeded from the preselected row, so pressing OK without scrolling still reports a pick.
        value = getData().get(wheelView.getCurrentItem()).value;
        key = getData().get(wheelView.getCurrentItem()).key;

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The key is found by matching the picked display text. Texts are unique within
                // each list, so the first match is the picked row.
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).value.equals(list.get(index))) {
                        value = list.get(index);
                        key = getData().get(i).key;
                        break;
                    }
                }

            }
        });

        tvTitle.setText(titleText);
        tvOk.setOnClickListener(this);
        ivClose.setOnClickListener(this);


    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    @Override
    public int getMinimumHeight() {
        // Keeps the sheet at least 40% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .4f);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
            dismiss();
        } else if (view.getId() == R.id.tvOk) {
            // A null listener is allowed; the sheet still dismisses without reporting anything.
            if (onCompleteListener != null) {
                onCompleteListener.onComplete(key, value);
            }
            dismiss();
        }
    }

    public interface onCompleteListener {
        public void onComplete(String key, String value);
    }
}
