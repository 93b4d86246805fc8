/*
 * Shows a device page's load state as a header bar: loading, one of several failure or not-set-up
 * states, or hidden. setMode sets the visible children, colors and text for each mode, and it
 * routes bar and retry taps to a RemoteHeaderViewListener. Entering loading mode starts a
 * one-second minimum-display countdown (TaskAfterMinLoadTime) that is posted on the view's
 * handler. Switching from loading to success waits for that countdown and then slides the bar up
 * with hideWithAnimation. The slide reports each frame to OnPositionChangeListener.
 * setVisibility(VISIBLE) cancels a running slide so that its end callback cannot hide a bar that
 * has just been shown again.
 */
package com.android.bc.remoteConfig;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TimerTask;

/**
 * Remote page header load state view/用于在设备页面展示设备加载状态的View
 */
public class RemoteLoadStateHeaderBar extends RelativeLayout {

	/** 默认模式/不要用到这个模式/隐藏的过程中设计到的UI发生变化 */
	public static final int DEFAULT_MODE = -1;
	/** 正在加载模式 */
	public static final int LOADING_MODE = 0;
	/** 登录失败模式/登录404/无法连接到设备 */
	public static final int LOGIN_FAILED_MODE = 1;
	/** 二维码设备格式化的情况下登录失败模式 */
	public static final int QR_DEVICE_LOGIN_FAILED_MODE = 2;
	/** 密码错误模式 */
	public static final int PASSWORD_ERROR_MODE = 3;
	/** 未初始化 */
	public static final int NOT_INIT_MODE = 4;
	/** 加载成功/隐藏模式 */
	public static final int LOAD_SUCCESS_MODE = 5;
	/** 获取数据失败模式 */
	public static final int GET_DATA_FAILED_MODE = 6;
    /** 仅仅只提示没有任何交互 */
    public static final int ONLY_TIPS_WITHOUT_ANY_OPERATION = 7;

	/** 最少显示的时间（1秒） */
	public static final int AT_LEAST_SHOWING_TIME = 1;

	/**
	 * Source-retention marker with no value list, so it documents which ints setMode expects but
	 * the compiler does not restrict the argument.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface RemoteHeaderMode { }

	/**
	 * Read by the bar's tap handler to pick an action, and by setMode's success branch to learn
	 * which mode came before.
	 */
	private @RemoteHeaderMode int mHeaderMode = DEFAULT_MODE;
	private ImageView mLoadingStateImage;
	private TextView mLoadingStateText;
	private ImageView mRetryButton;
	private ImageView mGoToAnotherPageButton;
	/**
	 * Non-null while a minimum-display countdown exists; a task that has already run stays
	 * referenced and counts as done in executeWhenReady.
	 */
	private TaskAfterMinLoadTime mTaskAfterMinLoadTime;
	private View mInflateLayout;
	/**
	 * The slide-up animator now running, kept so setVisibility can cancel it.
	 */
	private ValueAnimator mHideAnimator;
	private ImageView mWarningImage;
	//将监听事件暴露给外面实现
	private RemoteHeaderViewListener mRemoteHeaderViewListener;
	/**
	 * Receives the bar's bounds on each frame of the slide-up.
	 */
	private OnPositionChangeListener mOnPositionChangeListener;

	public RemoteLoadStateHeaderBar(Context context) {
		super(context);
		initView(context);
	}

	public RemoteLoadStateHeaderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RemoteLoadStateHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The layout is inflated without a parent and then added with full width and wrapped height;
	 * the findViewById lookups must follow addView because the ids live in that inflated child.
	 */
	private void initView(Context context) {
		mInflateLayout = LayoutInflater.from(context).inflate(R.layout.remote_load_state_header_layout, null, false);
		RelativeLayout.LayoutParams remoteHeaderLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addView(mInflateLayout, remoteHeaderLayoutParams);
		mLoadingStateImage = findViewById(R.id.loading_state_image);
		mLoadingStateText = findViewById(R.id.loading_state_text);
		mRetryButton = findViewById(R.id.not_qr_device_login_failed_retry_button);
		mGoToAnotherPageButton = findViewById(R.id.go_to_login_Button);
		mWarningImage = findViewById(R.id.warning_image);
		setListeners();
	}

	private void setListeners() {
		// The retry tap goes straight to the listener, so set the listener before any mode shows
		// this button.
		mRetryButton.setOnClickListener(v -> mRemoteHeaderViewListener.onRetryClick(v));
		// A tap on the whole bar acts only in password-error and not-init modes; with no listener
		// it shows an error tag instead.
		setOnClickListener(v -> {
			if(mRemoteHeaderViewListener == null) {
				Utility.showErrorTag();
				return;
			}
			if(mHeaderMode == PASSWORD_ERROR_MODE){ //密码错误/跳转到登录页面
				mRemoteHeaderViewListener.onPasswordErrorClick(v);
			}else if(mHeaderMode == NOT_INIT_MODE){ //未初始化/跳转到Setup wizard 页面
				mRemoteHeaderViewListener.onGoSetupWizardClick(v);
			}
		});
	}

	/**
	 * The old mode is saved before the overwrite because only a success that follows loading gets
	 * the animated hide. Text color is set only by the loading and get-data-failed branches, and
	 * ONLY_TIPS_WITHOUT_ANY_OPERATION leaves the text as it was.
	 */
	public void setMode(@RemoteHeaderMode int headerMode) {
		int oldHeaderMode = mHeaderMode;
		mHeaderMode = headerMode;
		switch (headerMode) {
			case LOADING_MODE: //加载中
				this.setVisibility(View.VISIBLE);
				mInflateLayout.setBackgroundColor(Utility.getResColor(Utility.getIsNightMode() ?
																	  R.color.background_color_424242 : R.color.black_level_5_e1e1e1));
				mRetryButton.setVisibility(View.GONE);
				mGoToAnotherPageButton.setVisibility(View.GONE);
				mLoadingStateText.setVisibility(View.VISIBLE);
				mLoadingStateText.setTextColor(Utility.getResColor(Utility.getIsNightMode() ?
																		R.color.text_color_e1e1e1 : R.color.text_color_333333));
				mLoadingStateText.setText(R.string.common_getting_info);
				mLoadingStateImage.setVisibility(View.VISIBLE);
				// Starts the spinner and restarts the minimum-display countdown, so a success
				// arriving soon after waits until the bar has shown for a full second.
				setLoadImageAnimation(true);
				mWarningImage.setVisibility(View.GONE);
				startCountLoadingTimeout();
				break;
			case LOGIN_FAILED_MODE: //登录失败
				this.setVisibility(View.VISIBLE);
				mInflateLayout.setBackgroundColor(getResources().getColor(R.color.notify_header_bg));
				mRetryButton.setVisibility(View.VISIBLE);
				mGoToAnotherPageButton.setVisibility(View.GONE);
				mLoadingStateText.setVisibility(View.VISIBLE);
				mLoadingStateText.setText(R.string.device_list_login_page_connection_failed_no_wifi);
				setLoadImageAnimation(false);
				mLoadingStateImage.setVisibility(View.GONE);
				mWarningImage.setVisibility(View.VISIBLE);
				// Stopping the countdown drops the task together with any hide it was holding, so
				// a pending success-hide does not run over this failure state.
				stopCountLoadingTimeout();
				break;
			case QR_DEVICE_LOGIN_FAILED_MODE: //二维码登陆失败
				this.setVisibility(View.VISIBLE);
				mInflateLayout.setBackgroundColor(getResources().getColor(R.color.notify_header_bg));
				mRetryButton.setVisibility(View.VISIBLE);
				mGoToAnotherPageButton.setVisibility(View.GONE);
				mLoadingStateText.setVisibility(View.VISIBLE);
				decorateQRDeviceFailedStateText(mLoadingStateText);
				setLoadImageAnimation(false);
				mLoadingStateImage.setVisibility(View.GONE);
				mWarningImage.setVisibility(View.VISIBLE);
				stopCountLoadingTimeout();
				break;
			case PASSWORD_ERROR_MODE: //密码错误
				this.setVisibility(View.VISIBLE);
				mInflateLayout.setBackgroundColor(getResources().getColor(R.color.notify_header_bg));
				mRetryButton.setVisibility(View.GONE);
				mGoToAnotherPageButton.setVisibility(View.VISIBLE);
				stopCountLoadingTimeout();
				mLoadingStateText.setVisibility(View.VISIBLE);
				// This call needs a non-null listener. A battery device, or a user name equal to
				// "admin", gets the password-only message; any other device, or a null device,
				// gets the user-name-or-password message.
				Device selectedDevice = mRemoteHeaderViewListener.getSelectedDevice();
				if (selectedDevice != null
						&& (selectedDevice.isBatteryDevice() || ("admin".equals(selectedDevice.getUserName())))) {
					mLoadingStateText.setText(R.string.common_password_error);
				} else {
					mLoadingStateText.setText(R.string.common_login_passowrd_or_usernam_error);
				}
				setLoadImageAnimation(false);
				mLoadingStateImage.setVisibility(View.GONE);
				mWarningImage.setVisibility(View.VISIBLE);
				break;
			case NOT_INIT_MODE: //未初始化
				this.setVisibility(View.VISIBLE);
				mInflateLayout.setBackgroundColor(getResources().getColor(R.color.notify_header_bg));
				mRetryButton.setVisibility(View.GONE);
				mGoToAnotherPageButton.setVisibility(View.VISIBLE);
				stopCountLoadingTimeout();
				mLoadingStateText.setVisibility(View.VISIBLE);
				mLoadingStateText.setText(R.string.common_not_init);
				setLoadImageAnimation(false);
				mLoadingStateImage.setVisibility(View.GONE);
				mWarningImage.setVisibility(View.VISIBLE);
				break;
			case LOAD_SUCCESS_MODE: //加载成功
                // Example: loading is set at 0 s and success at 0.3 s, so the task is still
                // waiting and the slide runs at 1 s. If success comes at 1.5 s, the slide is
                // posted at once. If the previous mode was not loading, the bar hides with no
                // animation.
                if (oldHeaderMode == LOADING_MODE) {
					executeWhenReady(this::hideWithAnimation);
                }else{
	                this.setVisibility(View.GONE);
				}
				break;
			case GET_DATA_FAILED_MODE: //加载失败
				this.setVisibility(View.VISIBLE);
				mInflateLayout.setBackgroundColor(Utility.getResColor(R.color.common_red_text));
				mRetryButton.setVisibility(View.VISIBLE);
				mGoToAnotherPageButton.setVisibility(View.GONE);
				mLoadingStateText.setVisibility(View.VISIBLE);
				mLoadingStateText.setTextColor(Utility.getResColor(R.color.black_level_6));
				mLoadingStateText.setText(R.string.common_failed_to_get_info);
				setLoadImageAnimation(false);
				mLoadingStateImage.setVisibility(View.GONE);
				mWarningImage.setVisibility(View.VISIBLE);
				stopCountLoadingTimeout();
				break;
            case ONLY_TIPS_WITHOUT_ANY_OPERATION: //仅提示，无交互
                this.setVisibility(View.VISIBLE);
                mInflateLayout.setBackgroundColor(getResources().getColor(R.color.notify_header_bg));
                mRetryButton.setVisibility(View.GONE);
                mGoToAnotherPageButton.setVisibility(View.GONE);
                stopCountLoadingTimeout();
                mLoadingStateText.setVisibility(View.VISIBLE);
                setLoadImageAnimation(false);
                mLoadingStateImage.setVisibility(View.GONE);
                mWarningImage.setVisibility(View.VISIBLE);
                break;
			// Covers DEFAULT_MODE and any unknown value: stop the spinner, hide the bar and log
			// it.
			default:
				setLoadImageAnimation(false);
				setVisibility(View.GONE);
				Log.e(getClass().getName(), "(setMode) --- error headerMode");
				break;
		}
	}

	/**
	 * 设置二维码设备登录失败的部分文字样式（添加下划线＆改变颜色＆添加跳转逻辑）
	 * Set some parts of the text style of the text view used to display loading status
	 * (add underline & change color & add jump logic)
	 */
	private void decorateQRDeviceFailedStateText(TextView loadingStateText) {
		if (loadingStateText == null) {
			Log.e(getClass().getName(), "(decorateQRDeviceFailedStateText) --- loadingStateText is null");
			return;
		}
		String toBeDecorated = Utility.getResString(R.string.device_list_login_page_switch_wifi);
		// The link phrase is formatted into the full message; buildLinkTextView colors that phrase
		// blue and makes a tap on it call the listener if one is set.
		String wholeStr = String.format(Utility.getResString(R.string.device_list_login_page_connection_failed_with_wifi), toBeDecorated);
		Utility.buildLinkTextView(loadingStateText, wholeStr, toBeDecorated, R.color.common_blue_text,
								  view -> {
									  if(mRemoteHeaderViewListener != null) {
										  mRemoteHeaderViewListener.onGoConfigBatteryDeviceWifiClick(view);
									  }
								  });
	}


	/**
	 * 在最短显示时间已到，立即任务队列中的任务
	 */
	private void executeWhenReady(Runnable runnable) {
		// If the countdown is still waiting, the runnable is handed to it and posted when it
		// fires; otherwise it is posted now. If the view is detached, getHandler() is null and the
		// runnable is dropped.
		if (mTaskAfterMinLoadTime != null ) {
			if(mTaskAfterMinLoadTime.isWaitingToExecute()) {
				mTaskAfterMinLoadTime.setRunnableAfterStop(runnable);
				return;
			}
		}
		if(getHandler() != null) {
			getHandler().post(runnable);
		}
	}


	private void hideWithAnimation() {
		// Animates from 0 to minus the measured height over 500 ms. Each frame calls layout() with
		// that top and the same height; for example, at height 120 the bar ends at top -120,
		// bottom 0. Because layout() is called directly, the next layout pass restores the bounds.
		ValueAnimator animator = ValueAnimator.ofFloat(0, -this.getMeasuredHeight());
		animator.setTarget(this);
		animator.setDuration(500);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(
				animation -> {
					Float height = (Float) animation.getAnimatedValue();
					RemoteLoadStateHeaderBar.this.layout(0, height.intValue(), RemoteLoadStateHeaderBar.this.getMeasuredWidth(),
														 (int) (height + RemoteLoadStateHeaderBar.this.getMeasuredHeight()));
					if(mOnPositionChangeListener != null) {
						mOnPositionChangeListener.onPositionChanged(0, height.intValue(), RemoteLoadStateHeaderBar.this.getMeasuredWidth(),
																	(int) (height + RemoteLoadStateHeaderBar.this.getMeasuredHeight()));
					}
								   });
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				Log.d(getClass().getName(), "test (onAnimationEnd) --- ");
				// At the end the spinner stops and the bar goes GONE; the cancel and start
				// callbacks do nothing.
				setLoadImageAnimation(false);
				if(mLoadingStateImage != null) {
					mLoadingStateImage.setVisibility(View.GONE);
				}
				RemoteLoadStateHeaderBar.this.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		mHideAnimator = animator;
		animator.start();
	}

	//是否播放加载动画
	private void setLoadImageAnimation(boolean loading){
		// The image resource is reset on every call to match night mode, and then its frame
		// animation is started or stopped if it is an AnimationDrawable.
		mLoadingStateImage.setImageResource(Utility.getIsNightMode() ?
											R.drawable.loading_anim_white_list : R.drawable.loading_anim_gray_light_list);
		if(mLoadingStateImage.getDrawable() instanceof AnimationDrawable){
			AnimationDrawable anim = (AnimationDrawable) mLoadingStateImage.getDrawable();
			if(loading){
				anim.start();
			}else{
				anim.stop();
			}
		}
	}

	@Override
	public void setVisibility(int visibility) {
		// A view Animation and the slide-up animator are cancelled here. Their listeners are
		// cleared so their end callbacks cannot act after the bar is shown again.
		if (visibility == View.VISIBLE) {
			// If starting to show, cancel current animation
			// 如果准备开始显示，需要终止动画运作
			Animation anim = this.getAnimation();
			if (anim != null) {
				anim.cancel();
				anim.setAnimationListener(null);
			}
			if (mHideAnimator != null) {
				// Listeners are removed before cancel() because ValueAnimator.cancel() also fires
				// onAnimationEnd, which would set the bar GONE.
				mHideAnimator.removeAllListeners();
				mHideAnimator.cancel();
				mHideAnimator = null;
				// Asks for a layout pass to undo the bounds that the animator moved through direct
				// layout() calls.
				requestLayout();
			}
		}
		// Every visibility value, including GONE from the hide paths, ends here.
		super.setVisibility(visibility);
	}

	private void stopCountLoadingTimeout() {
		// Acts only on a task that has not yet run; one that has already run is left as it is.
		if (mTaskAfterMinLoadTime != null && mTaskAfterMinLoadTime.isWaitingToExecute()) {
			mTaskAfterMinLoadTime.stop();
			removeCallbacks(mTaskAfterMinLoadTime);
			mTaskAfterMinLoadTime = null;
		}
	}

	private void startCountLoadingTimeout() {
		// Any older countdown is stopped first so that only one is pending; AT_LEAST_SHOWING_TIME
		// seconds becomes 1000 ms.
		stopCountLoadingTimeout();
		mTaskAfterMinLoadTime = new TaskAfterMinLoadTime();
		postDelayed(mTaskAfterMinLoadTime , AT_LEAST_SHOWING_TIME * 1000);
	}

	/**计算最短加载时间的任务/用于隐藏状态的时间控制*/
	private class TaskAfterMinLoadTime extends TimerTask {

		private Runnable mRunnableAfterStop;
		private boolean isStop = false;
		@Override
		public void run() {
			if(mRunnableAfterStop != null
					&& getHandler() != null) {
				// Posted rather than called, so the hide runs as its own message on the view's
				// handler.
				getHandler().post(mRunnableAfterStop);
			}
			isStop = true;
		}


		public boolean isWaitingToExecute() {
			return !isStop;
		}

		public void stop() {
			isStop = true;
		}

		public void setRunnableAfterStop(Runnable runnableAfterStop) {
			mRunnableAfterStop = runnableAfterStop;
		}
	}

	public void setRemoteHeaderViewListener(RemoteHeaderViewListener remoteHeaderViewListener) {
		this.mRemoteHeaderViewListener = remoteHeaderViewListener;
	}

	public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
		this.mOnPositionChangeListener = onPositionChangeListener;
	}

	public interface RemoteHeaderViewListener {
		void onRetryClick(View view);
		void onPasswordErrorClick(View view);
		void onGoSetupWizardClick(View view);
		Device getSelectedDevice();

		void onGoConfigBatteryDeviceWifiClick(View view);
	}

	interface OnPositionChangeListener{
		void onPositionChanged(int left, int top, int right, int bottom);
	}


	/**
	 * Replaces only the text; its color and visibility stay as the current mode set them.
	 */
	public void setLoadingStateText(int resId) {
		mLoadingStateText.setText(resId);
	}
}
