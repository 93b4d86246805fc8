/*
 * Holds the content of one pairing page: an image resource ID, body text, button text and a page
 * count, each with a plain getter and setter.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

public class DoorbellDataBean {

    /**
     * A drawable resource ID; it stays 0 when a page sets no image, as on the chime flow's second
     * page.
     */
    private int ImageResource;

    private String textContent;

    private String buttonText;

    private int pageCount;

    public String getButtonText() {
        return buttonText;
    }

    public int getImageResource() {
        return ImageResource;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setImageResource(int imageResource) {
        ImageResource = imageResource;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
