/*
 * Shows sub-metas laid out as horizontal pages, each one view width apart, and pages through them
 * by swipe. The inner ScrollListener turns a drag into a live offset and, on release, picks a page
 * and snaps or animates to it through offsetXToPage. setOffsetX is the one place that moves every
 * sub-meta and records mOffsetX. Cells placed through addMeta or setMetaFrame are shifted by the
 * current offset, so their frames are given as if unscrolled.
 */
package com.android.bc.bcsurface;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.DecelerateInterpolator;



import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BCGLPlayer extends GLRootSurface {

	private static final String TAG = "BCGLPlayer";
	/**
	 * Number of side-by-side pages; it sets the lower bound of the allowed offset.
	 */
	private int mPageCount = 1;
	private int mCurrentPage = 0;
	private float mLastOffsetX = 0;
	/**
	 * Current shift of all sub-metas: page p sits at -p * width, so page 0 is at 0.
	 */
	private float mOffsetX = 0;
	ValueAnimator mAnimator = null;
	
	private OnPageChangeListener mOnPageChangeListener = null;
	private OnSizeChangeListener mOnSizeChangeListener = null;
	
	private static final int TOUCH_DIRECTION_LEFT = -1;
	private static final int TOUCH_DIRECTION_NO = 0;
	private static final int TOUCH_DIRECTION_RIGHT = 1;
	
	
	public BCGLPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRootMeta().setOnScrollListener(new ScrollListener());
	}
		
	public BCGLPlayer(Context context) {
		this(context, null);
	}
		
	public void setScrollable(boolean scrollable) {
		if (scrollable) {
			getRootMeta().setOnScrollListener(new ScrollListener());
		}
		else {
			getRootMeta().setOnScrollListener(null);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (null != mOnSizeChangeListener) {
			mOnSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
			
			// Re-aligns to the current page at the new width, but only when a size listener is
			// set.
			setOffsetX(-mCurrentPage * getWidth());
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceDestroyed");
		super.surfaceDestroyed(holder);
		
	}

	private class ScrollListener implements IGLSurfaceMeta.IOnScrollListener {

		private static final int MIX_CONTROL_DISTANCE = 40;
		private int mTouchDirection;
		
		private float mDownX;
		private float mDownY;
		private long mDownMillis;
		private float mDownOffsetX;
		
		@Override
		public void onDown(MotionEvent event) {
			// A touch during an unfinished animation ends it, which jumps to the target page and
			// fires onPageSelected before the new drag starts.
			if (null != mAnimator) {
				if (1.0f != (Float)mAnimator.getAnimatedValue()) {
					mAnimator.end();
				}
			}
			mDownMillis = System.currentTimeMillis();
			mDownOffsetX = mOffsetX;
			mDownX = event.getX();
			mDownY = event.getY();
			mTouchDirection = TOUCH_DIRECTION_NO;
		}

		@Override
		public boolean accept() {
			return true;
		}

		@Override
		public void onScroll(MotionEvent firstEvent, MotionEvent currentEvent,
				float distanceX, float distanceY) {
		
			float deltaX = currentEvent.getX() - mDownX;
			float deltaY = currentEvent.getY() - mDownY;
			
			// Under 40 px of sideways travel from touch-down the pages stay put; past it the
			// offset follows the full travel, so the pages jump by at least 40 px.
			if (Math.abs(deltaX) < MIX_CONTROL_DISTANCE) {
				return;
			}
			
			if (deltaX < 0) {
				mTouchDirection = TOUCH_DIRECTION_LEFT;
			}
			else if (deltaX > 0) {
				mTouchDirection = TOUCH_DIRECTION_RIGHT;
			}
			else {
				mTouchDirection = TOUCH_DIRECTION_NO;
			}
			
			// Example: down at x=500 with offset -1000 and the finger at x=380 gives -1120, which
			// setOffsetX then clamps.
			float offsetX = mDownOffsetX + currentEvent.getX() - mDownX;
			
			setOffsetX(offsetX);
			
			if (null != mOnPageChangeListener) {
				mOnPageChangeListener.onPageScroll();
			}
		}

		@Override
		public void onUp(MotionEvent event) {
			
			float offsetX = event.getX() - mDownX;
			float offsetY = event.getY() - mDownY;
			long intervalMillis = System.currentTimeMillis() - mDownMillis;
			float velocity = 0.0f;
			
			// Example with width 1080: a release within 300 ms that moved over 54 px sideways and
			// no more than three times as far down, or any move over 360 px, changes page;
			// otherwise the pages settle back to the current one.
			if (Math.abs(offsetX) > 0.0f) {
				// check tap distance
				// 1.in short time & short distance or
				// 2.tap distance longer than 1/3 of the width
				// adjust to next page
				
				if ( (intervalMillis < 300 &&  
						offsetY <= Math.abs(offsetX) * 3 &&
						Math.abs(offsetX) > (getWidth() / 20.0f)) ||
						Math.abs(offsetX) > (getWidth() / 3.0f)) {
					
					// TOUCH_DIRECTION_RIGHT, or no direction with a rightward move, goes back a
					// page; otherwise forward. Both are clamped to [0, mPageCount - 1].
					if (TOUCH_DIRECTION_RIGHT == mTouchDirection ||
							(TOUCH_DIRECTION_NO == mTouchDirection && offsetX > 0)) {
						mCurrentPage--;
						if (mCurrentPage < 0) {
							mCurrentPage = 0;
						}
					}
					else {
						mCurrentPage++;
						if (mCurrentPage > (mPageCount - 1)) {
							mCurrentPage = mPageCount - 1;
						}
					}
					
					// calculate velocity of scroll
					velocity = (mOffsetX - mDownOffsetX) / intervalMillis;
				}
				
				// Animates only if the lifting event has one pointer. Velocity stays 0 when the
				// change threshold is not met, giving the 250 ms default.
				offsetXToPage(mCurrentPage, event.getPointerCount() <= 1, velocity);
			}
			
			// check scrolldown
			if (Math.abs(offsetX) < 120 &&
				intervalMillis < 500 &&
				offsetY > Math.abs(offsetX) * 3 &&
				offsetY > 100) {
				
				// Downward swipe: under 120 px sideways, within 500 ms, over 100 px down and over
				// three times the sideways distance, tested apart from paging.
				if (null != mOnPageChangeListener) {
					mOnPageChangeListener.onPageScrollDown();
				}
			}
			
		}
	}
	
	/**
	 * Clamps the offset and moves each sub-meta by the change, not to an absolute place, so
	 * sub-meta frames must already include the current offset.
	 */
	private synchronized void setOffsetX(float offsetX) {
		if (offsetX > 0) {
			offsetX = 0;
		}
		
		// Example: 3 pages of width 1000 give a floor of -2000, so -2300 becomes -2000.
		if (offsetX < -(mPageCount - 1) * getWidth()) {
			offsetX = -(mPageCount - 1) * getWidth();
		}
		
		if (offsetX == mOffsetX) {
			// do nothing if offset x is same
			return;
		}
		
		GLSurfaceMeta meta = getRootMeta();
		
		mLastOffsetX = mOffsetX;
		mOffsetX = offsetX;
		
		float deltaX = offsetX - mLastOffsetX;
		
		// Without a lock the offset is still recorded and invalidated, but no sub-meta moves.
		ReentrantReadWriteLock lock = meta.getSubMetaReadWriteLock();
		
		if (null != lock) {
			lock.readLock().lock();
			
			for (GLSurfaceMeta subMeta : meta.getSubMetas()) {
				Frame subMetaFrame = subMeta.getFrame();
				subMeta.setFrame(subMetaFrame.origin.x + deltaX, subMetaFrame.origin.y, subMetaFrame.size.width, subMetaFrame.size.height);
			}
			
			lock.readLock().unlock();
		}
		
		meta.invalidate();
		return;
	}
	
	/**
	 * Without animation onPageSelected fires at once; with it, only from the final frame.
	 */
	private void offsetXToPage(final int page, boolean animation, float velocity) {
		if (!animation) {
			setOffsetX(-page * getWidth());
			
			if (null != mOnPageChangeListener) {
				mOnPageChangeListener.onPageSelected(page);
			}
			
			return;
		}
		
		final float from = mOffsetX;
		final float to = -page * getWidth();
		
		// adjust duration according to velocity and distance
		int duration = 250;
		
		
		if(Math.abs(velocity) > 0.0f){
			// Duration is distance over release speed in px/ms, floored at 30. Example: 800 px at
			// 4 px/ms gives 200 ms; at 2 px/ms the 400 ms result exceeds 250, so 250 is kept.
			int velocityDuration = (int) Math.abs((to - from) / velocity);
			if (velocityDuration < 30)
				velocityDuration = 30;
			if (velocityDuration <= 250)
				duration = velocityDuration;
		}
		
		
		// A 0-to-1 fraction is mapped onto from..to, fixed here even if mOffsetX changes later.
		mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		mAnimator.setInterpolator(new DecelerateInterpolator());
		
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float curValue = (Float)animation.getAnimatedValue();
				setOffsetX(from + (to - from) * curValue);
				if (1.0f == curValue) {
					
					if (null != mOnPageChangeListener) {
						mOnPageChangeListener.onPageSelected(page);
					}
					
				}
			}
		});
		
		mAnimator.setDuration(duration);
		mAnimator.setRepeatCount(0);
		mAnimator.start();
	}
	

	public void setScrollPageCount(int pageCount) {
		mPageCount = pageCount;
	}
	
	public int getScrollPageCount() {
		return mPageCount;
	}
	
	public int getCurrentPage() {
		return mCurrentPage;
	}
	
	public void setCurrentPage(int page) {
		if ( page == mCurrentPage ) {
			return;
		}
		
		// Equality is checked before clamping to [0, mPageCount - 1]; the page is then shown
		// without animation.
		mCurrentPage = page;
		if (mCurrentPage < 0) {
			mCurrentPage = 0;
		}
		
		if (mCurrentPage > (mPageCount - 1)) {
			mCurrentPage = mPageCount - 1;
		}
		
		offsetXToPage(mCurrentPage, false, 0);
	}
	
	public void addCell(BCGLPlayerCell cell) {
		addMeta(cell);
	}
	
	public void addMeta(GLSurfaceMeta meta) {
		Frame metaFrame = meta.getFrame();
		// Lines the new frame up with sub-metas that have already been scrolled.
		metaFrame.origin.x += mOffsetX;
		meta.setFrame(metaFrame);
		addSubMeta(meta);
	}
	
	public void setCellFrame(BCGLPlayerCell cell, Frame frame) {
		setMetaFrame(cell, frame);
	}
	
	public void setMetaFrame(GLSurfaceMeta meta, Frame frame) {
		meta.setFrame(frame.origin.x + mOffsetX, frame.origin.y, frame.size.width, frame.size.height);
	}
	
	/**
	 * Only the counters are reset; no sub-meta moves and nothing is invalidated.
	 */
	public void resetOffsetX() {
		mOffsetX = 0;
		mLastOffsetX = 0;
		mCurrentPage = 0;
	}
	
	
	
	public static interface OnPageChangeListener {
		public void onPageScroll();
		public void onPageSelected(int page);
		public void onPageScrollDown();
	}
	
	public static interface OnSizeChangeListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}
	
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}
	
	public void setOnSizeChangeListener(OnSizeChangeListener listener) {
		mOnSizeChangeListener = listener;
	}
	
	
	
}
