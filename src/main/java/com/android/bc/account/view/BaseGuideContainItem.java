/*
 * A compound view that shows one base station's bound cameras and switches between loading, error,
 * empty and populated states. The host calls setDevice first to supply the device, the navigation
 * delegate and the camera-list delegate. onLoading then hides the content. When data arrives,
 * refreshContainItem reads the device's NAS bind status, picks the empty or populated add-device
 * row and fills the recycler. Errors come in through setByErrorIndex or showErrorUI, which replace
 * the content with a tip whose click leads to login, initialization or storage screens through the
 * delegate. The list adapter is created only on the first refresh, so setDelegate and setClickAble
 * need that refresh to have run.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_NAS_BIND_STATUS_INFO;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class BaseGuideContainItem extends LinearLayout {

    /**
     * Codes accepted by showErrorUI. NO_ERROR hides the error layout, and each of the others picks
     * the tip text, the button and the click target.
     */
    public static final int NO_ERROR = -1;
    public static final int PASSWORD_ERROR = 0;
    public static final int UNINITIALIZED = 1;
    public static final int SD_CARD_NEED_FORMAT = 2;
    public static final int NO_SD_CARD = 3;
    public static final int OTHER_ERROR = 4;

    /**
     * Camera-list delegate stored by setDevice and handed to the adapter when the first refresh
     * builds it.
     */
    private BaseCameraListRecyclerAdapter.BaseCameraListDelegate adapterDelegate;

    private View titleView;
    private TextView title;
    private LoadDataView loadDataView;
    private View errorLayout;
    private View errorTipLayout;
    private View errorButton;
    private TextView errorTextView;
    private RecyclerView recyclerView;
    private View addDeviceLayoutWhenNoDevice;
    private View addDeviceLayoutWhenHadDevice;
    private TextView noDeviceBindTV;

    /**
     * Navigation callbacks used by the click and retry listeners. The listeners read this field
     * when clicked, so setDevice must have run before any click.
     */
    private BaseGuideRefreshDelegate delegate;

    /**
     * False until the first refreshContainItem completes. While false, refreshRecyclerView creates
     * a new adapter; after that it reuses the existing one.
     */
    private boolean isHadRefresh = false;
    private BaseCameraListRecyclerAdapter baseCameraListRecyclerAdapter;

    public BaseGuideContainItem(Context context) {
        this(context, null);
    }

    public BaseGuideContainItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGuideContainItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the children, so the findViewById calls in
        // init can find them.
        inflate(context, R.layout.base_guide_contain_ltem, this);
        init(context);
    }

    private Device mSelDevice;

    private void init(Context context) {
        titleView = findViewById(R.id.base_guide_title_container);

        title = findViewById(R.id.base_guide_contain_title);
        loadDataView = findViewById(R.id.base_guide_contain_item_loadview);
        errorLayout = findViewById(R.id.error_Layout);//error
        errorTipLayout = findViewById(R.id.error_tip_container);
        errorTextView = findViewById(R.id.error_tip_text);
        errorButton = findViewById(R.id.error_tip_button);

        recyclerView = findViewById(R.id.base_carmera_list);
        noDeviceBindTV = findViewById(R.id.bind_camera_btn_tip);
        addDeviceLayoutWhenNoDevice = findViewById(R.id.add_device_layout_when_no_device);
        addDeviceLayoutWhenHadDevice = findViewById(R.id.add_device_layout_when_had_device);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Every row except the first gets a dp_4 top gap. Position 0 sits flush, and positions 1,
        // 2 and onward are spaced from the row above.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index = parent.getChildLayoutPosition(view);
                if (index > 0) {
                    outRect.top = (int) getResources().getDimension(com.bc.library.R.dimen.dp_4);
                }
            }
        });

        // The lambdas read delegate only when clicked, which lets setDevice assign it after
        // construction.
        addDeviceLayoutWhenNoDevice.setOnClickListener(v -> delegate.gotoAddDeviceFragment());
        addDeviceLayoutWhenHadDevice.setOnClickListener(v -> delegate.gotoAddDeviceFragment());

        //record:Add the camera name.
        if (null != mSelDevice) {
            noDeviceBindTV.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.base_home_page_bind_camera_btn_tip), mSelDevice.getName()));
        }
    }


    /**
     * Writes into the existing adapter, so it only works after refreshRecyclerView has created
     * one.
     */
    public void setDelegate(BaseCameraListRecyclerAdapter.BaseCameraListDelegate delegate) {
        baseCameraListRecyclerAdapter.delegate = delegate;
    }

    /**
     * The first call attaches a fresh adapter with the given delegate. Later calls keep that
     * adapter and its delegate, ignore the argument, and only swap in the new bind info before
     * redrawing every row.
     */
    public void refreshRecyclerView(BC_NAS_BIND_STATUS_INFO_BEAN bean, BaseCameraListRecyclerAdapter.BaseCameraListDelegate delegate) {
        if (!getIsHadRefresh()) {
            baseCameraListRecyclerAdapter = new BaseCameraListRecyclerAdapter();
            recyclerView.setAdapter(baseCameraListRecyclerAdapter);
            baseCameraListRecyclerAdapter.delegate = delegate;
        }
        baseCameraListRecyclerAdapter.setBaseBindInfo(bean);
        baseCameraListRecyclerAdapter.notifyDataSetChanged();
    }

    public void setErrorLayoutVisible(boolean visible) {
        errorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setByErrorIndex(int err) {
        // Converts the raw SDK state into its enum. Only a password error gets the dedicated tip;
        // every other state falls back to the generic connection-failed retry.
        BC_DEVICE_STATE_E state = BC_DEVICE_STATE_E.getEnumByValue(err);
        switch (state) {
            case BC_DEVICE_STATE_PASSWORD_ERROR:
                showErrorUI(PASSWORD_ERROR);
                break;
            default:
                retryLoad();
                break;
        }
    }

    /**
     * Failed to connect.
     */
    public void retryLoad() {
        // The retry button asks the host to open the device again, which restarts the whole load.
        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_connection_failed);
        loadDataView.setRetryListener(v -> delegate.openDeviceAgain());
    }

    /**
     * Disabling dims the title and list to 30% opacity and tells the adapter to stop reacting to
     * clicks. Either branch needs the adapter to exist already.
     */
    public void setClickAble(boolean clickAble) {
        if (clickAble) {
            title.setAlpha(1);
            recyclerView.setAlpha(1);
            baseCameraListRecyclerAdapter.setClickable(true);
            baseCameraListRecyclerAdapter.notifyDataSetChanged();
        } else {
            title.setAlpha((float) 0.3);
            recyclerView.setAlpha((float) 0.3);
            baseCameraListRecyclerAdapter.setClickable(false);
            baseCameraListRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called once base data has loaded. It hides the loader and shows the title and list before
     * choosing which add-device row to show.
     */
    public void refreshContainItem() {
        this.getLoadDataView().loadSuccess();
        this.getLoadDataView().setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        // Requires mSelDevice to be set. The bean wraps a JNA struct, so the raw bound count is
        // read through origin.
        BC_NAS_BIND_STATUS_INFO_BEAN bean = mSelDevice.getDeviceBean().getNasBindStatusInfo();

        // A raw count of zero shows the empty prompt; any other count shows the row used when
        // cameras are bound.
        if (((BC_NAS_BIND_STATUS_INFO) bean.origin).iSize == 0) {
            showNoDeviceUI();
        } else {
            showHaveDeviceUI();
        }

        // Hides the add-device row once the base is full. With a limit of 8, eight bound cameras
        // hide the row, while seven leave it visible from showHaveDeviceUI.
        if (bean.getBindingSize() >= mSelDevice.getBaseMaxBindNum()) {
            addDeviceLayoutWhenHadDevice.setVisibility(GONE);
        }
        // The list must refresh before the flag is set, so the first call creates the adapter.
        // setClickAble then relies on that adapter.
        refreshRecyclerView(bean, this.adapterDelegate);
        setIsHadRefresh(true);
        setClickAble(true);
        setErrorLayoutVisible(false);
    }

    //Shows the UI for when no camera is bound.
    public void showNoDeviceUI() {
        addDeviceLayoutWhenNoDevice.setVisibility(VISIBLE);
        addDeviceLayoutWhenHadDevice.setVisibility(GONE);
        //record:Add the camera name.
        if (null != mSelDevice) {
            // Puts the base's name into the bind prompt text.
            noDeviceBindTV.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.base_home_page_bind_camera_btn_tip), mSelDevice.getName()));
        }
    }

    public void showHaveDeviceUI() {
        addDeviceLayoutWhenNoDevice.setVisibility(GONE);
        addDeviceLayoutWhenHadDevice.setVisibility(VISIBLE);
    }

    /**
     * -1 no error.
     * 0 inconsistent passwords.
     * 1 has not been initialized.
     * 2 The current SD card is not formatted.
     * 3 No SD card is inserted.
     * 4 Other error.
     *
     * @param index The enumeration value of errors.
     */
    public void showErrorUI(int index) {
        // NO_ERROR makes the error layout INVISIBLE rather than GONE, so it keeps its space, and
        // it leaves the title and add-device rows as they were.
        if (index == NO_ERROR) {
            errorLayout.setVisibility(INVISIBLE);
            return;
        }
        // Every other code first hides the title and both add-device rows, then the switch fills
        // in the tip for that case.
        titleView.setVisibility(View.GONE);
        errorLayout.setVisibility(VISIBLE);
        addDeviceLayoutWhenNoDevice.setVisibility(View.GONE);
        addDeviceLayoutWhenHadDevice.setVisibility(View.GONE);
        switch (index) {
            case PASSWORD_ERROR:
                // Ends the loader's busy state so the tip is not shown under a spinner.
                loadDataView.loadSuccess();
                errorTipLayout.setVisibility(VISIBLE);
                // If the stored password equals the default one, the text says the device is not
                // logged in; otherwise it reports a wrong password. This needs getPassword to
                // return non-null.
                if (mSelDevice.getPassword().equals(mSelDevice.getDefaultPassword())) {
                    errorTextView.setText(com.mcu.bralerex.R.string.common_device_not_login);
                } else {
                    errorTextView.setText(com.mcu.bralerex.R.string.common_password_error);
                }
                errorButton.setVisibility(VISIBLE);
                // The device is published as the global edit device before the host is asked to
                // open login.
                errorTipLayout.setOnClickListener(v -> {
                    Log.d(this.getClass().toString(), "onClick:  to password error fragment");
                    GlobalAppManager.getInstance().setEditDevice(mSelDevice);
                    delegate.gotoLoginFragment();
                });
                break;
            case UNINITIALIZED:
                loadDataView.loadSuccess();
                errorTipLayout.setVisibility(VISIBLE);
                errorTextView.setText(com.mcu.bralerex.R.string.common_not_init);
                errorButton.setVisibility(VISIBLE);
                errorTipLayout.setOnClickListener(v -> {
                    Log.d(this.getClass().toString(), "onClick:  to UNINITIALIZED error fragment");
                    delegate.gotoDeviceInitFragment(mSelDevice);
                });
                break;
            case SD_CARD_NEED_FORMAT:
                loadDataView.loadSuccess();
                errorTipLayout.setVisibility(VISIBLE);
                errorTextView.setText(com.mcu.bralerex.R.string.remote_playback_enter_not_format_sdcard);
                errorButton.setVisibility(VISIBLE);
                // The device is published as the global edit device first, so the storage screen
                // can find it.
                errorTipLayout.setOnClickListener(v -> {
                    Log.d(this.getClass().toString(), "onClick:  to SD_CARD_NEED_FORMAT error fragment");
                    GlobalAppManager.getInstance().setEditDevice(mSelDevice);
                    delegate.gotoHddFragment();
                });
                break;
            case NO_SD_CARD:
                loadDataView.loadSuccess();
                errorTipLayout.setVisibility(VISIBLE);
                errorTextView.setText(com.mcu.bralerex.R.string.base_device_list_base_no_storage_tip);
                // No button is shown, since this case offers no action.
                errorButton.setVisibility(View.GONE);
                break;
            case OTHER_ERROR:
                // The tip is hidden and the load view's failed state is used instead. Its retry
                // reopens the device through the host.
                errorTipLayout.setVisibility(GONE);
                loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                loadDataView.setRetryListener(v -> delegate.openDeviceAgain());
                break;

            // Codes other than those listed get only the shared hiding done above.
            default:
                break;
        }
    }

    /**
     * Host callbacks for every navigation or retry this view can trigger.
     */
    public interface BaseGuideRefreshDelegate {
        void openDeviceAgain();

        void gotoLoginFragment();

        void gotoDeviceInitFragment(Device mSelDevice);

        void gotoHddFragment();

        void gotoAddDeviceFragment();
    }

    public void setRecyclerViewVisibility(boolean isVisibility) {
        this.recyclerView.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    /**
     * Shows only the loader, hiding the title, list and both add-device rows, then clears the
     * error layout through the NO_ERROR path.
     */
    public void onLoading() {
        titleView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        loadDataView.setVisibility(VISIBLE);
        loadDataView.setLoading(com.mcu.bralerex.R.string.nothing);
        addDeviceLayoutWhenNoDevice.setVisibility(View.GONE);
        addDeviceLayoutWhenHadDevice.setVisibility(View.GONE);
        showErrorUI(NO_ERROR);
    }

    /**
     * Every layout request also posts a measure and layout pass at the current bounds, so children
     * are laid out again on the next message-loop turn even without a pass from the parent.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(measureAndLayout);
    }

    /**
     * Uses the current width and height as EXACTLY specs, so this view keeps its size and only its
     * children are measured and placed again.
     */
    private final Runnable measureAndLayout = () -> {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    };

    public BaseCameraListRecyclerAdapter getBaseCameraListRecyclerAdapter() {
        return baseCameraListRecyclerAdapter;
    }

    public boolean getIsHadRefresh() {
        return isHadRefresh;
    }

    public LoadDataView getLoadDataView() {
        return loadDataView;
    }

    /**
     * Must run before onLoading, refreshContainItem, showErrorUI and any click, since all of them
     * use these fields.
     */
    public void setDevice(Device mSelDevice, BaseGuideRefreshDelegate delegate, BaseCameraListRecyclerAdapter.BaseCameraListDelegate adapter) {
        this.mSelDevice = mSelDevice;
        this.delegate = delegate;
        this.adapterDelegate = adapter;
    }

    public void setIsHadRefresh(boolean isHadRefresh) {
        this.isHadRefresh = isHadRefresh;
    }
}
