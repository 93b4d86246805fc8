/*
 * Row for a RecyclerView list that shows a description text followed by a tappable "learn more"
 * phrase. The holder joins the two strings, makes only the second part clickable, styles it, and
 * sends taps to a listener that the screen sets on the item.
 */
package com.android.bc.remoteConfig.ftp;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class FTPImageIntervalDescriptionItem extends SortedItem implements Viewable, Cloneable {

    /**
     * Must be set through setClickLearnMoreListener before the user taps the link, because onClick
     * calls it without a check.
     */
    private ClickLearnMoreListener listener;

    @Override
    public int layoutID() {
        return R.layout.nvr_interval_description_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isForDrag) {
        // Inflated with attachToRoot false, so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        return new DescriptionHolder(view);
    }

    /**
     * Inner, non-static class, so onClick uses the listener of the item that created this holder,
     * not the item passed to bindViewData.
     */
    public class DescriptionHolder extends RemoteViewHolder<FTPImageIntervalDescriptionItem> {

        private final TextView descriptionText;

        public DescriptionHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.tvDescriptionText);
        }

        @Override
        public void bindViewData(FTPImageIntervalDescriptionItem data) {
            String text = Utility.getResString(com.mcu.bralerex.R.string.nvr_only_apply_to_battery_device_picture_gap);
            String clickableText = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);
            // The clickable phrase is appended directly after the description. For example, 40
            // characters of text and 10 of link give a span from 40 to 50.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text + clickableText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.onClick();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    // Only the colour marks the link; the default underline is turned off.
                    ds.setUnderlineText(false);

                }
            };
            // The span runs from the end of the description to the end of the builder, so it
            // covers exactly the appended phrase.
            stringBuilder.setSpan(clickableSpan, text.length(), stringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descriptionText.setText(stringBuilder);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Relies on this class implementing Cloneable for the superclass clone to succeed.
        return super.clone();

    }

    public void setClickLearnMoreListener(ClickLearnMoreListener listener) {
        this.listener = listener;
    }

    public interface ClickLearnMoreListener {
        void onClick();
    }
}
