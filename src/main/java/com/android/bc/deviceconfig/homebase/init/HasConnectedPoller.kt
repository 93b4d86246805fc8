package com.android.bc.deviceconfig.homebase.init

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.delay

/**
 * Polls [channelHasConnectedAndGetAbility] every 200 ms, up to 100 times, until it succeeds,
 * then resumes [cont] with its final result.
 */
class HasConnectedPoller(
    private val fragment: InitByHomeBaseFragment,
    private val cont: Continuation<Boolean>,
) {
    suspend operator fun invoke() {
        var retryLimit = 100
        // Because the count is decremented before the test, there are at most 99 waits of 200 ms,
        // about 19.8 s.
        while (!fragment.viewModel.channelHasConnectedAndGetAbility() && --retryLimit > 0) {
            delay(200)
        }
        // Checks once more, so cont may resume with false after the limit runs out.
        cont.resume(fragment.viewModel.channelHasConnectedAndGetAbility())
    }
}
