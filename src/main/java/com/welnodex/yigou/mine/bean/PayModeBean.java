package com.welnodex.yigou.mine.bean;

/**
 * One way to pay on OrderPayActivity: its label and whether it is the chosen one.
 */
public class PayModeBean {
    private String payMode;
    private boolean isSelect;

    public PayModeBean(String payMode, boolean isSelect) {
        this.payMode = payMode;
        this.isSelect = isSelect;
    }

    public String getPayMode() {
        return payMode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
