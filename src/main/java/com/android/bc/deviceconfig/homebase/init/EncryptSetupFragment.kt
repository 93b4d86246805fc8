/*
 * Shows the first setup page, which moves its hint image below the status bar and offers a button
 * that opens EncryptConfigEditFragment inside ContainerActivity. The fragment class name goes in
 * as an extra, along with a bundle holding the device uuid and config_mode 3. btOpen is hidden
 * from the lambda handed to launchActivity, so when that happens depends on that extension and not
 * on the click itself.
 */
package com.android.bc.deviceconfig.homebase.init

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.ContainerActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentEncryptSetupBinding
import com.android.bc.remoteConfig.setting.homebase.encrypt.EncryptConfigEditFragment
import com.bc.library.extension.invisible
import com.bc.library.extension.launchActivity
import com.bc.library.util.ViewUtils

class EncryptSetupFragment : BCViewBindingFragment<FragmentEncryptSetupBinding>() {

    companion object {
        private const val TAG = "EncryptSetupFragment"

        fun newInstance(uuid: String): EncryptSetupFragment {
            val fragment = EncryptSetupFragment()
            val args = Bundle().apply {
                putString("key_device_uuid", uuid)
            }
            fragment.arguments = args
            return fragment
        }
    }

    // 设备UUID
    private val deviceUuid: String by lazy {
        // Read lazily on the first click, after newInstance has set the arguments; a missing
        // argument gives an empty string.
        arguments?.getString("key_device_uuid", "") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        (mBinding.ivHint.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Adds the status bar height to the top margin taken from the layout, so 16 px plus a
            // 63 px bar gives 79 px. Assigning the params back makes the view lay out again. A
            // recreated view starts from the layout value, so the shift does not add up.
            it.topMargin += ViewUtils.getStatusBarHeight(requireContext())
            mBinding.ivHint.layoutParams = it
        }

        mBinding.btOpen.setOnClickListener {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(
                "key_fragment",
                EncryptConfigEditFragment::class.java.name
            )
            intent.putExtra(
                "key_fragment_bundle",
                Bundle().apply {
                    putString("key_device_uuid", deviceUuid)
                    putInt(
                        "config_mode",
                        3
                    )
                }
            )

            activity?.launchActivity(intent, {
                mBinding.btOpen.invisible()
            })
        }
    }

}
