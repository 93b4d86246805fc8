/*
 * A card header row with an icon on the left, a left label and a right label, inflated from its
 * own layout into this LinearLayout. Callers fill the views through the setters. They switch the
 * right label between a red warning color and the theme's normal text color.
 */
package com.android.bc.account.BasicPlan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class BasicPlanCardViewTop extends LinearLayout {
    private ImageView imageView;
    private TextView leftTextView;
    private TextView rightTextView;

    /**
     * This constructor inflates the same layout as the attribute constructor, so the setters below work.
     */
    public BasicPlanCardViewTop(Context context) {
        this(context, null);
    }

    public BasicPlanCardViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this view, and the
        // findViewById calls below can only find them because of that.
        LayoutInflater.from(context).inflate(R.layout.basic_plan_card_item_top, this, true);

        //绑定
        imageView = findViewById(R.id.BasicPlan_Top_ImageView);
        leftTextView = findViewById(R.id.BasicPlan_Top_Left_TextView);
        rightTextView = findViewById(R.id.BasicPlan_Top_Right_TextView);

    }

    //自定义控件添加Setter
    public void setImageView(int ResourceName) {
        // Takes a drawable resource id.
        imageView.setImageResource(ResourceName);
    }

    public void setLeftTextView(String TextContent) {
        leftTextView.setText(TextContent);
    }

    public void setRightTextView(String TextContent) {
        rightTextView.setText(TextContent);
    }

    //更新颜色
    public void setRedColorForRightTextView(){
        // Red marks the right-hand value as needing attention. setNormalColorForRightTextView
        // reverses it.
        rightTextView.setTextColor(Utility.getResColor(R.color.common_red_text));
    }
    public void setNormalColorForRightTextView(){
        // Night mode is read at call time, so after a theme change this must be called again to
        // pick the right color.
        rightTextView.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.text_color_e1e1e1 : R.color.text_color_333333));
    }
}
