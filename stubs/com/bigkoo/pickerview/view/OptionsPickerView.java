/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served): up to three linked
 * wheels shown at the bottom of a view over a dimmed backdrop. The second wheel shows the list that belongs to the
 * first wheel's item, the third the list that belongs to the first two. returnData() reports the three indexes to the
 * OnOptionsSelectListener; tapping the backdrop dismisses the picker.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Unlike the library's picker, which inflates its own layout when no custom listener is set, this
 * stub always inflates builder.layoutRes, so a picker built without setLayoutRes fails at inflate;
 * the builder's submit and cancel texts are never shown here.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder builder;
    private final ViewGroup rootView;
    private final ViewGroup contentContainer;
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private boolean linkage;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;

        FrameLayout outmost = new FrameLayout(context);
        outmost.setBackgroundColor(0x60000000);
        outmost.setClickable(true);
        // A tap on the backdrop always dismisses here; the library's builder can turn this off
        // with setOutSideCancelable.
        outmost.setOnClickListener(v -> dismiss());
        rootView = outmost;

        FrameLayout content = new FrameLayout(context);
        content.setClickable(true);
        content.setBackgroundColor(builder.bgColorWheel);
        outmost.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = content;

        View layout = LayoutInflater.from(context).inflate(builder.layoutRes, content, true);
        wvOption1 = findWheel("options1");
        wvOption2 = findWheel("options2");
        wvOption3 = findWheel("options3");
        for (WheelView wheel : new WheelView[]{wvOption1, wvOption2, wvOption3}) {
            if (wheel != null) {
                wheel.setCyclic(false);
                wheel.setTextColorOut(builder.textColorOut);
                wheel.setTextColorCenter(builder.textColorCenter);
                wheel.setDividerColor(builder.dividerColor);
                wheel.setTextSize(builder.textSizeContent);
            }
        }
        if (wvOption1 != null) {
            wvOption1.setOnItemSelectedListener(index -> {
                if (linkage) {
                    linkOption2(index, wvOption2 != null ? wvOption2.getCurrentItem() : 0);
                }
            });
        }
        if (wvOption2 != null) {
            wvOption2.setOnItemSelectedListener(index -> {
                if (linkage) {
                    linkOption3(wvOption1 != null ? wvOption1.getCurrentItem() : 0, index,
                            wvOption3 != null ? wvOption3.getCurrentItem() : 0);
                }
            });
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(layout);
        }
    }

    private WheelView findWheel(String name) {
        Context context = builder.context;
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        if (id == 0) {
            return null;
        }
        View view = contentContainer.findViewById(id);
        return view instanceof WheelView ? (WheelView) view : null;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) contentContainer.findViewById(id);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = true;
        if (wvOption1 != null) {
            wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        }
        if (wvOption2 != null) {
            wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        }
        if (wvOption3 != null) {
            wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        }
        applySelection(builder.option1, builder.option2, builder.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        builder.option1 = option1;
        builder.option2 = option2;
        builder.option3 = option3;
        if (linkage) {
            applySelection(option1, option2, option3);
        }
    }

    private void applySelection(int option1, int option2, int option3) {
        if (wvOption1 != null) {
            wvOption1.setCurrentItem(option1);
            option1 = wvOption1.getCurrentItem();
        }
        linkOption2(option1, option2);
        if (wvOption2 != null) {
            wvOption2.setCurrentItem(option2);
            option2 = wvOption2.getCurrentItem();
        }
        linkOption3(option1, option2, option3);
        if (wvOption3 != null) {
            wvOption3.setCurrentItem(option3);
        }
    }

    /** Shows the second list that belongs to the first wheel's item, keeping the second index when it fits. */
    private void linkOption2(int option1, int option2) {
        if (wvOption2 == null || options2Items == null || options2Items.isEmpty()) {
            return;
        }
        List<T> items = options2Items.get(Math.max(0, Math.min(option1, options2Items.size() - 1)));
        wvOption2.setAdapter(new ArrayWheelAdapter<>(items));
        wvOption2.setCurrentItem(Math.max(0, Math.min(option2, items.size() - 1)));
        linkOption3(option1, wvOption2.getCurrentItem(), wvOption3 != null ? wvOption3.getCurrentItem() : 0);
    }

    /** Shows the third list that belongs to the first two wheels' items, keeping the third index when it fits. */
    private void linkOption3(int option1, int option2, int option3) {
        if (wvOption3 == null || options3Items == null || options3Items.isEmpty()) {
            return;
        }
        List<List<T>> byOption1 = options3Items.get(Math.max(0, Math.min(option1, options3Items.size() - 1)));
        if (byOption1.isEmpty()) {
            return;
        }
        List<T> items = byOption1.get(Math.max(0, Math.min(option2, byOption1.size() - 1)));
        wvOption3.setAdapter(new ArrayWheelAdapter<>(items));
        wvOption3.setCurrentItem(Math.max(0, Math.min(option3, items.size() - 1)));
    }

    /** Reports the selected indexes to the OnOptionsSelectListener. */
    public void returnData() {
        if (builder.optionsSelectListener != null) {
            int option1 = wvOption1 != null ? wvOption1.getCurrentItem() : 0;
            int option2 = wvOption2 != null && wvOption2.getVisibility() == View.VISIBLE ? wvOption2.getCurrentItem() : 0;
            int option3 = wvOption3 != null && wvOption3.getVisibility() == View.VISIBLE ? wvOption3.getCurrentItem() : 0;
            builder.optionsSelectListener.onOptionsSelect(option1, option2, option3, null);
        }
    }

    /**
     * Attaches the picker at once; the library also plays an entry animation on the content.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decorView = builder.decorView;
        if (decorView == null) {
            Activity activity = findActivity(builder.context);
            if (activity == null) {
                throw new IllegalStateException("OptionsPickerView needs an Activity context or a decor view");
            }
            decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Removes the picker at once; the library's dismiss first plays an exit animation and removes
     * the view when it ends.
     */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
