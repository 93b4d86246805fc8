/*
 * Custom row view with a text label and a toggle image, where the toggle value is the image's
 * selected state. Each constructor runs init, which inflates init_item_toggle, adds it at full
 * width and wires the toggle's click. A click flips the selected state and then reports the new
 * state to the registered listener. setParams and setIsToggleOn change the state without notifying
 * the listener, and getIstoggleOn reads it back.
 */
package com.android.bc.deviceconfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

public class InitToggleItem extends RelativeLayout {

  private ImageView mToggle;

  /**
   * Optional; while null, clicks only flip the state.
   */
  private OnToggleChanged mOnToggleChanged;

  TextView mLeftTv;

  public InitToggleItem(Context context) {
    super(context);
    init();
  }

  public InitToggleItem(
      Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public InitToggleItem(
      Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Inflated without a parent, so the layout params of the XML root are dropped and replaced by
    // the ones built below.
    LinearLayout rootView = (LinearLayout) LayoutInflater
        .from(getContext())
        .inflate(R.layout.init_item_toggle, null, false);
    LayoutParams params =
        new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
    addView(rootView, params);

    mLeftTv = rootView.findViewById(R.id.left_tv);
    mToggle = rootView.findViewById(R.id.toggle_btn);
    mToggle.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The state flips before the listener runs, so it receives the new value; going from off
        // to on reports true.
        mToggle.setSelected(!mToggle.isSelected());
        if (mOnToggleChanged != null) {
          mOnToggleChanged.onChanged(mToggle.isSelected());
        }
      }
    });
  }

  /**
   * strId is a string resource id, and the label text is set from it.
   */
  public void setParams(int strId, boolean isToggleOn) {
    mLeftTv.setText(strId);
    mToggle.setSelected(isToggleOn);
  }

  public void setIsToggleOn(boolean isToggleOn) {
    mToggle.setSelected(isToggleOn);
  }

  public void setOnToggleChanged(
      OnToggleChanged onToggleChanged) {
    this.mOnToggleChanged = onToggleChanged;
  }

  public boolean getIstoggleOn() {
    return mToggle.isSelected();
  }

  /**
   * Receives the toggle's new state after each click.
   */
  public interface OnToggleChanged {

    void onChanged(boolean isToggleOn);
  }
}
