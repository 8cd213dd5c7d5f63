/*
 * Bottom sheet that lets the user toggle tags from a fixed list, up to a maximum count, and hands
 * back the chosen tags on confirm. The constructor stores the full tag list and any earlier picks.
 * onCreate copies the earlier picks into a working list, sets the title and cap from type, and
 * builds one tappable chip per tag. Each tap toggles that chip's tag in the working list, restyles
 * the chip, then reorders the list to follow the full list. Confirm dismisses and passes the
 * working list to the listener; cancel only dismisses.
 */
package com.elravo.base.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.elravo.base.R;
import com.elravo.base.widget.AppTextView;

import java.util.ArrayList;
import java.util.List;

public class ExpectedPeoplePop extends BottomPopupView implements View.OnClickListener {

    private OnChooseListClickListener onChooseListClickListener;

    private Context mContext;

    private AppTextView tvSure;

    private AppTextView tvCancel;

    private FlexboxLayout flexboxLayout;

    private List<String> totalData;

    private List<String> pickList;

    /**
     * Working selection, kept apart from the caller's pickList, which this popup never modifies.
     */
    private List<String> pickData;

    //0:期望对象   其他：兴趣爱好
    private int type;

    //最大限制数
    private int maxNum;

    public ExpectedPeoplePop(Context context, int type, List<String> totalData, List<String> pickList, OnChooseListClickListener onChooseListClickListener) {
        super(context);
        this.totalData = totalData;
        this.mContext = context;
        this.type = type;
        this.pickList = pickList;
        this.onChooseListClickListener = onChooseListClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String title;
        if (type == 0) {
            title = "期望对象";
            // Type 0 caps the selection at 4 tags; any other type caps it at 6.
            maxNum=4;
        } else {
            title = "兴趣爱好";
            maxNum=6;
        }
        // Built here, before initFlexBox reads it to style preselected chips; a null pickList
        // starts with an empty selection.
        pickData=new ArrayList<>();
        if(pickList!=null) {
            pickData.addAll(pickList);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        flexboxLayout = findViewById(R.id.fl_flex);

        initFlexBox(mContext);

        //取消
        tvCancel.setOnClickListener(view -> dismiss());

        tvSure.setOnClickListener(view -> {
            // The listener receives pickData itself, already reordered by the last tap to follow
            // totalData.
            dismiss();
            if(onChooseListClickListener != null)
                onChooseListClickListener.onComplete(pickData);
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_expected_people;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, e.g. a 1600 px window gives 1360 px.
        return (int)(XPopupUtils. getWindowHeight(getContext())*.85f);
    }

    //填充flexBox
    private void initFlexBox(Context context){
        // Chips are added in totalData order, so child index i of the flex layout matches
        // totalData index i; onClick relies on this.
        for (int i = 0; i < totalData.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(totalData.get(i));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values, while setTextSize(15) is in sp.
            layoutParams.setMargins(0, 25,25,0);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(25, 15, 25, 15);
            textView.setTextSize(15);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            if (pickData.contains(totalData.get(i))) {
                textView.setBackgroundResource(R.drawable.type_people_click_bg);
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.type_people_bg);
                textView.setTextColor(context.getResources().getColor(R.color.color_0F0F0F));
            }
            textView.setOnClickListener(this);
            flexboxLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            TextView textView = (TextView) flexboxLayout.getChildAt(i);
            if (v == textView) {
                // A selected tag is removed. An unselected one is added only while fewer than
                // maxNum are chosen: with a cap of 4 and 4 already picked, the tap only shows a
                // toast.
                if (pickData.contains(totalData.get(i))) {
                    pickData.remove(totalData.get(i));
                    textView.setBackgroundResource(R.drawable.type_people_bg);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_0F0F0F));
                } else {
                    if (pickData.size()<maxNum) {
                        pickData.add(totalData.get(i));
                        textView.setBackgroundResource(R.drawable.type_people_click_bg);
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                    else{
                        ToastUtils.showShort("超过最大选择数量");
                    }
                }
            }
        }
        // Rebuilds the selection in totalData order, so picks are returned in list order rather
        // than tap order.
        pickData=sort(totalData,pickData);
    }

    /**
     * Walks totalList and keeps each entry that pickData contains, so the result follows
     * totalList's order and drops anything not in it; e.g. totalList [A,B,C] and pickData [C,A]
     * give [A,C].
     */
    private List<String> sort(List<String> totalList, List<String> pickData){
        List<String> newPickData=new java.util.ArrayList();
        for (int i = 0; i < totalList.size(); i++) {
            if(pickData.contains(totalList.get(i))){
                newPickData.add(totalList.get(i));
            }
        }
        return newPickData;
    }
}
