/*
 * Pairs a text with a click flag; the flag starts false and changes only through setClick, which
 * overwrites it outright rather than toggling.
 */
package com.ixdarel.userdvehiclemerchant.instore.bean;

public class ItemContent {
    private String Content;
    private boolean isClick;

    public void setContent(String content) {
        this.Content = content;
    }

    public String getContent() {
        return Content;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public boolean getClick() {
        return isClick;
    }
}
