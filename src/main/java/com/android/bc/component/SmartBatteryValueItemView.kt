/*
 * Shows one battery reading as a row of an icon, a description and a value, inflated into this
 * layout through view binding. The icon and description are read once from XML attributes at
 * construction. After that only the value changes, through setValue.
 */
package com.android.bc.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.android.bc.databinding.SmartBatteryValueItemViewBinding
import com.bc.library.extension.dp

class SmartBatteryValueItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBinding: SmartBatteryValueItemViewBinding =
        SmartBatteryValueItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * -1 means no icon attribute was given, matching the default passed to getResourceId.
     */
    private var iconRes: Int = -1
    private var des: String = ""

    init {
        // In the layout editor no attributes are read and no background or minimum height is set,
        // so only the inflated layout shows.
        if (!isInEditMode) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmartBatteryValueItemView)
            this.iconRes = typedArray.getResourceId(R.styleable.SmartBatteryValueItemView_iconRes, -1)
            this.des = typedArray.getString(R.styleable.SmartBatteryValueItemView_des) ?: ""
            typedArray.recycle()

            initView()
        }
    }

    private fun initView() {
        this.setBackgroundResource(R.drawable.smart_battery_value_item_bg)
        this.minHeight = 30.dp()
        if (this.iconRes != -1) {
            mBinding.ivIcon.setImageResource(this.iconRes)
        }
        // An empty or missing des keeps whatever text the layout gives tvDes.
        if (this.des.isNotEmpty()) {
            mBinding.tvDes.text = this.des
        }
    }

    fun setValue(value: String) {
        mBinding.tvValue.text = value
    }

}
