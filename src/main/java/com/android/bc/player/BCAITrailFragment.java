/*
 * Plays back recorded AI detection positions as a fading trail over a channel snapshot. Each time
 * the fragment becomes visible, initData parses a bundled binary resource: a 24-byte header, 32
 * skipped bytes, then 24-byte records of six little-endian ints, each becoming an AIItem. Items
 * are sorted by offset and grouped into AIFrames that share one offset, and a UI-thread runnable
 * pushes one frame every 200 ms into AITrailView. The view keeps a short window of recent frames
 * and draws a marker bitmap per item, and tapping it or pressing back returns to the previous
 * fragment.
 */
package com.android.bc.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BCAITrailFragment extends BCFragment {
    /**
     * Filled from the header by initData and not read again in this class.
     */
    private int version;
    private int year;
    private int month;
    private int day;

    /**
     * In draw, each scale field packs a numerator in its high 16 bits and a denominator in its low
     * 16 bits.
     */
    private static class AIItem {
        public int offset;
        public int ai_type;
        public int scale_x;
        public int scale_y;
        public int scale_w;
        public int scale_h;
    }

    /**
     * items is a subList view of the fragment's sorted items list, not a copy.
     */
    private static class AIFrame {
        public int offset;
        public List<AIItem> items;
    }

    /**
     * Backing list for every AIFrame's items view, so the frames are only valid until it is next
     * changed.
     */
    private final ArrayList<AIItem> items = new ArrayList<>();
    private final ArrayList<AIFrame> frames = new ArrayList<>();

    private AITrailView trailView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ai_trail_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getViews();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        initData();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();

        return true;
    }

    /**
     * initData dereferences trailView, so this lookup must run before the fragment becomes
     * visible.
     */
    private void getViews() {
        View view = getView();
        if (view == null) {
            return;
        }

        trailView = view.findViewById(R.id.trail_view);

        trailView.setOnClickListener(v -> {
            backToLastFragment();
        });
    }

    private void initData() {
        // The view's frames are cleared before items, because a subList view becomes invalid once
        // its backing list is structurally modified.
        trailView.frames.clear();
        items.clear();
        frames.clear();
        InputStream stream = getResources().openRawResource(R.raw.ai_trail);

        try {
            byte[] buffer = new byte[24];
            // The header holds six ints; only indexes 0, 3, 4 and 5 are kept. On a short read the
            // method returns, and the finally block still closes the stream.
            if (stream.read(buffer, 0, 24) == 24) {
                int[] datas = new int[6];
                ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(datas);
                version = datas[0];
                year = datas[3];
                month = datas[4];
                day = datas[5];
            } else {
                Utility.showErrorTag();
                return;
            }

            // A skip shorter than 32 bytes is treated as a bad file, and parsing stops.
            if ((int) stream.skip(32) != 32) {
                Utility.showErrorTag();
                return;
            }

            // Reading stops at the first short read, so a trailing partial record is ignored.
            while (stream.read(buffer, 0, 24) == 24) {
                int[] datas = new int[6];
                ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(datas);
                AIItem item = new AIItem();
                // fixData also runs on offset and ai_type, so their low 16 bits become 480 like
                // the scale fields.
                item.offset = fixData(datas[0]);
                item.ai_type = fixData(datas[1]);
                item.scale_x = fixData(datas[2]);
                item.scale_y = fixData(datas[3]);
                item.scale_w = fixData(datas[4]);
                item.scale_h = fixData(datas[5]);
                items.add(item);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Sorting puts equal offsets next to each other, which the grouping loop below depends on.
        Collections.sort(items, (x, y) -> x.offset - y.offset);

        // frames

        pos = 0;

        {
            int lastOffset = -1;

            for (int i = 0; i < items.size(); ++i) {
                AIItem item = items.get(i);
                // -1 marks "no group yet"; fixData sets an offset's low bits to 480, so a real
                // offset never equals -1. Offsets [10,10,20] give frame 10 with items 0..1 at i=2,
                // then frame 20 with item 2 after the loop.
                if (-1 == lastOffset) {
                    lastOffset = item.offset;
                } else if (item.offset == lastOffset) {
                    // same offset, still collecting items of the current frame
                } else {
                    AIFrame frame = new AIFrame();
                    frame.offset = lastOffset;
                    frame.items = items.subList(pos, i);
                    frames.add(frame);

                    lastOffset = item.offset;
                    pos = i;
                }
            }

            // Flushes the last open group; with no items, lastOffset stays -1 and no frame is
            // added.
            if (-1 != lastOffset) {
                AIFrame frame = new AIFrame();
                frame.offset = lastOffset;
                frame.items = items.subList(pos, items.size());
                frames.add(frame);
            }
        }

        // pos switches from group start index to playback index for the runnable.
        pos = 0;

        // The runnable reposts itself every 200 ms and stops once every frame has been pushed.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pos >= frames.size()) {
                    return;
                }

                trailView.pushFrame(frames.get(pos));

                ++pos;
                mUIHandler.postDelayed(this, 200);
            }
        });

        // Shown as a fallback; a snapshot loaded below replaces it.
        trailView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.device_background));

        // Without an edited channel, the trail plays over the default background only.
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            return;
        }

        try {
            String replaceFileName = channel.getChannelLiveSnapPath();
            if (new File(replaceFileName).exists()) {
                String uriString = "file://" + replaceFileName;
                ImageLoader.getInstance().displayImage(uriString, trailView, AbsViewHolder.DISPLAY_IMAGE_OPTION, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the high 16 bits and sets the low 16 bits to 480, e.g. 0x00F00140 becomes 0x00F001E0.
     */
    int fixData(int v) {
        return (v & 0xFFFF0000) | 480;
    }

    /**
     * Shared by the grouping loop and the playback runnable; initData resets it between the two
     * uses.
     */
    int pos = 0;

    public static class AITrailView extends AppCompatImageView {
        private final ArrayList<AIFrame> frames = new ArrayList<>();

        public AITrailView(Context context) {
            this(context, null);
        }

        public AITrailView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public AITrailView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            people_paint.setStyle(Paint.Style.FILL);
            people_paint.setColor(0xffff0000);

            car_paint.setStyle(Paint.Style.FILL);
            car_paint.setColor(0xff00ff00);

            animal_paint.setStyle(Paint.Style.FILL);
            animal_paint.setColor(0xff0000ff);

            other_paint.setStyle(Paint.Style.FILL);
            other_paint.setColor(0xffffff00);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width = getMeasuredWidth();
            // Height is 9/16 of the width in integer math, e.g. 1080 gives 607.
            int height = width * 9 / 16;

            setMeasuredDimension(width, height);
        }

        private void makeData(int offset, int ai_type) {
        }

        /**
         * Drops stored frames whose offset differs from the new one by more than 5,000,000,
         * appends the new frame, keeps at most five by removing the oldest, and redraws. A null
         * frame is ignored.
         */
        public void pushFrame(AIFrame frame) {
            if (frame == null) {
                return;
            }

            {
                Iterator<AIFrame> iterator = frames.iterator();
                while (iterator.hasNext()) {
                    int offset = Math.abs(iterator.next().offset - frame.offset);
                    if (offset > 5 * 1000000) {
                        iterator.remove();
                    }
                }
            }

            frames.add(frame);
            // The cap of five keeps the faintest alpha in draw at 255 - 40*4 = 95.
            if (frames.size() > 5) {
                frames.remove(0);
            }

            Log.e(" --- ", "frames --- " + frames.size());

            invalidate();
        }

        private final Paint people_paint = new Paint();
        private final Paint car_paint = new Paint();
        private final Paint animal_paint = new Paint();
        private final Paint other_paint = new Paint();

        private final Path people_path = new Path();
        private final Path car_path = new Path();
        private final Path animal_path = new Path();
        private final Path other_path = new Path();

        private final Bitmap people_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.player_md_mark);

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);

            for (int i = 0; i < frames.size(); ++i) {
                // The newest (last) frame draws at alpha 255 and each older one 40 lower; only
                // people_paint is used for every item.
                people_paint.setAlpha(255 - 40 * (frames.size() - 1 - i));

                AIFrame frame = frames.get(i);
                if (i == 0) {
                    Log.e("---", "draw frame --- " + frame.offset);
                }
                for (AIItem item : frame.items) {
                    // The multiplication and division run in int before the float assignment, e.g.
                    // numerator 240 over 480 with width 1080 gives 540.
                    float x = (item.scale_x >> 16) * getWidth() / (item.scale_x & 0xFFFF);
                    float y = (item.scale_y >> 16) * getHeight() / (item.scale_y & 0xFFFF);
                    float w = (item.scale_w >> 16) * getWidth() / (item.scale_w & 0xFFFF);
                    float h = (item.scale_h >> 16) * getHeight() / (item.scale_h & 0xFFFF);

                    // drawBitmap takes a top-left corner, so the marker's top-left sits at the
                    // centre of the box's bottom edge.
                    canvas.drawBitmap(people_bitmap, x + w / 2, y + h, people_paint);
                }
            }
        }
    }
}
