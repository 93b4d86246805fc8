package com.bralerex.init.ui

/** No-op success callback for enabling Samba. */
object SambaEnableAction : () -> Unit {
    /**
     * Does nothing; a successful Samba enable needs no follow-up here.
     */
    override fun invoke() {
    }
}
