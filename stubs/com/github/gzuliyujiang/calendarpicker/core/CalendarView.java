/*
 * Stand-in for AndroidPicker's com.github.gzuliyujiang.calendarpicker.core.CalendarView (CalendarPicker, not served):
 * a bar of week-day names over a vertical list of months (CalendarAdapter).
 */
package com.github.gzuliyujiang.calendarpicker.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;

public class CalendarView extends LinearLayout {

    private final LinearLayout weekBar;
    private final RecyclerView bodyView;
    private final LinearLayoutManager layoutManager;
    private final CalendarAdapter adapter = new CalendarAdapter();

    public CalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 1; i <= 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(weekdays[i]);
            name.setPadding(0, 16, 0, 16);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bodyView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        bodyView.setLayoutManager(layoutManager);
        bodyView.setAdapter(adapter);
        bodyView.setBackgroundColor(Color.TRANSPARENT);
        addView(bodyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public CalendarAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public RecyclerView getBodyView() {
        return bodyView;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            ((TextView) weekBar.getChildAt(i)).setTextColor(colorScheme.weekTextColor());
        }
        adapter.setColorScheme(colorScheme);
    }
}
