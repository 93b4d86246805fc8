/*
 * Shows a small bubble-styled popup with rename and delete actions next to an anchor view. The
 * constructor inflates the layout, wires both actions to the EditMessageListener and wraps the
 * content in a BubbleLayout that becomes the window content. show then measures the content and
 * places it beside the anchor, or closes the popup if it is already open.
 */
package com.android.bc.remoteConfig.doorbell;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;

public class EditMessagePopupWindow extends PopupWindow
{
    /**
     * Inflated layout, kept so show can measure it; it sits inside bubbleLayout rather than
     * directly in the window.
     */
    private final View contentView;
    private EditMessageListener listener;
    private final Context context;

    private BubbleLayout bubbleLayout;

    public EditMessagePopupWindow(Context context, EditMessageListener listener)
    {
        super();
        this.context = context;
        this.listener = listener;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // With clipping off, the window may extend past the screen edges when show shifts it left
        // and up by negative offsets.
        setClippingEnabled(false);

        contentView = View.inflate(context, R.layout.audio_message_pop_layout, null);
        initView(contentView);

        setChildView(contentView);
    }

    private void initView(View contentView)
    {
        LinearLayout renameLayout = contentView.findViewById(R.id.rename_layout);
        LinearLayout deleteLayout = contentView.findViewById(R.id.delete_layout);
        // Each action calls the listener first and then dismisses; listener must be non-null
        // because both handlers call it directly.
        renameLayout.setOnClickListener(v ->
                                        {
                                            listener.onClickRenameButton();
                                            dismiss();
                                        });
        deleteLayout.setOnClickListener(v ->
                                        {
                                            listener.onClickDeleteButton();
                                            dismiss();
                                        });
    }

    public void setChildView(View v)
    {
        // Only the first call wraps a view; later calls leave the existing bubble and its content
        // unchanged.
        if (bubbleLayout == null)
        {
            bubbleLayout = new BubbleLayout(context);
            bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            // The fill is dark grey in night mode and white otherwise, and it is read only once,
            // when the bubble is created.
            bubbleLayout.setBgColor(Utility.getIsNightMode() ? 0xFF424242 : Color.WHITE);
            bubbleLayout.setRadius(Utility.dip2px(6f));
            bubbleLayout.addView(v);
            setContentView(bubbleLayout);
        }
    }

    public void show(View anchor)
    {
        // Works as a toggle: calling it while the popup is showing closes it instead.
        if(!isShowing())
        {
            final int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Unspecified specs let the content report its natural size before the window has laid
            // it out.
            contentView.measure(width, height);
            final int measuredWidth = contentView.getMeasuredWidth();
            final int measuredHeight = contentView.getMeasuredHeight();
            bubbleLayout.setIsNeedShadow(true);
            bubbleLayout.setBubbleParams(BubbleLayout.BubbleLegOrientation.RIGHT, 0f);
            // The x offset puts the content's right edge a third of the way into the anchor, so
            // 300 px content and a 90 px anchor give -(300 - 30) = -270. The y offset lifts the
            // top from the anchor's bottom by half of both heights, which lines up the centres:
            // heights 120 and 40 give -80.
            showAsDropDown(anchor, -(measuredWidth - anchor.getWidth() / 3), -(measuredHeight + anchor.getHeight()) / 2);
        }
        else
        {
            dismiss();
        }
    }

    public interface EditMessageListener
    {
        void onClickRenameButton();

        void onClickDeleteButton();
    }
}
