package com.android.bc.deviceList.bean;

/**
 * Data of the email sender row: a title and up to three sub titles. The tag is reported back when
 * the row is clicked.
 */
public class RemoteEmailSenderItem {

    private final String tag;
    private final String title;
    private final String subTitle1;
    private final String subTitle2;
    private final String subtitle3;

    public RemoteEmailSenderItem(String tag, String title, String subTitle1, String subTitle2, String subtitle3) {
        this.tag = tag;
        this.title = title;
        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
        this.subtitle3 = subtitle3;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle1() {
        return subTitle1;
    }

    public String getSubTitle2() {
        return subTitle2;
    }

    public String getSubtitle3() {
        return subtitle3;
    }
}
