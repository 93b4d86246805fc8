/*
 * Stand-in for AndroidPicker's com.github.gzuliyujiang.calendarpicker.core.ColorScheme (CalendarPicker, not served):
 * the colours the calendar draws with. "Stress" days are those marked with CalendarPicker.setRangeDate(List).
 */
package com.github.gzuliyujiang.calendarpicker.core;

public class ColorScheme {

    private int weekTextColor = 0xFF333333;
    private int monthTitleTextColor = 0xFF333333;
    private int dayNormalTextColor = 0xFF333333;
    private int dayInvalidTextColor = 0xFFCCCCCC;
    private int dayStressTextColor = 0xFFE75051;
    private int daySelectTextColor = 0xFFFFFFFF;
    private int daySelectBackgroundColor = 0xFF0081FF;
    private int daySelectStressTextColor = 0xFFFFFFFF;
    private int daySelectStressBackgroundColor = 0xFF0066CC;

    public ColorScheme weekTextColor(int color) {
        this.weekTextColor = color;
        return this;
    }

    public int weekTextColor() {
        return weekTextColor;
    }

    public ColorScheme monthTitleTextColor(int color) {
        this.monthTitleTextColor = color;
        return this;
    }

    public int monthTitleTextColor() {
        return monthTitleTextColor;
    }

    public ColorScheme dayNormalTextColor(int color) {
        this.dayNormalTextColor = color;
        return this;
    }

    public int dayNormalTextColor() {
        return dayNormalTextColor;
    }

    public ColorScheme dayInvalidTextColor(int color) {
        this.dayInvalidTextColor = color;
        return this;
    }

    public int dayInvalidTextColor() {
        return dayInvalidTextColor;
    }

    public ColorScheme dayStressTextColor(int color) {
        this.dayStressTextColor = color;
        return this;
    }

    public int dayStressTextColor() {
        return dayStressTextColor;
    }

    public ColorScheme daySelectTextColor(int color) {
        this.daySelectTextColor = color;
        return this;
    }

    public int daySelectTextColor() {
        return daySelectTextColor;
    }

    public ColorScheme daySelectBackgroundColor(int color) {
        this.daySelectBackgroundColor = color;
        return this;
    }

    public int daySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

    public ColorScheme daySelectStressTextColor(int color) {
        this.daySelectStressTextColor = color;
        return this;
    }

    public int daySelectStressTextColor() {
        return daySelectStressTextColor;
    }

    public ColorScheme daySelectStressBackgroundColor(int color) {
        this.daySelectStressBackgroundColor = color;
        return this;
    }

    public int daySelectStressBackgroundColor() {
        return daySelectStressBackgroundColor;
    }
}
