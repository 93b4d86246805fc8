/*
 * Shows a floating popup after a snapshot or recording. showCapturePopup or showRecordPopup stores
 * the file names, then showPopup inflates a fresh layout, places it at the given offset in the
 * container, and animates up to two captures from their screen rectangles into the popup's
 * thumbnails. A runnable posted on UIHandler fades the popup out after 3000 ms, while a leftward
 * fling slides it off-screen instead, and both animations detach it when they end. Touches reach
 * MyGestureDetector, which turns single taps into onClick, where the view id picks a
 * CaptureClickCallback call with the stored names. mPopupLayout, both animators and mPopupRunnable
 * are shared by all of these, so a show method must run before removeView or any touch.
 */
package com.android.bc.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.util.BitmapUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.ArrayList;
import java.util.List;

public class BCCaptureController implements View.OnClickListener {

    private static final String TAG = "BCCaptureController";

    /**
     * Pixels the finger must travel leftward, from the down event to the fling event, before
     * onFling starts the fly-away.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    /**
     * At 0, any nonzero horizontal fling velocity passes the check.
     */
    private static final int FLING_MIN_VELOCITY = 0;
    private CaptureClickCallback callback;
    private boolean hideShare;
    /**
     * Slide-left animator, cancelled with its listeners by showPopup; while it runs,
     * startFadeAwayAnimation does nothing.
     */
    private ValueAnimator mFlyAwayAnimator;
    private ObjectAnimator mFadeAnimator;
    /**
     * Created once in showPopup and reused, so that UIHandler.removeCallbacks can find and cancel
     * a pending fade.
     */
    private Runnable mPopupRunnable;
    /**
     * True while the record popup shows the second share button and the long description; set by
     * the first tap on btn_share_1 and cleared by a show call or a background tap.
     */
    private boolean mIsExpand;
    private View mPopupLayout;
    /**
     * Replaced on each show call and passed whole to every callback method.
     */
    private final ArrayList<String> mFileNames = new ArrayList<>();
    /**
     * Selects the record behaviour in onClick and is passed as the second argument of
     * onShareToOthers.
     */
    private boolean mIsRecord;
    private View mShareToOthers;
    private TextView tvShareDes;
    private Activity mActivity;

    public BCCaptureController(Activity mActivity){
        this.mActivity = mActivity;
    }
    
    public BCCaptureController(Activity mActivity, boolean hideShare){
        this.mActivity = mActivity;
        this.hideShare = hideShare;
    }



    /**
     * Animates a copy of the capture for 500 ms on an overlay added to the decor view. It moves
     * from rect, read as x, y, width and height, to tagView's window position and measured size.
     * At the end tagView receives the drawable and the overlay is removed. Nothing happens if
     * activity, drawable or tagView is null.
     */
    private static void showCaptureAnimation(Activity activity, Drawable imageBitmap, int[] rect, ImageView tagView) {
        if (activity != null && imageBitmap != null && tagView != null) {
            int[] location = new int[2];
            tagView.getLocationInWindow(location);

            final ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
            final FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(rect[2], rect[3]));
            decorView.addView(frameLayout);

            // Translation places the overlay at rect's corner, and the decor view's top is
            // subtracted so y is relative to the decor view, like endY below.
            frameLayout.setTranslationX(rect[0] - frameLayout.getLeft());
            frameLayout.setTranslationY(rect[1] - frameLayout.getTop() - decorView.getTop());

            final ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageBitmap(BitmapUtils.getBitmap(imageBitmap));

            final FrameLayout coverLayout = new FrameLayout(activity);
            coverLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(coverLayout);

            final ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            final float startX = frameLayout.getTranslationX();
            final float startY = frameLayout.getTranslationY();
            final float startW = layoutParams.width;
            final float startH = layoutParams.height;
            final float endX = location[0];
            final float endY = location[1] - decorView.getTop();
            final float endW = tagView.getMeasuredWidth();
            final float endH = tagView.getMeasuredHeight();

            final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                final AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator(0.5f);

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    // The white cover starts opaque and clears linearly: value 0 gives 255, value
                    // 0.4 gives (1 - 0.6) * 255 = 102, and from value 2/3 onward it is clamped to
                    // 0.
                    int colorValue = Math.max((int)((1 - value * 1.5) * 255), 0);
                    coverLayout.setBackgroundColor(Color.argb(colorValue, 255, 255, 255));
                    // The anticipate curve with tension 0.5 makes factor dip slightly below 0 at
                    // first, so the overlay pulls back briefly before flying to the thumbnail; the
                    // animator itself stays linear so the cover fade is unaffected.
                    float factor = anticipateInterpolator.getInterpolation(value);
                    float x = startX + (endX - startX) * factor;
                    float y = startY + (endY - startY) * factor;
                    float w = startW + (endW - startW) * factor;
                    float h = startH + (endH - startH) * factor;
                    frameLayout.setTranslationX(x);
                    frameLayout.setTranslationY(y);
                    // Width and height are written back and the params reassigned every frame,
                    // which triggers a relayout at the new size.
                    layoutParams.width = (int)w;
                    layoutParams.height = (int)h;
                    frameLayout.setLayoutParams(layoutParams);
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tagView.setImageDrawable(imageBitmap);
                    decorView.removeView(frameLayout);
                }
            });
            animator.start();
        }
    }

    /**
     * Needs a non-empty list and a container, otherwise it does nothing. It replaces any previous
     * popup with a new layout, restarts the thumbnail animations and resets the 3000 ms auto-fade.
     */
    private void showPopup(final List<CaptureItem> drawables, ViewGroup container, float startX, float startY) {
        if (drawables != null && drawables.size() >= 1 && container != null) {
            // mPopupLayout is about to be replaced, so the old view must be detached now or it
            // would stay on screen with no reference left.
            if (mPopupLayout != null && mPopupLayout.getParent() != null) {
                ((ViewGroup)mPopupLayout.getParent()).removeView(mPopupLayout);
            }

            // More than one capture selects the two-image layout.
            setupPopupLayout(drawables.size() > 1);

            // Listeners are removed before cancel because cancel fires onAnimationEnd, and those
            // listeners act on mPopupLayout, which now holds the new layout; they would clear its
            // image and detach it.
            if (mFadeAnimator != null) {
                mFadeAnimator.removeAllListeners();
                mFadeAnimator.cancel();
                mFadeAnimator = null;
            }

            if (mFlyAwayAnimator != null) {
                mFlyAwayAnimator.removeAllListeners();
                mFlyAwayAnimator.cancel();
                mFlyAwayAnimator = null;
            }

            if (mPopupLayout.getParent() == null) {
                container.addView(mPopupLayout);
            }

            mPopupLayout.setTranslationX(startX);
            mPopupLayout.setTranslationY(startY);
            // Only the first two items are animated, into capture_image and capture_image2. If the
            // layout has no view for an index, the loop stops.
            for (int i = 0; i < Math.min(drawables.size(), 2); ++i) {
                CaptureItem item = drawables.get(i);
                ImageView tagView;
                if (i == 0) {
                    tagView = mPopupLayout.findViewById(R.id.capture_image);
                } else {
                    tagView = mPopupLayout.findViewById(R.id.capture_image2);
                }
                if (tagView == null){
                    break;
                }
                final ImageView imageView = tagView;
                // Delayed 30 ms so that the newly added popup can be laid out before
                // showCaptureAnimation reads tagView's window location and measured size.
                UIHandler.postDelayed(() -> showCaptureAnimation(mActivity, item.drawable, item.rect, imageView),
                        30);
            }
            // A cancelled fade can leave the alpha anywhere between 1 and 0, and onDown ignores
            // touches unless the alpha is 1.
            mPopupLayout.setAlpha(1f);
            if (mPopupRunnable == null) {
                mPopupRunnable = this::startFadeAwayAnimation;
            }
            // Removing and then reposting restarts the timer, so repeated shows fade 3000 ms after
            // the last one.
            UIHandler.removeCallbacks(mPopupRunnable);
            UIHandler.postDelayed(mPopupRunnable, 3000);
        }
    }

    /**
     * Snapshot variant: it ignores a null or empty list, clears record mode, and wires taps on the
     * background, the album button and the first share button. The more icon and the second share
     * button are hidden, and the share panel starts collapsed.
     */
    public void showCapturePopup(final List<CaptureItem> drawables, ViewGroup container, float startX,
                                 float startY) {
        if (drawables == null || drawables.size() < 1){
            return;
        }
        mIsRecord = false;
        mFileNames.clear();
        for (CaptureItem item: drawables) {
            mFileNames.add(item.filename);
        }

        showPopup(drawables, container, startX, startY);

        View touchArea = mPopupLayout.findViewById(R.id.fr_bg);
        MyGestureDetector gestureDetector = new MyGestureDetector(touchArea);
        touchArea.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        View albumLayout = mPopupLayout.findViewById(R.id.im_to_photos);
        MyGestureDetector gestureDetector2 = new MyGestureDetector(albumLayout);
        albumLayout.setOnTouchListener((v, event) -> gestureDetector2.onTouchEvent(event));


        View shareToWeb = mPopupLayout.findViewById(R.id.btn_share_1);
        MyGestureDetector gestureDetector3 = new MyGestureDetector(shareToWeb);
        shareToWeb.setOnTouchListener((v, event) -> gestureDetector3.onTouchEvent(event));
        //snapShot 暂无这个提示
        View more = mPopupLayout.findViewById(R.id.im_more);
        more.setVisibility(View.GONE);

        mShareToOthers = mPopupLayout.findViewById(R.id.btn_share_2);
        mShareToOthers.setVisibility(View.INVISIBLE);
        tvShareDes = mPopupLayout.findViewById(R.id.tv_share_des);
        // Resets the description text, because a popup in record mode may have set the long text.
        tvShareDes.setText(com.mcu.bralerex.R.string.common_share_button);
        mIsExpand = false;
        // hideShare removes the whole first share group rather than a single button.
        if (hideShare){
            mPopupLayout.findViewById(R.id.share_contain1).setVisibility(View.GONE);
        }
    }

    /**
     * Record variant: it also returns when there is no activity. It wires taps on the album
     * button, the first thumbnail and both share buttons. In onClick, btn_share_1 can expand to
     * reveal btn_share_2.
     */
    public void showRecordPopup(final List<CaptureItem> drawables, ViewGroup container, float startX,
                                float startY) {
        if (mActivity == null)
        {
            return;
        }
        if (drawables == null || drawables.size() < 1){
            return;
        }

        mIsRecord = true;
        mIsExpand = false;
        mFileNames.clear();
        for (CaptureItem item: drawables) {
            mFileNames.add(item.filename);
        }

        showPopup(drawables, container, startX, startY);

        View albumLayout = mPopupLayout.findViewById(R.id.im_to_photos);
        MyGestureDetector gestureDetector1 = new MyGestureDetector(albumLayout);
        albumLayout.setOnTouchListener((v, event) -> gestureDetector1.onTouchEvent(event));

        View touchArea = mPopupLayout.findViewById(R.id.capture_image);
        MyGestureDetector gestureDetector2 = new MyGestureDetector(touchArea);
        touchArea.setOnTouchListener((v, event) -> gestureDetector2.onTouchEvent(event));

        View shareToWeb = mPopupLayout.findViewById(R.id.btn_share_1);
        MyGestureDetector gestureDetector3 = new MyGestureDetector(shareToWeb);
        shareToWeb.setOnTouchListener((v, event) -> gestureDetector3.onTouchEvent(event));

        tvShareDes = mPopupLayout.findViewById(R.id.tv_share_des);
        mShareToOthers = mPopupLayout.findViewById(R.id.btn_share_2);
        MyGestureDetector shareDetector = new MyGestureDetector(mShareToOthers);
        mShareToOthers.setOnTouchListener((v, event) -> shareDetector.onTouchEvent(event));

        // With hideShare, both the second share button and the first share group are removed.
        if (hideShare){
            mShareToOthers.setVisibility(View.GONE);
        }
        if (hideShare){
            mPopupLayout.findViewById(R.id.share_contain1).setVisibility(View.GONE);
        }

    }


    /**
     * Picks one of four layouts by orientation and by single or multiple capture, and inflates a
     * new view on every call. A listener on the root lets taps and flings anywhere on the popup be
     * detected.
     */
    private void setupPopupLayout(boolean multiple) {
        int layoutId;

        if (Utility.getIsLandscape()) {
            layoutId = multiple ? R.layout.dialog_record_binocular_land : R.layout.dialog_record_land;
        } else {
            layoutId = multiple ? R.layout.dialog_record_binocular : R.layout.dialog_record;
        }
        mPopupLayout = View.inflate(getContext(), layoutId, null);

        MyGestureDetector gestureDetector = new MyGestureDetector(mPopupLayout);
        mPopupLayout.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /**
     * Auto-dismiss: it yields to a running fly-away and skips a popup that is already detached.
     * Otherwise the popup fades over 300 ms, then its first thumbnail is cleared and it is
     * detached.
     */
    private void startFadeAwayAnimation() {

        if (mFlyAwayAnimator != null && mFlyAwayAnimator.isRunning()) {
            return;
        }
        if (mPopupLayout == null || mPopupLayout.getParent() == null) {
            return;
        }
        mFadeAnimator = ObjectAnimator.ofFloat(mPopupLayout, "alpha", 1f, 0f);
        mFadeAnimator.setDuration(300);
        mFadeAnimator.start();
        mFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ImageView targetView = mPopupLayout.findViewById(R.id.capture_image);
                targetView.setImageDrawable(null);

                if (mPopupLayout.getParent() != null) {
                    ((ViewGroup)mPopupLayout.getParent()).removeView(mPopupLayout);
                }
            }
        });
    }

    /**
     * Runs the fade immediately. A delayed post can still fire later, and startFadeAwayAnimation
     * then returns because the popup is detached.
     */
    public void removeView(){
        if (mPopupLayout!=null){
            UIHandler.post(mPopupRunnable);
        }
    }

    /**
     * Swipe dismiss: it is ignored while a fade is running. It drops the finished fade animator
     * and cancels the pending auto-fade, then slides the popup left over 300 ms and detaches it.
     */
    private void startFlyAwayAnimation() {

        if (mFadeAnimator != null && mFadeAnimator.isRunning()) {
            return;
        }

        if (mFadeAnimator != null) {
            mFadeAnimator.removeAllListeners();
            mFadeAnimator = null;
        }

        if (mPopupRunnable != null) {
            UIHandler.removeCallbacks(mPopupRunnable);
        }

        final float start = mPopupLayout.getTranslationX();
        // The target is 200 dp left of the container origin. For example, with start 40 and end
        // -600 px, value 0.5 gives x = 40 + (-640 * 0.5) = -280.
        final float end = -Utility.dip2px(200f);
        mFlyAwayAnimator = ValueAnimator.ofFloat(0, 1);
        mFlyAwayAnimator.addUpdateListener(animation -> {
            float value = (float)animation.getAnimatedValue();
            float x = start + (end - start) * value;
            mPopupLayout.setTranslationX(x);
        });
        mFlyAwayAnimator.setDuration(300);
        mFlyAwayAnimator.start();
        mFlyAwayAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ImageView targetView = mPopupLayout.findViewById(R.id.capture_image);
                targetView.setImageDrawable(null);

                if (mPopupLayout.getParent() != null) {
                    ((ViewGroup)mPopupLayout.getParent()).removeView(mPopupLayout);
                }
            }
        });
    }

    private Context getContext() {
        return mActivity;
    }

    public void setCallback(CaptureClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Reached through MyGestureDetector taps, which pass the wrapped view; its id picks the
     * action.
     */
    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        switch (v.getId()) {
            case R.id.fr_bg: {
                // In record mode a background tap shows the more icon, collapses the share panel
                // and posts the fade after 3000 ms in landscape or 5000 ms in portrait.
                if (mIsRecord) {
                    boolean isLandscape = Utility.getIsLandscape();
                    ViewGroup parent = (ViewGroup)v.getParent();
                    View more = parent.findViewById(R.id.im_more);
                    more.setVisibility(View.VISIBLE);
                    long delay = isLandscape? 3000 : 5000;
                    UIHandler.postDelayed(mPopupRunnable, delay);
                    mShareToOthers.setVisibility(View.INVISIBLE);
                    tvShareDes.setText(com.mcu.bralerex.R.string.common_share_button);
                    mIsExpand = false;
                }
            }
                break;

            // The thumbnail and the album button both open the album with every stored file name.
            case R.id.capture_image:
            case R.id.im_to_photos: {
                if (callback != null) {
                    callback.goToAlbumFragment(mFileNames);
                }
            }
            break;

            case R.id.btn_share_1:{

                // The two-step share is used only for a single recording on the Bralerex client.
                // The first tap expands the panel and the second calls onShareToWebClick; every
                // other case shares directly.
                if (mIsRecord&& AppClient.getIsBralerexClient() && 1 == mFileNames.size()) {

                    if (mIsExpand) {
                        if (callback != null) {
                            callback.onShareToWebClick(mFileNames);
                        }

                    } else {
                        // Restarting the 3000 ms timer gives the user time to read the expanded
                        // panel.
                        v.findViewById(R.id.im_more).setVisibility(View.GONE);
                        UIHandler.removeCallbacks(mPopupRunnable);
                        UIHandler.postDelayed(mPopupRunnable, 3000);
                        mShareToOthers.setVisibility(View.VISIBLE);

                        int descriptionResId;
                        // The description depends on whether capture sales are on, and its format
                        // string gets the app name.
                        if (GlobalApplication.getInstance().isCaptureSalesOn()) {
                            descriptionResId = com.mcu.bralerex.R.string.capture_video_share_description;
                        } else {
                            descriptionResId = com.mcu.bralerex.R.string.capture_video_share_description_no_gift;
                        }
                        tvShareDes.setText(String.format(Utility.getResString(descriptionResId), AppClient.getAppName()));

                        mIsExpand = true;
                    }
                }else {
                    if (callback != null) {
                        callback.onShareToOthers(mFileNames, mIsRecord);
                    }
                }

            }
                break;
            // The second share button always shares directly, whatever mIsRecord is.
            case R.id.btn_share_2:{
                    if (callback != null) {
                        callback.onShareToOthers(mFileNames,mIsRecord);
                    }

            }
        }
    }

    /**
     * Wraps a GestureDetector for one view so that taps route to onClick with that view and
     * leftward flings start the fly-away.
     */
    private class MyGestureDetector {

        private final GestureDetector mGestureDetector;
        private final View mTarget;

        public MyGestureDetector(View view) {
            mTarget = view;
            mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Touches are consumed only while the popup is shown and fully opaque, so a
                    // fading popup does not react to taps or flings.
                    if (mPopupLayout != null && mPopupLayout.isShown()) {
                        return !(mPopupLayout.getAlpha() < 1);
                    }
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Passing mTarget rather than the touched view keeps the popup root and its
                    // children routed to their own ids.
                    onClick(mTarget);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Scrolls are consumed so the gesture is not passed on before a possible
                    // fling.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A positive distance means the finger moved left. For example, down at x =
                    // 300 and fling at x = 200 gives 100, which is above 50, so the popup flies
                    // away.
                    float scrollXDistance = e1.getX() - e2.getX();
                    if (scrollXDistance > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                        startFlyAwayAnimation();
                    }
                    return true;
                }
            });
        }

        public boolean onTouchEvent(MotionEvent event) {
            return mGestureDetector.onTouchEvent(event);
        }
    }


    /**
     * rect is read by showCaptureAnimation as x, y, width and height in window coordinates;
     * filename goes into the list passed to callbacks.
     */
    public static class CaptureItem {
        public String filename;
        public Drawable drawable;
        public int[] rect;

        public CaptureItem(String filename, Drawable drawable, int[] rect) {
            this.filename = filename;
            this.drawable = drawable;
            this.rect = rect;
        }
    }

    /**
     * onShareToOthers receives mIsRecord as its second argument.
     */
    public interface CaptureClickCallback {
        void goToAlbumFragment(List<String> filenames);
        void onShareToWebClick(List<String> filenames);
        void onShareToOthers(List<String> filenames, boolean isShareToOther);
    }
}
