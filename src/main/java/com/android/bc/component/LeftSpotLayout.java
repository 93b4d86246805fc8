/*
 * A RelativeLayout that inflates a text view with an image "spot" to its left and adds that layout
 * as a child. Its setters pass text, size, colour and the spot background on to those two views.
 * On every layout pass, onLayout sizes the spot to 1.35 times the current text size, so the dot
 * grows and shrinks with the text.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

public class LeftSpotLayout extends RelativeLayout
{
    private static final String TAG = "LeftSpotTextView";

    private LayoutInflater      mLayoutInflater;

    private ImageView           mLeftSpot;
    private TextView            mText;

    public LeftSpotLayout(Context c, AttributeSet attrs)
    {
        super(c, attrs);
        // Every constructor calls findView, so mText and mLeftSpot are set once construction ends.
        findView(c);
    }

    public LeftSpotLayout(Context c, AttributeSet set, int defStyle)
    {
        super(c, set, defStyle);
        findView(c);
    }

    public LeftSpotLayout(Context context)
    {
        super(context);
        findView(context);
    }

    private void findView(Context context)
    {
        mLayoutInflater = LayoutInflater.from(getContext());
        // Inflating with a null root ignores the inflated root's own layout params, so addView
        // gives the child the parent's default params instead.
        RelativeLayout MyLayout = (RelativeLayout) mLayoutInflater.inflate(R.layout.left_spot_text_layout, null,
                                                                           false);
        addView(MyLayout);
        mText = (TextView) MyLayout.findViewById(R.id.main_text);
        mLeftSpot = (ImageView) MyLayout.findViewById(R.id.left_spot);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        int textHeight = mText.getHeight();
        int lineCount = mText.getLineCount();
        int textSize = (int) mText.getTextSize();

        // For example, a 40 px text size gives a 54 px square spot and 15 px gives 20.25,
        // truncated to 20.
        textSize = (int) (textSize * 1.35);
        mLeftSpot.getLayoutParams().width = textSize;
        mLeftSpot.getLayoutParams().height = textSize;
        // Writing the params does not re-lay out the spot by itself, so a new layout is requested
        // for the size to take effect.
        mLeftSpot.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    /**
     * @param strId contents of the text
     */
    public void setTextContent(int strId)
    {
        // strId is a string resource id, resolved by the TextView.
        mText.setText(strId);
    }

    /**
     * @param name contents of the text
     */
    public void setTextContent(String name)
    {
        mText.setText(name);
    }

    /**
     * @param sizeId set font size .
     */
    public void setTextSize(int sizeId)
    {
        // The value is handed to TextView.setTextSize, which reads it as a size in scaled pixels.
        mText.setTextSize(sizeId);
    }

    /**
     * @param resId set Dot Background of the Resource id .
     */
    public void setDotBackground(int resId)
    {
        mLeftSpot.setBackgroundResource(resId);
    }

    /**
     * @param colorId text color resource id .
     */
    public void setTextColor(int colorId)
    {
        // colorId is resolved to a single colour through the view's resources before being
        // applied.
        mText.setTextColor(getResources().getColor(colorId));
    }

    /**
     * @param textColor text color state list .
     */
    public void setTextColor(ColorStateList textColor)
    {
        mText.setTextColor(textColor);
    }
    
    /**
     * Underlines the text, keeping anti-aliasing.
     */
     public void setTextUnderline(){
    	 // setFlags replaces all of the paint's flags, so any other flag set earlier is cleared
    	 // and only underline and anti-aliasing remain.
    	 mText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
     }
     
    public ImageView getLeftSpot()
    {
        return mLeftSpot;
    }

    public TextView getText()
    {
        return mText;
    }

    /**
     * Only the reference is replaced; the given view is not added to the hierarchy, but onLayout
     * and the setters act on it from then on.
     */
    public void setLeftSpot(ImageView leftSpot)
    {
        this.mLeftSpot = leftSpot;
    }

    public void setText(TextView text)
    {
        this.mText = text;
    }

}
