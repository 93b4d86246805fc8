/*
 * Shows the result of a network diagnosis run by RemoteNetworkDiagnosisViewModel and lets the user
 * share the log file it writes. When the view is created, the fragment wires its click listeners,
 * starts collecting the view model's pageState, and then asks the view model to start diagnosing.
 * The retry button makes the same request again. Each collected state swaps the title, the loading
 * view and the content group, and the share button sends the file at realLogPath through a
 * FileProvider URI.
 */
package com.android.bc.remoteConfig.setting.homebase.diagnosis

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRemoteNetworkDiagnosisBinding
import com.bc.library.BCLog
import com.bc.library.extension.invisible
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import kotlinx.coroutines.launch
import java.io.File

/**
 * Instances come from newInstance, which stores the device UUID in the fragment arguments under
 * "key_device_uuid".
 */
class RemoteNetworkDiagnosisFragment : BCViewBindingFragment<FragmentRemoteNetworkDiagnosisBinding>() {

    companion object {

        private const val TAG = "RemoteNetworkDiagnosisFragment"

        fun newInstance(deviceUUID: String): RemoteNetworkDiagnosisFragment {
            return RemoteNetworkDiagnosisFragment().apply {
                val args = Bundle()
                args.putString("key_device_uuid", deviceUUID)
                arguments = args
            }
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    private val mViewModel: RemoteNetworkDiagnosisViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
        startDiagnosing()
    }

    private fun initView() {
        mBinding.nvBar.setLeftClickListener {
            onBackPressed()
        }
        mBinding.loading.setRetryListener {
            startDiagnosing()
        }

        mBinding.tvShare.setOnClickListener {
            shareToOtherApp()
        }
    }

    private fun startDiagnosing() {
        mViewModel.startDiagnosing()
    }

    private fun observePageState() {
        // Collecting in the view lifecycle scope stops when the view is destroyed, so mBinding is
        // never touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.pageState.collect { state ->
                when (state) {
                    is RemoteNetworkDiagnosisViewModel.PageState.Loading -> {
                        mBinding.nvBar.setTitle(R.string.homebase_network_diagnosising_title)
                        mBinding.loading.visible()
                        mBinding.loading.setLoading(R.string.homebase_network_diagnosising)
                        mBinding.groupContent.invisible()
                    }

                    is RemoteNetworkDiagnosisViewModel.PageState.Failed -> {
                        mBinding.nvBar.setTitle(R.string.homebase_network_diagnosis_result)
                        // The loading view is not made visible here; it stays visible from the
                        // earlier Loading state and switches to its failed look, which shows the
                        // retry hooked up in initView.
                        mBinding.loading.setLoadFailedState(R.string.homebase_network_diagnosis_failed_title)
                        mBinding.groupContent.invisible()
                    }

                    is RemoteNetworkDiagnosisViewModel.PageState.Success -> {
                        mBinding.nvBar.setTitle(R.string.homebase_network_diagnosis_result)
                        mBinding.loading.loadSuccess()
                        mBinding.groupContent.visible()
                        // The diagnosis text only reaches the screen through this branch.
                        mBinding.tvMessage.text = state.content
                    }

                    is RemoteNetworkDiagnosisViewModel.PageState.Progress -> {}
                }
            }
        }
    }

    private fun shareToOtherApp() {
        BCLog.d(TAG, "shareToOtherApp: call with path = ${mViewModel.realLogPath}")
        runCatching {
            val file = File(mViewModel.realLogPath)
            // getUriForFile runs before the existence check and throws if the file lies outside
            // the provider's configured paths; that exception ends in onFailure. The authority
            // must match the provider declared in the manifest.
            val uri: Uri = FileProvider.getUriForFile(requireContext(), "com.mcu.bralerex.fileProvider", file)
            if (file.exists()) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                //readonly
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The chooser makes the user pick a target app on every share.
                startActivity(Intent.createChooser(intent, "Share to"))
            } else {
                BCLog.e(TAG, "shareToOtherApp: file not exist.")
            }
        }.onFailure {
            // Failures are only logged, and the user sees no feedback.
            BCLog.e(TAG, "shareToOtherApp: share filed, because of ${it.message}")
        }
    }
}
