/*
 * Shows a row of up to five 16dp status icons for a device list entry and toggles each one from
 * the flags of a StateIconInfo. All five icons are built lazily but are forced into existence by
 * init when they are added, so setState can be called any time after construction. The divider
 * drawable, shown only between children, spaces the icons instead of margins.
 */
package com.android.bc.deviceList.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.bc.deviceList.bean.devicelist.StateIconInfo
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class DeviceListStateIconsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivCloud by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.co_cloud)
        }
    }

    private val ivSmartHome by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.co_smarthome)
        }
    }

    private val ivBase by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.co_baselink)
        }
    }

    private val ivShare by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.co_share)
        }
    }

    private val ivCloudAccount by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.co_adminlink)
        }
    }

    /**
     * The order of the addView calls fixes the left-to-right order: cloud, smart home, base,
     * share, account.
     */
    init {
        orientation = HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = resources.getDrawable(R.drawable.divider_device_state_icons, null)
        addView(ivCloud, 16.dp, 16.dp)
        addView(ivSmartHome, 16.dp, 16.dp)
        addView(ivBase, 16.dp, 16.dp)
        addView(ivShare, 16.dp, 16.dp)
        addView(ivCloudAccount, 16.dp, 16.dp)
    }

    /**
     * Each flag drives exactly one icon, and a false flag uses GONE rather than INVISIBLE so the
     * icon takes no space and the row shrinks.
     */
    fun setState(info: StateIconInfo) {
        ivCloud.visibility = if (info.isCloudService) VISIBLE else GONE
        ivSmartHome.visibility = if (info.isSmartHome) VISIBLE else GONE
        ivBase.visibility = if (info.isBaseBind) VISIBLE else GONE
        ivShare.visibility = if (info.isShared) VISIBLE else GONE
        ivCloudAccount.visibility = if (info.isAccountBind) VISIBLE else GONE
    }
}
