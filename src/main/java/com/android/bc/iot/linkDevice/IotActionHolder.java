/*
 * View holder for one IoT action card, showing which alarm inputs trigger the action, its
 * schedule, and a text line for the on or off state and its duration. initData fills the card from
 * a bean and remembers the bean's uid. A later long press looks up the device by that uid to build
 * a popup, whose edit and delete callbacks return here and are forwarded to the listener with the
 * holder's adapter position. A delete shows an overlay animation that the next initData hides and
 * stops.
 */
package com.android.bc.iot.linkDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.component.AutoLinefeedLayout;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.Locale;

public class IotActionHolder extends RecyclerView.ViewHolder implements LinkDevicePopupWindow.EditDeviceListener {
    private static final String TAG = "IotActionHolder";

    private CardView cardView;
    private TextView firstActionText;
    private TextView secondActionText;
    private AutoLinefeedLayout feedLayout;
    private ImageView switchDay;
    private ImageView switchNight;
    private ImageView mdImage;
    private ImageView pirImage;
    private ImageView humanImage;
    private ImageView carImage;
    private ImageView faceImage;
    private ImageView visitorImage;
    private ImageView petImage;
    private ImageView otherImage;
    private LinkActionScheduleView scheduleView;
    private LinkDevicePopupWindow popupWindow;

    private RelativeLayout deleteLayout;
    private LottieAnimationView animationView;

    private EditActionListener listener;
    /**
     * Uid of the bound bean, used by showPopupWindow to look up the device on each long press.
     */
    private String currentIotUid;
    /**
     * Whether the current popup was built with a device present; compared on each long press.
     */
    private boolean popupHaveDevice;

    public IotActionHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        initListener();
    }

    private void initView(View itemView) {
        cardView = itemView.findViewById(R.id.link_action_card);
        firstActionText = itemView.findViewById(R.id.first_action_text);
        secondActionText = itemView.findViewById(R.id.second_action_text);
        feedLayout = itemView.findViewById(R.id.auto_feed_layout);
        switchNight = itemView.findViewById(R.id.switch_night);
        switchDay = itemView.findViewById(R.id.switch_day);
        mdImage = itemView.findViewById(R.id.md_image);
        pirImage = itemView.findViewById(R.id.pir_image);
        humanImage = itemView.findViewById(R.id.human_image);
        carImage = itemView.findViewById(R.id.car_image);
        faceImage = itemView.findViewById(R.id.face_image);
        visitorImage = itemView.findViewById(R.id.visitor_image);
        petImage = itemView.findViewById(R.id.pet_image);
        otherImage = itemView.findViewById(R.id.other_image);
        scheduleView = itemView.findViewById(R.id.schedule_view);
        deleteLayout = itemView.findViewById(R.id.delete_layout);
        animationView = itemView.findViewById(R.id.delete_progress);
    }

    private void initListener() {
        cardView.setOnLongClickListener(v -> {
            showPopupWindow();
            // Returning false leaves the long click unconsumed.
            return false;
        });
    }

    /**
     * A null bean leaves the card as it was. The alarm icons and schedule are set before the
     * device lookup, so they still show when no device matches the uid; in that case the method
     * stops before the action text and animation are touched.
     */
    public void initData(BC_IOT_ACTION_BEAN bean) {
        if (bean == null) {
            return;
        }
        currentIotUid = bean.getUid();
        deleteLayout.setVisibility(View.GONE);
        initAlarmInTypes(bean.getAlarmTypes());
        scheduleView.setTimeTable(bean.getTimeTable());

        // get state to show action text
        Device device = GlobalAppManager.getInstance().getDeviceByUID(bean.getUid());
        if (device == null) {
            BCLog.e(TAG, "initData: device is null");
            return;
        }
        // Only the second line is cleared here; the first line is overwritten by whichever setter
        // runs below.
        secondActionText.setText("");
        if (device.isPlugDevice()) {
            setPlugActionText(bean);
        }
        // Not an else branch: a device for which both checks hold gets the light text in the first
        // line, because it is set last.
        if (device.isLightDevice()) {
            setLightActionText(bean);
        }

        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    /**
     * Splits the duration in seconds into mm:ss. For example, 125 gives 2 and 5 and reads "02:05";
     * from 6000 up the minute field grows past two digits, as "100:00". State 1 picks the on
     * label, and any other value picks the off label.
     */
    private void setPlugActionText(BC_IOT_ACTION_BEAN bean) {
        int duration = bean.getIotContent().getPlugContent().getDuration();
        int minute = duration / 60;
        int second = duration % 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        StringBuilder builder = new StringBuilder();
        if (bean.getIotContent().getPlugContent().getState() == 1) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button)).append(" ").append(time);
        } else {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full)).append(" ").append(time);
        }
        firstActionText.setText(builder);
    }

    /**
     * Builds the same on/off and mm:ss line as the plug text, but from the light content. It then
     * fills the second line only when the bell content's valid field is positive; otherwise that
     * line stays as initData cleared it.
     */
    private void setLightActionText(BC_IOT_ACTION_BEAN bean) {
        int duration = bean.getIotContent().getLightContent().getDuration();
        int minute = duration / 60;
        int second = duration % 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        StringBuilder builder = new StringBuilder();
        if (bean.getIotContent().getLightContent().getState() == 1) {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button)).append(" ").append(time);
        } else {
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full)).append(" ").append(time);
        }
        firstActionText.setText(builder);
        // warning text
        if (bean.getIotContent().getBellContent().getValidFiled() > 0) {
            builder = new StringBuilder();
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.common_schedule_time_page_detection_tab)).append(" ").append(Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button));
            secondActionText.setText(builder);
        }
    }

    /**
     * Each bit of the mask toggles one icon: 1 day, 2 night, 4 md, 8 human, 0x10 face, 0x20 car,
     * 0x40 pet, 0x80 other, 0x100 visitor, 0x200 pir. For example, 0x0C shows the md and human
     * icons and hides the rest, and 0 hides them all.
     */
    private void initAlarmInTypes(long alarmInTypes) {

        if ((1L & alarmInTypes) != 0) {
            switchDay.setVisibility(View.VISIBLE);
        } else {
            switchDay.setVisibility(View.GONE);
        }

        if ((2L & alarmInTypes) != 0) {
            switchNight.setVisibility(View.VISIBLE);
        } else {
            switchNight.setVisibility(View.GONE);
        }

        if ((4L & alarmInTypes) != 0) {
            mdImage.setVisibility(View.VISIBLE);
        } else {
            mdImage.setVisibility(View.GONE);
        }

        if ((8L & alarmInTypes) != 0) {
            humanImage.setVisibility(View.VISIBLE);
        } else {
            humanImage.setVisibility(View.GONE);
        }

        if ((0x10L & alarmInTypes) != 0) {
            faceImage.setVisibility(View.VISIBLE);
        } else {
            faceImage.setVisibility(View.GONE);
        }

        if ((0x20L & alarmInTypes) != 0) {
            carImage.setVisibility(View.VISIBLE);
        } else {
            carImage.setVisibility(View.GONE);
        }

        if ((0x40L & alarmInTypes) != 0) {
            petImage.setVisibility(View.VISIBLE);
        } else {
            petImage.setVisibility(View.GONE);
        }

        if ((0x80L & alarmInTypes) != 0) {
            otherImage.setVisibility(View.VISIBLE);
        } else {
            otherImage.setVisibility(View.GONE);
        }

        if ((0x100L & alarmInTypes) != 0) {
            visitorImage.setVisibility(View.VISIBLE);
        } else {
            visitorImage.setVisibility(View.GONE);
        }

        if ((0x200L & alarmInTypes) != 0) {
            pirImage.setVisibility(View.VISIBLE);
        } else {
            pirImage.setVisibility(View.GONE);
        }

        // update change to AutoFeedLayout
        feedLayout.requestLayout();
    }

    private void showPopupWindow() {
        Device device = GlobalAppManager.getInstance().getDeviceByUID(currentIotUid);

        // The popup is built on the first long press and rebuilt when haveDevice changes.
        boolean haveDevice = device != null;
        if (popupWindow == null || popupHaveDevice != haveDevice) {
            popupHaveDevice = haveDevice;
            popupWindow = new LinkDevicePopupWindow(cardView.getContext(), this, haveDevice);
        }
        popupWindow.show(cardView);
    }

    /**
     * The listener must be set before the popup is used. getAdapterPosition returns
     * RecyclerView.NO_POSITION (-1) when the holder is no longer bound to a position.
     */
    @Override
    public void onEditClick() {
        listener.onEditClick(getAdapterPosition());
    }

    @Override
    public void onDeleteClick() {
        // The delete overlay and animation start before the listener is told. A later initData
        // hides the overlay and cancels the animation.
        if (animationView != null) {
            deleteLayout.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        }

        listener.onDeleteClick(getAdapterPosition());
    }

    public void setEditActionListener(EditActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the card popup, each given the adapter position of the card that raised it.
     */
    public interface EditActionListener {
        void onEditClick(int position);

        void onDeleteClick(int position);
    }
}
