/*
 * Holds the Android resource ids for one screen of an install guide: an image list, title,
 * content, tip and note, plus a title, a text and an image/tip pair for each of two branch
 * options. It is a plain mutable holder with no logic. UseNetworkCableInstallDoorbell creates one
 * per step in initData, and setCurrentStepUI reads the first image, the title, the content and the
 * note from it. Unset int fields stay 0, except the note.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import java.util.ArrayList;

public class SingleStepResourceBean {
    /**
     * Step图片
     */
    private ArrayList<Integer> imageResourceList;
    /**
     * Step标题
     */
    private int titleResource;
    /**
     * Step提示
     */
    private int contentResource;
    /**
     * In the shown code only the final step's bean sets this, and setCurrentStepUI does not read
     * it.
     */
    private int tipResource;

    /**
     * 分岔选项0选项的图片
     */
    private int firstOptionImage;
    /**
     * 分岔选项0选项的提示
     */
    private int firstOptionTip;
    /**
     * 分岔选项1选项的图片
     */
    private int secondOptionImage;
    /**
     * 分岔选项1选项的提示
     */
    private int secondOptionTip;
    /**
     * 分岔选项的标题
     */
    private int optionTitle;
    /**
     * 分岔选项的提示
     */
    private int optionContent;
    /**
     * -1 means there is no note. setCurrentStepUI hides the second content line when it sees this
     * value, so 0 is not the no-note marker here.
     */
    private int noteResource = -1;

    public int getContentResource() {
        return contentResource;
    }

    public int getFirstOptionImage() {
        return firstOptionImage;
    }

    public int getFirstOptionTip() {
        return firstOptionTip;
    }

    /**
     * Returns the stored list itself, so a caller that changes the list changes this bean.
     */
    public ArrayList<Integer> getImageResourceList() {
        return imageResourceList;
    }

    public int getNoteResource() {
        return noteResource;
    }

    public int getOptionContent() {
        return optionContent;
    }

    public int getOptionTitle() {
        return optionTitle;
    }

    public int getSecondOptionImage() {
        return secondOptionImage;
    }

    public int getSecondOptionTip() {
        return secondOptionTip;
    }

    public int getTipResource() {
        return tipResource;
    }

    public int getTitleResource() {
        return titleResource;
    }

    public void setContentResource(int contentResource) {
        this.contentResource = contentResource;
    }

    public void setFirstOptionImage(int firstOptionImage) {
        this.firstOptionImage = firstOptionImage;
    }

    public void setFirstOptionTip(int firstOptionTip) {
        this.firstOptionTip = firstOptionTip;
    }

    /**
     * The list is stored as given, without a copy; it stays null until set, and setCurrentStepUI
     * reads element 0 without checking the size.
     */
    public void setImageResourceList(ArrayList<Integer> imageResourceList) {
        this.imageResourceList = imageResourceList;
    }

    public void setNoteResource(int noteResource) {
        this.noteResource = noteResource;
    }

    public void setOptionContent(int optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionTitle(int optionTitle) {
        this.optionTitle = optionTitle;
    }

    public void setSecondOptionImage(int secondOptionImage) {
        this.secondOptionImage = secondOptionImage;
    }

    public void setSecondOptionTip(int secondOptionTip) {
        this.secondOptionTip = secondOptionTip;
    }

    public void setTipResource(int tipResource) {
        this.tipResource = tipResource;
    }

    public void setTitleResource(int titleResource) {
        this.titleResource = titleResource;
    }
}
