/*
 * A bubble-shaped popup that offers edit and delete actions for a device, shown above an anchor
 * view. The constructor inflates the content, hides the edit button unless editing is supported,
 * wires both buttons to the EditDeviceListener and wraps the content in a BubbleLayout. Calling
 * show while the popup is open closes it instead, so repeated calls toggle it.
 */
package com.android.bc.iot.linkDevice;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BubbleLayout;

public class LinkDevicePopupWindow extends PopupWindow implements View.OnClickListener
{
    private final Context context;
    private final View contentView;
    private EditDeviceListener listener;
    private final boolean isSupportEdit;

    private BubbleLayout bubbleLayout;
    private ImageView editButton;
    private ImageView deleteButton;

    public LinkDevicePopupWindow(Context context, EditDeviceListener listener, boolean isSupportEdit)
    {
        super();
        this.context = context;
        this.listener = listener;
        this.isSupportEdit = isSupportEdit;

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // Clipping is off so the popup may extend past the screen edge, which can happen with the
        // negative y offset used in show.
        this.setClippingEnabled(false);

        contentView = View.inflate(context, R.layout.link_device_popup_window_layout, null);
        initView(contentView);
        initListener();

        setChildView(contentView);
    }

    private void initView(View view)
    {
        editButton = view.findViewById(R.id.edit_button);
        editButton.setVisibility(isSupportEdit ? View.VISIBLE : View.GONE);
        deleteButton = view.findViewById(R.id.delete_button);
    }

    private void initListener()
    {
        editButton.setOnClickListener(v ->
        {
            // Each button notifies the listener and then closes the popup.
            listener.onEditClick();
            this.dismiss();
        });
        deleteButton.setOnClickListener(v ->
        {
            listener.onDeleteClick();
            this.dismiss();
        });
    }

    public void setChildView(View childView)
    {
        // Only the first call builds the bubble. Later calls with another view change nothing.
        if (null == bubbleLayout)
        {
            bubbleLayout = new BubbleLayout(context);
            bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
            // The bubble fill colour follows night mode.
            bubbleLayout.setBgColor(
                    Utility.getIsNightMode()
                            ? -12434878
                            : Color.WHITE);
            bubbleLayout.setRadius(Utility.dip2px(6f));
            bubbleLayout.addView(childView);
            bubbleLayout.setIsNeedShadow(true, 3, 3);
            this.setContentView(bubbleLayout);
        }
    }

    public void show(View anchorView)
    {
        if (!this.isShowing())
        {
            // Measures the content with unbounded specs to get its natural size before the popup
            // has been laid out.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(width, height);
            int popupWidth = contentView.getMeasuredWidth();
            int popupHeight = contentView.getMeasuredHeight();

            bubbleLayout.setIsNeedShadow(true);
            // The bubble's leg points down from the horizontal centre of the content.
            bubbleLayout.setBubbleParams(BubbleLayout.BubbleLegOrientation.BOTTOM, popupWidth / 2);
            // Centres the popup on the anchor and lifts it above the anchor, because
            // showAsDropDown places it below. For example, an anchor of 100x40 with a popup of
            // 60x30 gives x = 20 and y = -70.
            int x = (anchorView.getWidth() - popupWidth) / 2;
            int y = -anchorView.getHeight()- popupHeight;
            showAsDropDown(anchorView, x, y);
        }
        else
        {
            this.dismiss();
        }
    }

    public void setListener(EditDeviceListener listener)
    {
        this.listener = listener;
    }

    public interface EditDeviceListener
    {
        void onEditClick();

        void onDeleteClick();
    }

    @Override
    public void onClick(View v)
    {

    }
}
