/*
 * Shows a confirmation naming the current account's email and leaves the screen when the back
 * button is pressed or automatically one second after the view is created. Both paths go through
 * onBackPressed, which picks how to exit from the hosting activity's type. The delayed runnable is
 * removed in onBackPressed and in onDestroyView, so a manual exit and the timer do not both run.
 */
package com.android.bc.account.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.ContainerActivity
import com.android.bc.account.AccountManager
import com.android.bc.component.BCFragment
import com.android.bc.databinding.EmailVerifiedLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.extension.dp
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R

class EmailVerifiedFragment : BCFragment() {

    private lateinit var binding: EmailVerifiedLayoutBinding

    /**
     * Kept as a field so that the same instance can be passed to removeCallbacks.
     */
    private val autoBackRunnable = Runnable { onBackPressed() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EmailVerifiedLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ScreenUtils.getScreenWidth() > 455.dp()) {
            binding.llContentLayout.layoutParams.width = 455.dp()
        }
        initView()

        // Leave this screen automatically after a short delay
        view.postDelayed(autoBackRunnable, 1000L)
    }

    override fun onDestroyView() {
        // binding.root is the view that onViewCreated posted to, so this cancels a pending
        // auto-exit if the view is torn down within the second.
        binding.root.removeCallbacks(autoBackRunnable)
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // view is null once the view is gone, in which case nothing is removed here.
        view?.removeCallbacks(autoBackRunnable)
        // LoginActivity finishes with result code 2, and a ContainerActivity whose intent has
        // key_for_result true finishes with RESULT_OK. Any other ContainerActivity, and any other
        // host, calls backToMoreFragment(2) instead.
        when (val activity = activity) {
            is LoginActivity -> {
                activity.setResult(2)
                activity.finish()
            }
            is ContainerActivity -> {
                val intent = activity.intent
                if (intent != null && intent.getBooleanExtra("key_for_result", false)) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    backToMoreFragment(2)
                }
            }
            else -> {
                backToMoreFragment(2)
            }
        }
        return super.onBackPressed()
    }

    private fun initView() {
        binding.tvDesc.text = String.format(
            Utility.getResString(R.string.account_activated_description),
            AccountManager.getInstance().email
        )
        binding.ivBackButton.setOnClickListener {
            onBackPressed()
        }
    }

}
