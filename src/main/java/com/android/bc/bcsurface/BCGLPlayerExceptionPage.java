/*
 * Draws an overlay that shows one of three tappable panels: the credentials-error text, the
 * not-initialised text, or a play icon with a data-traffic caption. setException makes the whole
 * overlay visible for any value except NONE, and shows only the panel matching that value. Each
 * panel's tap, or for the traffic panel only the play icon's tap, is passed to the
 * IExceptionHandler with the matching EXCEPTION. Recycling the page resets it to NONE, so it comes
 * back hidden.
 */
package com.android.bc.bcsurface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class BCGLPlayerExceptionPage extends GLColorRectMeta {

	/**
	 * Decoded once for every page; it stays null if no application context was available when the
	 * class loaded.
	 */
	private static Bitmap mPlayBitmap;
	
	private GLNoDrawMeta mPasswordErrorMeta = null;
	private GLFontSurfaceMeta mPasswordErrorText = null;
	
	// 未初始化
	
	private GLNoDrawMeta mNotInitMeta = null;
	private GLFontSurfaceMeta mNotInitText = null;
	
	// 数据流量
	private GLNoDrawMeta mDataTrafficMeta = null;
	private GLImageSurfaceMeta mPlayMeta = null;
	private GLFontSurfaceMeta mDataTrafficText = null;
	
	private IExceptionHandler mExceptionHandler;
	
	public enum EXCEPTION {
		NONE,
		PASSWORD_ERROR,
		NOT_INIT,
		DATA_TRAFFIC,
	}
	
	static {
		Context ctx = GlobalApplication.getInstance().getApplicationContext();
		
		if (null != ctx) {
			mPlayBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.liveview_doublemode_center_play);
		}
	}
	
	/**
	 * The sub-metas must exist before initListeners attaches to them, and setException(NONE) then
	 * starts the page hidden.
	 */
	public BCGLPlayerExceptionPage() {
		initSubMetas();
		initListeners();
		
		setException(EXCEPTION.NONE);
	}
	
	private void initSubMetas() {
		setRectColor(0, 0, 0, 0.7f);
		
		// Panel sizes come from this page's frame at construction time. Example: a 300-tall frame
		// and a 40-tall band give top = (300 - 40) / 2 = 130.
		float margin = Utility.dip2px(10);
		float height = Utility.dip2px(40);
		float width = getFrame().size.width - margin * 2;
		float top = (getFrame().size.height - height) / 2;
		
		mPasswordErrorMeta = new GLNoDrawMeta();
		mPasswordErrorMeta.setFrame(margin, top, width, height);
		mPasswordErrorMeta.setResizeMask(RESIZE_MASK_FIX_WIDTH | RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
		addSubMeta(mPasswordErrorMeta);
		
		mPasswordErrorText = new GLFontSurfaceMeta();
		mPasswordErrorText.setText(Utility.getResString(R.string.common_login_passowrd_or_usernam_error));
		mPasswordErrorText.setFontColor(Color.WHITE);
		// The text frame is relative to its panel, so it starts at 0,0 and covers the whole panel.
		mPasswordErrorText.setFrameCenterOfFrame(0, 0, width, height);
		mPasswordErrorText.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT | RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
		mPasswordErrorMeta.addSubMeta(mPasswordErrorText);
		
		//mNotInitText
		margin = Utility.dip2px(10);
		height = Utility.dip2px(40);
		width = getFrame().size.width - margin * 2;
		top = (getFrame().size.height - height) / 2;

		mNotInitMeta = new GLNoDrawMeta();
		mNotInitMeta.setFrame(margin, top, width, height);
		mNotInitMeta.setResizeMask(RESIZE_MASK_FIX_WIDTH | RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
		addSubMeta(mNotInitMeta);

		mNotInitText = new GLFontSurfaceMeta();
		mNotInitText.setText(Utility.getResString(R.string.common_not_init));
		mNotInitText.setFontColor(Color.WHITE);
		mNotInitText.setFrameCenterOfFrame(0, 0, width, height);
		mNotInitText.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT | RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
		mNotInitMeta.addSubMeta(mNotInitText);
		
		// The traffic panel spans the full width and is 80 dp tall, centred vertically.
		height = Utility.dip2px(80);
		mDataTrafficMeta = new GLNoDrawMeta();
		mDataTrafficMeta.setFrame(0, (getFrame().size.height - height) / 2, getFrame().size.width, height);
		mDataTrafficMeta.setResizeMask(RESIZE_MASK_FIX_WIDTH | RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
		addSubMeta(mDataTrafficMeta);
		
		width = Utility.dip2px(60);
		height = Utility.dip2px(60);
		
		mPlayMeta = new GLImageSurfaceMeta(true);
		// The play icon is 60 dp square, centred horizontally at the top of the traffic panel.
		mPlayMeta.setFrame((mDataTrafficMeta.getFrame().size.width - width) / 2, 0, width, height);
		mPlayMeta.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT | RESIZE_MASK_FIX_BOTTOM);
		mPlayMeta.setBitmap(mPlayBitmap);
		mDataTrafficMeta.addSubMeta(mPlayMeta);
		
		width = mDataTrafficMeta.getFrame().size.width;
		height = Utility.dip2px(20);
		mDataTrafficText = new GLFontSurfaceMeta();
		mDataTrafficText.setText(Utility.getResString(R.string.player_views_play_will_consume_the_traffic));
		mDataTrafficText.setFontColor(Color.WHITE);
		// The caption band is 20 dp tall, across the full panel width, placed 2 dp below the
		// bottom of the icon.
		mDataTrafficText.setFrameCenterOfFrame(0, mPlayMeta.getFrame().bottom() + Utility.dip2px(2), width, height);
		mDataTrafficText.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT | RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
		mDataTrafficMeta.addSubMeta(mDataTrafficText);
		
	}
	
	private void initListeners() {
		// set Listener
		if (null != mPasswordErrorMeta) {
			// A single tap anywhere on the credentials panel reports PASSWORD_ERROR; down, up and
			// double tap are ignored.
			mPasswordErrorMeta.setOnTapListener(
				new IGLSurfaceMeta.IOnTapListener() { 
					@Override
					public void onSingleTap(MotionEvent e) {
						if (null != mExceptionHandler) {
							mExceptionHandler.exceptionHandler(BCGLPlayerExceptionPage.this, EXCEPTION.PASSWORD_ERROR);
						}
					}
					
					@Override
					public void onDown(MotionEvent e) { }
					
					@Override
					public void onUp(MotionEvent e) { }
					
					@Override
					public void onDoubleTap(MotionEvent e) { }
				}	
			);
		}
		
		// set Listener
		if (null != mNotInitMeta) {
			mNotInitMeta.setOnTapListener(
				new IGLSurfaceMeta.IOnTapListener() { 
					@Override
					public void onSingleTap(MotionEvent e) {
						if (null != mExceptionHandler) {
							mExceptionHandler.exceptionHandler(BCGLPlayerExceptionPage.this, EXCEPTION.NOT_INIT);
						}
					}
					
					@Override
					public void onDown(MotionEvent e) { }
					
					@Override
					public void onUp(MotionEvent e) { }
					
					@Override
					public void onDoubleTap(MotionEvent e) { }
				}	
			);
		}
		
		// Only the play icon, not the whole traffic panel, reports DATA_TRAFFIC, and double taps
		// on it are ignored.
		if (null != mPlayMeta) {
			mPlayMeta.setOnClickListener(new GLImageSurfaceMeta.OnClickListener() {
				@Override
				public void onSingleTap() {
					if (null != mExceptionHandler) {
						mExceptionHandler.exceptionHandler(BCGLPlayerExceptionPage.this, EXCEPTION.DATA_TRAFFIC);
					}
				}

				@Override
				public void onDoubleTap() {
				}
			});
		}
	}
	
	
	
	@Override
	public void onRecycled() {
		super.onRecycled();
		// A reused page must not carry over the last exception it showed.
		setException(EXCEPTION.NONE);
	}

	public void setException(EXCEPTION ex) {
		// NONE hides the whole overlay. Any other value shows the overlay and only the one panel
		// that matches it.
		setVisible(EXCEPTION.NONE != ex);
		mPasswordErrorMeta.setVisible(EXCEPTION.PASSWORD_ERROR == ex);
		mNotInitMeta.setVisible(EXCEPTION.NOT_INIT == ex);
		mDataTrafficMeta.setVisible(EXCEPTION.DATA_TRAFFIC == ex);
	}
	
	
	
	public static interface IExceptionHandler {
		public void exceptionHandler(BCGLPlayerExceptionPage page, EXCEPTION ex);
	}
	
	/**
	 * With no handler set, taps are ignored.
	 */
	public void setExceptionHandler(IExceptionHandler handler) {
		mExceptionHandler = handler;
	}
	

}
