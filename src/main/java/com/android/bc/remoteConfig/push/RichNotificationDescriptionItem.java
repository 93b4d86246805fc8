/*
 * Provides a list row that explains rich notifications and ends with a tappable "learn more" link.
 * The item inflates its layout and creates a holder, and the holder builds the text on bind and
 * sends link taps to the listener set on the item.
 */
package com.android.bc.remoteConfig.push;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;
import com.android.bc.util.Utility;

public class RichNotificationDescriptionItem extends SortedItem implements Viewable, Cloneable
{

    /**
     * Used by the span's onClick without a null check, so it must be set before the user can tap
     * the link.
     */
    private ClickLearnMoreListener listener;

    @Override
    public int layoutID()
    {
        return R.layout.rich_notification_description_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isNight)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutID(), parent, false);
        return new DescriptionHolder(itemView);
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public void setClickLearnMoreListener(ClickLearnMoreListener listener)
    {
        this.listener = listener;
    }

    public interface ClickLearnMoreListener
    {
        void onClick();
    }

    /**
     * An inner class: the click handler calls the listener of the item that made this holder, even
     * if bindViewData later gets a different item.
     */
    public class DescriptionHolder extends RemoteViewHolder<RichNotificationDescriptionItem>
    {
        private final TextView descriptionText;

        public DescriptionHolder(View itemView)
        {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.description_text);
        }

        @Override
        public void bindViewData(RichNotificationDescriptionItem data)
        {
            String desContent = Utility.getResString(com.mcu.bralerex.R.string.common_rich_notification_learn_more);
            String learnMoreStr = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);
            // Description and link form one string, and the link's span runs from the end of the
            // description to the end of the text. For example, 60 plus 10 characters give a span
            // from 60 to 70.
            SpannableStringBuilder descriptionStr = new SpannableStringBuilder(desContent + learnMoreStr);
            descriptionStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget)
                {
                    listener.onClick();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds)
                {
                    super.updateDrawState(ds);
                    // The link is drawn in the b_6 color with no underline, so it matches the
                    // color of the dialog buttons used elsewhere.
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            }, desContent.length(), descriptionStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descriptionText.setText(descriptionStr);
            // ClickableSpan only gets taps once the TextView has a LinkMovementMethod.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
