/*
 * Provides a list row that shows a note about battery devices followed by a tappable "learn more"
 * link. The item creates its holder, the holder builds the combined text when bound, and a tap on
 * the link calls the listener stored on the item.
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

public class PushIntervalDescriptionItem extends SortedItem implements Viewable, Cloneable
{

    /**
     * Called without a null check when the link is tapped, so it must be set before the row can be
     * clicked.
     */
    private ClickLearnMoreListener listener;

    @Override
    public int layoutID()
    {
        return R.layout.nvr_interval_description_item;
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
     * An inner class, so the span reads the listener of the item that created this holder, not of
     * the item passed to bindViewData.
     */
    public class DescriptionHolder extends RemoteViewHolder<PushIntervalDescriptionItem>
    {
        private final TextView descriptionText;

        public DescriptionHolder(View itemView)
        {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.tvDescriptionText);
        }

        @Override
        public void bindViewData(PushIntervalDescriptionItem data)
        {
            String desContent = Utility.getResString(com.mcu.bralerex.R.string.nvr_only_apply_to_battery_device_des);
            String learnMoreStr = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);
            // The two strings are joined so the span can cover just the link. For example, a
            // 40-character description and a 10-character link give a span from 40 to 50.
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
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            }, desContent.length(), descriptionStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descriptionText.setText(descriptionStr);
            // Without LinkMovementMethod, the TextView does not send taps to the ClickableSpan.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
