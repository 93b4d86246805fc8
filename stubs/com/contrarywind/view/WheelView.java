/*
 * Stand-in for WheelView's com.contrarywind.view.WheelView (Android-PickerView / wheelview, not served): a vertical
 * wheel that shows the items of a WheelAdapter around a selected centre row. Dragging or flinging scrolls it; when it
 * comes to rest it snaps to the nearest item and tells the OnItemSelectedListener. A cyclic wheel wraps around.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * In this stub the rows are drawn flat, in straight lines around the centre row, while the
 * library's WheelView draws them bent around a curve like a turning drum.
 */
public class WheelView extends View {

    /** Rows shown: the centre one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;
    private static final float LINE_SPACING_MULTIPLIER = 2.0f;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private String label;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The selected item, before wrapping or clamping to the adapter. */
    private int selectedItem;
    /** How far the wheel is dragged from the selected item, in pixels; positive shows later items. */
    private float totalScrollY;

    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private int lastFlingY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // In this stub the XML attributes go only to View, so a layout cannot set the wheel's
        // colours or text size. The library's WheelView also reads its own styled attributes from
        // them.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setTextSize(16f);
        paintOuterText.setColor(0xFFA8A8A8);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setColor(0xFF2A2A2A);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTypeface(Typeface.DEFAULT);
        paintIndicator.setColor(0xFFD5D5D5);
        paintIndicator.setStrokeWidth(Math.max(1f, density));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingY = 0;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public final void setCurrentItem(int currentItem) {
        this.selectedItem = currentItem;
        this.totalScrollY = 0;
        scroller.forceFinished(true);
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (isLoop) {
            return Math.floorMod(selectedItem, count);
        }
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** A label drawn after the centre item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** The text size in dp. */
    public final void setTextSize(float size) {
        if (size > 0.0f) {
            float px = getContext().getResources().getDisplayMetrics().density * size;
            paintOuterText.setTextSize(px);
            paintCenterText.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int textColorOut) {
        paintOuterText.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenterText.setColor(textColorCenter);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        paintIndicator.setColor(dividerColor);
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        return (fm.descent - fm.ascent) * LINE_SPACING_MULTIPLIER;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxTextWidth = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            maxTextWidth = Math.max(maxTextWidth, (int) paintCenterText.measureText(textAt(i)));
        }
        if (label != null) {
            maxTextWidth += (int) paintCenterText.measureText(label) * 2;
        }
        int width = maxTextWidth + getPaddingLeft() + getPaddingRight() + (int) paintCenterText.getTextSize();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, paintIndicator);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintIndicator);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int shift = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - shift * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = selectedItem + shift + i;
            if (isLoop) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            boolean inCenter = Math.abs(y - centerY) < itemHeight / 2f;
            String text = textAt(index);
            if (inCenter && label != null) {
                text = text + label;
            }
            canvas.drawText(text, centerX, y + baselineOffset, inCenter ? paintCenterText : paintOuterText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void scrollBy(float dy) {
        totalScrollY += dy;
        int count = getItemsCount();
        if (!isLoop && count > 0) {
            float itemHeight = itemHeight();
            float min = -selectedItem * itemHeight;
            float max = (count - 1 - selectedItem) * itemHeight;
            if (totalScrollY < min || totalScrollY > max) {
                totalScrollY = Math.max(min, Math.min(max, totalScrollY));
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    /** Snaps to the nearest item and reports it. */
    private void settle() {
        int count = getItemsCount();
        if (count == 0) {
            totalScrollY = 0;
            return;
        }
        int steps = Math.round(totalScrollY / itemHeight());
        totalScrollY = 0;
        selectedItem = selectedItem + steps;
        if (isLoop) {
            selectedItem = Math.floorMod(selectedItem, count);
        } else {
            selectedItem = Math.max(0, Math.min(selectedItem, count - 1));
        }
        invalidate();
        if (onItemSelectedListener != null) {
            final int index = getCurrentItem();
            post(() -> onItemSelectedListener.onItemSelected(index));
        }
    }
}
