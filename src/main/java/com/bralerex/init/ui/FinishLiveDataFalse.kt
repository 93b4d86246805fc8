package com.bralerex.init.ui

/** Supplies the initial value of finishLiveData. */
object FinishLiveDataFalse : () -> Boolean {
    /**
     * Always false, so every read starts from the same initial value.
     */
    override fun invoke(): Boolean = false
}
