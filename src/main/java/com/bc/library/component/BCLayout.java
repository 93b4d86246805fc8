package com.bc.library.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/** BCLayout
 *
 *  布局封装
 */

public class BCLayout extends FrameLayout {
  /**
   * Base container that inflates one layout resource into itself at full size. Subclasses look up
   * views and attach listeners by overriding findViews and setListener.
   */
  private static final String TAG = "BCLayout";

  // 布局填充
  protected LayoutInflater mLayoutInflater;
  // 填充的布局
  protected View mInflateLayout;
  // 上下文
  protected Context mContext;

  private int mLayoutRes;


  /**
   * 构造函数
   * @param context 上下文
   * @param layoutRes 布局资源
   */
  public BCLayout(Context context, int layoutRes) {
    super(context);

    mContext   = context;
    mLayoutRes = layoutRes;

    // These run from the constructor. Subclass overrides therefore execute before the subclass's
    // own field initializers. Fields assigned there can be overwritten afterwards, and fields read
    // there are not yet set.
    findViews();
    setListener();
  }


  /**
   * 构造函数
   * @param context 上下文
   * @param attrs 属性
   * @param layoutRes 布局资源
   */
  public BCLayout(Context context, AttributeSet attrs,int layoutRes) {
    super(context, attrs);

    mContext   = context;
    mLayoutRes = layoutRes;

    findViews();
    setListener();
  }

  /**
   * 构造函数
   *
   * @param context      上下文
   * @param attrs        属性
   * @param defStyleAttr 样式
   * @param layoutRes 布局资源
   */
  public BCLayout(Context context, AttributeSet attrs, int defStyleAttr, int layoutRes) {
    super(context, attrs, defStyleAttr);

    mContext   = context;
    mLayoutRes = layoutRes;

    findViews();
    setListener();
  }

  /**
   * 获取元素
   */
  public void findViews() {
    // 布局填充
    mLayoutInflater = LayoutInflater.from(mContext);
    // 填充布局
    mInflateLayout = mLayoutInflater.inflate(mLayoutRes, null, false);

    // 布局参数
    LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);

    // 填充布局加入容器
    addView(mInflateLayout, params);
  }

  /**
   * 获取填充的布局
   * @return 元素
   */
  public View getInflateLayout() {
    return this.mInflateLayout;
  }

  /**
   * 设置监听器
   */
  public void setListener() {

  }
}
