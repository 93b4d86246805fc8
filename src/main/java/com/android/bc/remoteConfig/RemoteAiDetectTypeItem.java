/*
 * Builds one selectable row for choosing an AI detection type: it inflates its layout into itself,
 * shows an icon and a text, and shows a check image when selected. The int tag given at
 * construction is kept and returned by getTagIndex, and the class constants are the values such
 * tags can take. The bottom divider is hidden for the last row.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteAiDetectTypeItem extends LinearLayout
{

    private boolean mIsBottom;

    private ImageView mLeftImage;

    private TextView mContentTv;

    private ImageView mSelectedImageView;

    private int mTag;

    public static final int ALL_TYPE = 0;
    public static final int AI_PEOPLE = 1;
    public static final int AI_VEHICLE = 2;
    public static final int AI_PEOPLE_OR_VEHICLE = 3;

    private View mBottomLine;

    public RemoteAiDetectTypeItem(Context context, int imageRes, String contentStr, int tag, boolean isBottom)
    {
        super(context);
        mTag = tag;
        // mIsBottom is set before initView because initView reads it to decide the divider's
        // visibility.
        mIsBottom = isBottom;

        initView(context);

        mLeftImage.setImageResource(imageRes);
        mContentTv.setText(contentStr);
    }

    private void initView(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated layout directly to this LinearLayout.
        View rootView = inflater.inflate(R.layout.remote_ai_detect_type_item, this);

        mLeftImage = rootView.findViewById(R.id.remote_ai_detect_left_iamge);

        mContentTv = rootView.findViewById(R.id.remote_ai_detect_content_text_view);

        mSelectedImageView = rootView.findViewById(R.id.remote_ai_detect_type_selected_image_view);

        mBottomLine = rootView.findViewById(R.id.remote_ai_detect_item_bottom_line);

        mBottomLine.setVisibility(mIsBottom ? View.GONE : View.VISIBLE);
    }

    public void setSelectedState(boolean isSelected)
    {
        if (isSelected)
        {
            mSelectedImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            mSelectedImageView.setVisibility(View.GONE);
        }

        // The text view's selected state is set together with the check image's visibility.
        mContentTv.setSelected(isSelected);
    }

    public int getTagIndex()
    {
        return mTag;
    }
}
