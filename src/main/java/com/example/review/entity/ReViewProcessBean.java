/*
 * Describes one row that ReViewProcessingAdapter draws. The title picks which screen a tap opens.
 * The nested state decides what the status line shows, its colour and whether a tap does anything.
 * The must-modify items travel with a tap to the problem screen. The adapter reads processState
 * without a null check, so it must be set before the row is bound.
 */
package com.example.review.entity;

import java.util.ArrayList;
import java.util.List;

/** One row of the review progress: a step's title, its display state, texts and findings. */
public class ReViewProcessBean {
    private String title;
    /**
     * The adapter shows the error tip line only when this is non-empty.
     */
    private String errorTip;
    /**
     * Shown as the status text when the state's show flag is off, and as the content line below it
     * when the flag is on and the text is non-empty.
     */
    private String stateContent;
    private List<String> contentListBean;
    /**
     * Passed under "dataBeanList" as a string array list when a nick or avatar row is tapped.
     */
    private ArrayList<String> mustModifyItems;
    private ReViewProcessState processState;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public String getStateContent() {
        return stateContent;
    }

    public void setStateContent(String stateContent) {
        this.stateContent = stateContent;
    }

    public void setContentListBean(List<String> contentListBean) {
        this.contentListBean = contentListBean;
    }

    public ArrayList<String> getMustModifyItems() {
        return mustModifyItems;
    }

    public void setMustModifyItems(ArrayList<String> mustModifyItems) {
        this.mustModifyItems = mustModifyItems;
    }

    public ReViewProcessState getProcessState() {
        return processState;
    }

    public void setProcessState(ReViewProcessState processState) {
        this.processState = processState;
    }

    /** How a step shows: its button text, whether it is shown and tappable, its colour (a colour resource) and the raw status. */
    public static class ReViewProcessState {
        private String clickText;
        /**
         * When false, tapping the row does nothing.
         */
        private boolean click;
        /**
         * Switches the status line to clickText and lets the content line show.
         */
        private boolean show;
        /**
         * A colour resource id, resolved by the adapter through the context's resources, not a
         * colour value.
         */
        private int color;
        private String stateText;

        public String getClickText() {
            return clickText;
        }

        public void setClickText(String clickText) {
            this.clickText = clickText;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setStateText(String stateText) {
            this.stateText = stateText;
        }
    }
}
