/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (not served): the text a chart
 * draws in its corner; null draws none.
 */
package com.github.mikephil.charting.components;

public class Description {

    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
