package com.android.bc.account.cloud.cloudService.bean;

/**
 * One card of the service tab: icon, icon background colour, texts, and the tag that tells the
 * adapter which page a click opens.
 */
public class CloudCardBean {

    private int imageRes;
    private int bgColorRes;
    private String title;
    private String description;
    private int cardTag;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getBgColorRes() {
        return bgColorRes;
    }

    public void setBgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCardTag() {
        return cardTag;
    }

    public void setCardTag(int cardTag) {
        this.cardTag = cardTag;
    }
}
