/*
 * A compound view that inflates a single text view, with an optional left image, into itself. The
 * text is underlined and anti-aliased. A click anywhere on the view is passed to an
 * OnLinkClickListener, after which the text is marked selected. Once setLeftImageSource is called,
 * each layout pass shows the image and resizes it to match the text size.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

public class LinkTextView extends RelativeLayout {
    private TextView mText;
    private AutoFitImageView mLeftImage;
    private LayoutInflater mLayoutInflater;
    /**
     * This stays false until setLeftImageSource runs, and it is never set back, so onLayout sizes
     * the image from then on.
     */
    private boolean mIsLeftImageShown;

    private OnLinkClickListener mOnLinkClickListener;

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findView(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findView(context);
    }

    public LinkTextView(Context context) {
        super(context);
        findView(context);
    }

    private void findView(Context context) {
        mLayoutInflater = LayoutInflater.from(getContext());
        final RelativeLayout relativeLayout = (RelativeLayout) mLayoutInflater
                .inflate(R.layout.link_text_layout, null, false);
        addView(relativeLayout);
        mText = relativeLayout.findViewById(R.id.main_text);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be turned back on by the next line.
        mText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mText.getPaint().setAntiAlias(true);
        mLeftImage = relativeLayout.findViewById(R.id.left_image);
        mIsLeftImageShown = false;
        // The listener is set on the whole view, not on the inner text. The text only becomes
        // selected when a listener is present.
        setOnClickListener(v -> {
            if (mOnLinkClickListener != null) {
                mOnLinkClickListener.onClick(v);
                mText.setSelected(true);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mIsLeftImageShown) {
            mLeftImage.setVisibility(View.VISIBLE);
            // The image is a square 1.35 times the text size in pixels, so for 40px text the
            // truncation gives 54px on each side.
            int textSize = (int)mText.getTextSize();
            int imageSize = (int)((double)textSize * 1.35);
            mLeftImage.getLayoutParams().width = imageSize;
            mLeftImage.getLayoutParams().height = imageSize;
            mLeftImage.requestLayout();
        }
    }

    /**
     * requestLayout makes onLayout run again, which is where the image becomes visible and gets
     * its size.
     */
    public void setLeftImageSource(int id) {
        mLeftImage.setImageResourceAutoFit(id);
        mIsLeftImageShown = true;

        requestLayout();
    }

    public void setTextContent(int id) {
        mText.setText(id);
    }

    public void setTextContent(String source) {
        mText.setText(source);
    }

    public void setTextSize(int size) {
        mText.setTextSize(size);
    }

    public TextView getText() {
        return mText;
    }

    /**
     * This only swaps the reference, so later setters act on the given view, not on the inflated
     * one that is displayed.
     */
    public void setText(TextView text) {
        this.mText = text;
    }

    public void setDotBackground(int id) {
        mLeftImage.setBackgroundResource(id);
    }

    public void setTextColor(int textColorId) {
        // The argument is a color resource id, which is resolved through the view's resources.
        mText.setTextColor(getResources().getColor(textColorId));
    }

    public void setTextColor(ColorStateList colorStateList) {
        mText.setTextColor(colorStateList);
    }

    public void setTextUnderline() {
        // This sets the underline and anti-alias flags in a single call, which is the same result
        // the constructor reaches in two steps.
        mText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.mOnLinkClickListener = listener;
    }

    public interface OnLinkClickListener {
        public void onClick(View view);
    }
}
