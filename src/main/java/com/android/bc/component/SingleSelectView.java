/*
 * A row of four selectable dots with labels that works as a three- or four-choice selector. init()
 * inflates the layout and wires every dot and label to onStepClick with a fixed index, and
 * onStepClick calls the listener and then marks only that dot as selected. setItemNameList fills
 * the labels; three names switch to three-item mode, which hides the third label and the last
 * part. The fourth label then carries the third name and reports index 2. setSelectItem marks a
 * dot without calling the listener.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectView extends RelativeLayout
{
    /**
     * Dots in index order 0 to 3; every index passed around is a position in this list.
     */
    private List<ImageView> mDotsViewList;

    private LayoutInflater mLayoutInflater;

    private TextView mFirstText;
    private TextView mSecondText;
    private TextView mThirdText;
    private TextView mForthText;

    private ImageView mFirstImage;
    private ImageView mSecondImage;
    private ImageView mThirdImage;
    private ImageView mForthImage;

    private RelativeLayout mForthPartLayout;

    /**
     * 3 or 4 once setItemNameList has accepted a list, and 0 before that; only the fourth label's
     * click reads it.
     */
    private int mStepCount;
    private static final String TAG = "SingleSelectView";

    public static final int THREE_ITEM_MODE = 0;
    public static final int FOUR_ITEM_MODE = 1;

    public interface OnItemClickListener
    {
        void onItemClick(int index);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Constructor for use when instantiating views programmatically
     */
    public SingleSelectView(Context context)
    {
        super(context);
        init();
    }

    /**
     * Constructor for use when inflating from XML resources
     *
     * @param context The Context the view is running in.
     */
    public SingleSelectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SingleSelectView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        mLayoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent, then added by hand with match-parent width and wrap-content
        // height.
        LinearLayout mLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.single_select_layout, null, false);
        addView(mLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                       LayoutParams.WRAP_CONTENT));

        mFirstText = (TextView) mLayout.findViewById(R.id.first_part_text);
        mSecondText = (TextView) mLayout.findViewById(R.id.second_part_text);
        mThirdText = (TextView) mLayout.findViewById(R.id.third_part_text);
        mForthText = (TextView) mLayout.findViewById(R.id.forth_part_text);

        mFirstImage = (ImageView) mLayout.findViewById(R.id.first_button);
        mSecondImage = (ImageView) mLayout.findViewById(R.id.second_button);
        mThirdImage = (ImageView) mLayout.findViewById(R.id.third_button);
        mForthImage = (ImageView) mLayout.findViewById(R.id.forth_button);

        mDotsViewList = new ArrayList<>();
        mDotsViewList.add(mFirstImage);
        mDotsViewList.add(mSecondImage);
        mDotsViewList.add(mThirdImage);
        mDotsViewList.add(mForthImage);

        mForthPartLayout = (RelativeLayout) mLayout.findViewById(R.id.last_part_layout);

        setListener();
    }

    private void setListener()
    {
        mFirstImage.setOnClickListener(v -> onStepClick(0));
        mSecondImage.setOnClickListener(v -> onStepClick(1));
        mThirdImage.setOnClickListener(v -> onStepClick(2));
        mForthImage.setOnClickListener(v -> onStepClick(3));

        mFirstText.setOnClickListener(v -> onStepClick(0));
        mSecondText.setOnClickListener(v -> onStepClick(1));
        mThirdText.setOnClickListener(v -> onStepClick(2));
        // In three-item mode this label shows the third name, so it reports index 2. Before any
        // list is set, mStepCount is 0 and it reports 3.
        mForthText.setOnClickListener((v) ->
        {
            if (mStepCount == 3)
            {
                onStepClick(2);
            }
            else
            {
                onStepClick(3);
            }
        });
    }

    /**
     * With no listener it reports an error and returns before touching the dots, so the selection
     * changes only when a listener is set. The listener is called before the dots are refreshed.
     */
    private void onStepClick(int stepNumber)
    {
        if (mOnItemClickListener == null)
        {
            Utility.showErrorTag();
            return;
        }

        mOnItemClickListener.onItemClick(stepNumber);
        refreshSelectView(stepNumber);
    }

    /**
     * An index of 4 or more is ignored and leaves the selection unchanged. Any other index,
     * negative ones included, clears every dot except a matching one.
     */
    private void refreshSelectView(int selectedView)
    {
        if (selectedView >= mDotsViewList.size())
        {
            return;
        }

        for (int i = 0; i < mDotsViewList.size(); i++)
        {
            if (i == selectedView)
            {
                mDotsViewList.get(i).setSelected(true);
            }
            else
            {
                mDotsViewList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Accepts exactly 3 or 4 names; null or any other size is logged and leaves the labels and
     * mode unchanged.
     */
    public void setItemNameList(List<String> itemNameList)
    {
        if (itemNameList == null)
        {
            Log.e(TAG, "(setItemNameList) --- itemNameList is null");
            return;
        }

        if (itemNameList.size() != 3 && itemNameList.size() != 4)
        {
            Log.e(TAG, "(setItemNameList) --- illegal itemNameList size");
            return;
        }

        mFirstText.setText(itemNameList.get(0));
        mSecondText.setText(itemNameList.get(1));

        // Three items: the last part and the third label are hidden, and the fourth label shows
        // the third name; for example, [A, B, C] puts A, B and C on labels one, two and four.
        if (itemNameList.size() == 3)
        {
            mForthPartLayout.setVisibility(View.GONE);
            mThirdText.setVisibility(View.GONE);
            mForthText.setText(itemNameList.get(2));
            mStepCount = 3;
        }
        else
        {
            mThirdText.setText(itemNameList.get(2));
            mForthText.setText(itemNameList.get(3));
            mStepCount = 4;
        }
    }

    /**
     * Marks a dot from code without calling the listener; out-of-range indices behave as in
     * refreshSelectView.
     */
    public void setSelectItem(int selectedStep)
    {
        refreshSelectView(selectedStep);
    }

    public TextView getFirstText()
    {
        return mFirstText;
    }

    public TextView getForthText()
    {
        return mForthText;
    }

    public TextView getSecondText()
    {
        return mSecondText;
    }

    public TextView getThirdText()
    {
        return mThirdText;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

}
