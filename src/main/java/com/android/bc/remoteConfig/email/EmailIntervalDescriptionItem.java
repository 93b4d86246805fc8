/*
 * List item that shows a fixed description followed by a tinted "learn more" text which the user
 * can tap. The item inflates its layout and creates a DescriptionHolder; the holder rebuilds the
 * spannable text on every bind and hands taps to the listener set through
 * setClickLearnMoreListener.
 */
package com.android.bc.remoteConfig.email;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.SortedItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;
import com.android.bc.util.Utility;

public class EmailIntervalDescriptionItem extends SortedItem implements Viewable, Cloneable {

    public interface ClickLearnMoreListener {
        void onClick();
    }

    private ClickLearnMoreListener listener;

    @Override
    public int layoutID() {
        return R.layout.nvr_interval_description_item;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isSelectMode) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        return new DescriptionHolder(itemView);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * As an inner class, each holder reads the listener of the item that created it, not of the
     * item passed to bindViewData.
     */
    public class DescriptionHolder extends RemoteViewHolder<EmailIntervalDescriptionItem> {

        private final TextView descriptionText;

        public DescriptionHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.tvDescriptionText);
        }

        @Override
        public void bindViewData(EmailIntervalDescriptionItem item) {
            String descriptionString = Utility.getResString(com.mcu.bralerex.R.string.nvr_only_apply_to_battery_device_des);
            String visitLearnMoreUrlString = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);
            // The link text is appended after the description, and the span covers only the
            // appended part. For a 20-character description and a 10-character link, the span runs
            // from 20 to 30.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(descriptionString + visitLearnMoreUrlString);
            int start = descriptionString.length();
            int end = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read when the tap happens, so setClickLearnMoreListener has
                    // to be called before the user can tap.
                    listener.onClick();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Overrides the default link look with the b_6 color and no underline, after
                    // the base class has applied its defaults.
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            descriptionText.setText(spannableStringBuilder);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setClickLearnMoreListener(ClickLearnMoreListener listener) {
        this.listener = listener;
    }
}
