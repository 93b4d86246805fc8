/*
 * Shows an endlessly cycling 120-frame loading animation as a bitmap on a GL surface element. All
 * frames are decoded once into a static array shared by every instance. The constructor builds a
 * linear, infinitely repeating ValueAnimator whose value is mapped onto a frame index, and each
 * time that index lands on a different bitmap it is pushed to the element through setBitmap.
 * setVisible ties the animation to visibility, starting it when shown and cancelling it when
 * hidden. The four input-listener setters always hand null to the superclass.
 */
package com.android.bc.bcsurface;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.LinearInterpolator;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;

/**
 * Nothing in this class sets an image at construction; the first setBitmap call comes from the
 * update listener once the animator runs, so the first frame appears only after setVisible(true)
 * has started it.
 */
public class GLProgressMeta extends GLImageSurfaceMeta {

    private static final String TAG = GLProgressMeta.class.getSimpleName();

    /**
     * Holds frames loading_white_001 to loading_white_120 in order, with frame n at index n-1.
     * Being static, the array is filled once when the class is initialised and then shared by
     * every instance for the life of the process. Its length, 120, is also the divisor the update
     * listener uses to turn an animated value into an index, so the size here and the decode list
     * below must change together.
     */
    private static final Bitmap mBitmaps[] = new Bitmap[120];
    static {
        // Decoding happens only when the application context is available at class initialisation.
        // If it is null the block is skipped and every slot stays null, and since a static
        // initialiser runs once, later instances never load the frames. With all slots null, the
        // identity check in the update listener never passes (null against the initial null), so
        // setBitmap is never called.
        if (GlobalApplication.getInstance().getApplicationContext() != null) {
            // Each call decodes one drawable through the application's Resources.
            // BitmapFactory.decodeResource returns null for a frame it cannot decode, and that
            // null is what the listener would pass to setBitmap when it reaches that slot after a
            // real frame. All 120 decodes run on whichever thread first touches the class, so that
            // first use pays for all of them.
            mBitmaps[0] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_001);
            mBitmaps[1] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_002);
            mBitmaps[2] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_003);
            mBitmaps[3] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_004);
            mBitmaps[4] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_005);
            mBitmaps[5] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_006);
            mBitmaps[6] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_007);
            mBitmaps[7] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_008);
            mBitmaps[8] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_009);
            mBitmaps[9] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_010);
            mBitmaps[10] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_011);
            mBitmaps[11] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_012);
            mBitmaps[12] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_013);
            mBitmaps[13] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_014);
            mBitmaps[14] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_015);
            mBitmaps[15] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_016);
            mBitmaps[16] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_017);
            mBitmaps[17] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_018);
            mBitmaps[18] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_019);
            mBitmaps[19] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_020);
            mBitmaps[20] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_021);
            mBitmaps[21] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_022);
            mBitmaps[22] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_023);
            mBitmaps[23] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_024);
            mBitmaps[24] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_025);
            mBitmaps[25] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_026);
            mBitmaps[26] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_027);
            mBitmaps[27] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_028);
            mBitmaps[28] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_029);
            mBitmaps[29] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_030);
            mBitmaps[30] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_031);
            mBitmaps[31] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_032);
            mBitmaps[32] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_033);
            mBitmaps[33] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_034);
            mBitmaps[34] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_035);
            mBitmaps[35] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_036);
            mBitmaps[36] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_037);
            mBitmaps[37] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_038);
            mBitmaps[38] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_039);
            mBitmaps[39] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_040);
            mBitmaps[40] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_041);
            mBitmaps[41] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_042);
            mBitmaps[42] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_043);
            mBitmaps[43] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_044);
            mBitmaps[44] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_045);
            mBitmaps[45] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_046);
            mBitmaps[46] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_047);
            mBitmaps[47] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_048);
            mBitmaps[48] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_049);
            mBitmaps[49] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_050);
            mBitmaps[50] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_051);
            mBitmaps[51] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_052);
            mBitmaps[52] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_053);
            mBitmaps[53] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_054);
            mBitmaps[54] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_055);
            mBitmaps[55] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_056);
            mBitmaps[56] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_057);
            mBitmaps[57] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_058);
            mBitmaps[58] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_059);
            mBitmaps[59] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_060);
            mBitmaps[60] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_061);
            mBitmaps[61] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_062);
            mBitmaps[62] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_063);
            mBitmaps[63] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_064);
            mBitmaps[64] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_065);
            mBitmaps[65] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_066);
            mBitmaps[66] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_067);
            mBitmaps[67] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_068);
            mBitmaps[68] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_069);
            mBitmaps[69] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_070);
            mBitmaps[70] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_071);
            mBitmaps[71] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_072);
            mBitmaps[72] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_073);
            mBitmaps[73] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_074);
            mBitmaps[74] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_075);
            mBitmaps[75] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_076);
            mBitmaps[76] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_077);
            mBitmaps[77] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_078);
            mBitmaps[78] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_079);
            mBitmaps[79] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_080);
            mBitmaps[80] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_081);
            mBitmaps[81] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_082);
            mBitmaps[82] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_083);
            mBitmaps[83] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_084);
            mBitmaps[84] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_085);
            mBitmaps[85] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_086);
            mBitmaps[86] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_087);
            mBitmaps[87] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_088);
            mBitmaps[88] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_089);
            mBitmaps[89] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_090);
            mBitmaps[90] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_091);
            mBitmaps[91] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_092);
            mBitmaps[92] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_093);
            mBitmaps[93] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_094);
            mBitmaps[94] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_095);
            mBitmaps[95] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_096);
            mBitmaps[96] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_097);
            mBitmaps[97] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_098);
            mBitmaps[98] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_099);
            mBitmaps[99] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_100);
            mBitmaps[100] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_101);
            mBitmaps[101] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_102);
            mBitmaps[102] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_103);
            mBitmaps[103] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_104);
            mBitmaps[104] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_105);
            mBitmaps[105] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_106);
            mBitmaps[106] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_107);
            mBitmaps[107] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_108);
            mBitmaps[108] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_109);
            mBitmaps[109] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_110);
            mBitmaps[110] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_111);
            mBitmaps[111] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_112);
            mBitmaps[112] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_113);
            mBitmaps[113] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_114);
            mBitmaps[114] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_115);
            mBitmaps[115] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_116);
            mBitmaps[116] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_117);
            mBitmaps[117] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_118);
            mBitmaps[118] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_119);
            // The last slot, index 119, takes frame 120; the listener's modulo keeps every
            // computed index within 0 to 119, so no index past this one is ever read.
            mBitmaps[119] = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.loading_white_120);
        }
    }

    /**
     * Created once per instance in the constructor and not reassigned in the shown code. Each
     * instance has its own animator even though the frames are shared, and setVisible is the only
     * shown code that starts or cancels it.
     */
    ValueAnimator mAnimator;

    public GLProgressMeta() {
        // Math.random gives a start in [0, 1), so the first frame shown is random: start 0.5
        // begins at index (int)(0.5 * 120) = 60. Instances created together therefore usually
        // begin on different frames.
        float start = (float) Math.random();
        // The range covers just under one unit, which is one full pass over the 120 frames. Using
        // 0.9999 instead of 1 keeps the end index one step short of the start: with start 0 the
        // end maps to (int)(0.9999 * 120) = 119, whereas an end of 1.0 would map to 120 % 120 = 0,
        // the same frame as the start, shown again just before each restart.
        mAnimator = ValueAnimator.ofFloat(start, start + 0.9999f);

        // One pass of 120 frames in 2000 ms gives about 16.7 ms per frame. Changing the duration
        // changes the spin speed without touching the frame mapping.
        mAnimator.setDuration(2000);
        // A linear interpolator makes the animated value, and so the frame index, advance at a
        // constant rate; an easing curve would make the spinner speed up and slow down within each
        // pass.
        mAnimator.setInterpolator(new LinearInterpolator());
        // Infinite repeats jump back to the start value after each pass, so the index wraps to the
        // first frame of this instance's cycle again. The animation stops only through cancel in
        // setVisible.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        // The listener is attached before any start, so it sees every update from the first tick
        // onward.
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Remembers the bitmap last passed to setBitmap, so update ticks landing in the same
            // 1/120 slice of the range do not push the same frame again. It starts null.
            Bitmap mCurrentDrawable = null;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Scales the value to the frame count and wraps it: with start 0.5, the value 1.2
                // gives (int)(1.2 * 120) = 144, and 144 % 120 = 24. The float cast unboxes the
                // Float returned by getAnimatedValue, since the animator was built with ofFloat.
                // Every value is non-negative, so the truncated product is never negative and the
                // modulo always yields 0 to 119.
                int index = ((int) ((float)animation.getAnimatedValue() * (mBitmaps.length))) % (mBitmaps.length);
                Bitmap bitmap = mBitmaps[index];
                // Compares references, not pixels. Each slot holds a distinct decoded object, so a
                // change of slot is a change of identity, while a null slot differs only from a
                // non-null current frame.
                if(bitmap != mCurrentDrawable) {
                    mCurrentDrawable = bitmap;
                    // Runs on the Looper thread that started the animator, where update callbacks
                    // are delivered. Only real frame changes reach setBitmap, at most 120 times
                    // per pass.
                    setBitmap(mCurrentDrawable);
                }
            }
        });
    }

    @Override
    public void setVisible(boolean visible) {
        // Lets the superclass record the visibility first, then matches the animator to it. The
        // isRunning checks make repeated calls with the same value leave the animator alone, so a
        // running spinner keeps its phase. After a cancel, the next start begins again from this
        // instance's start value rather than where it stopped.
        super.setVisible(visible);
        if (visible) {
            if (!mAnimator.isRunning()) {
                mAnimator.start();
            }
        } else {
            if (mAnimator.isRunning()) {
                // Cancel halts updates and leaves the last frame set on the element; nothing here
                // clears the bitmap.
                mAnimator.cancel();
            }
        }
    }

    @Override
    public void setOnTapListener(IOnTapListener onTapListener) {
        // Ignores the listener it is given and passes null, so no tap handler is registered
        // through this class.
        super.setOnTapListener(null);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Discards the click listener in the same way, passing null whatever the caller supplies.
        super.setOnClickListener(null);
    }

    @Override
    public void setOnPinchListener(IOnPinchListener onPinchListener) {
        // Pinch listeners are dropped the same way.
        super.setOnPinchListener(null);
    }

    @Override
    public void setOnScrollListener(IOnScrollListener onScrollListener) {
        // Scroll listeners are dropped the same way.
        super.setOnScrollListener(null);
    }
}
