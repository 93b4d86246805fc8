/*
 * A RecyclerView list entry that shows the doorbell-call introduction followed by a tappable
 * learn-more phrase. obtainViewHolder inflates the layout from layoutID into a DescriptionHolder.
 * On bind, the holder joins the two resource strings, styles the trailing part as a link, and
 * forwards taps to the listener stored on this item.
 */
package com.android.bc.remoteConfig.push;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class DoorbellCallDescriptionItem extends SortedItem implements Viewable, Cloneable {

    /**
     * Read only when the link is tapped, so it has to be set before the user can tap the text.
     */
    private ClickLearnMoreListener listener;

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isPhoneScreen) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        return new DescriptionHolder(view);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int layoutID() {
        return R.layout.doorbell_call_description_item;
    }

    public void setClickLearnMoreListener(ClickLearnMoreListener listener) {
        this.listener = listener;
    }

    public interface ClickLearnMoreListener {
        void onClick();
    }

    /**
     * This is an inner class, so the listener it calls belongs to the item that created the
     * holder, not to the item passed to bindViewData.
     */
    public class DescriptionHolder extends RemoteViewHolder<DoorbellCallDescriptionItem> {

        private final TextView descriptionText;

        public DescriptionHolder(View mRootView) {
            super(mRootView);
            descriptionText = mRootView.findViewById(R.id.description_text);
        }

        @Override
        public void bindViewData(DoorbellCallDescriptionItem data) {
            String functionIntro = Utility.getResString(com.mcu.bralerex.R.string.doorbell_call_function_introduction);
            String learnMore = Utility.getResString(com.mcu.bralerex.R.string.common_learn_more);
            // The span runs from the end of the intro to the end of the whole text. For example, a
            // 20-character intro followed by a 10-character link gives the range 20 to 30, which
            // covers only the link. EXCLUSIVE_INCLUSIVE makes text appended at the end join the
            // link.
            SpannableStringBuilder ssb = new SpannableStringBuilder(functionIntro + learnMore);
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                    ds.setUnderlineText(false);
                }
            }, functionIntro.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descriptionText.setText(ssb);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so tapping the link would do nothing.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
