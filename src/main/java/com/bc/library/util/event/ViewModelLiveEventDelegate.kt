/*
 * Turns events posted under one or more LiveEventBus keys into a LiveData property of a ViewModel.
 * It subscribes on first read and unsubscribes when the ViewModel closes its closeables.
 */
package com.bc.library.util.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Closeable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewModelLiveEventDelegate<T>(
    private vararg val keys: String,
    private val initValue: () -> T
) : ReadOnlyProperty<ViewModel, LiveData<T>>, Closeable {

    private val observer = Observer<T> {
        data?.value = it
    }

    @Volatile
    private var data: MutableLiveData<T>? = null

    override fun getValue(thisRef: ViewModel, property: KProperty<*>): LiveData<T> {
        // Double-checked locking on the volatile field: after the first read no lock is taken, and
        // the inner check stops a racing thread from subscribing the observer a second time.
        return data ?: synchronized(this) {
            data ?: run {
                for (key in keys) {
                    LiveEventBus.get<T>(key).observeForever(observer)
                }
                thisRef.addCloseable(this)
                MutableLiveData(initValue()).also {
                    data = it
                }
            }
        }
    }

    override fun close() {
        for (key in keys) {
            LiveEventBus.get<T>(key).removeObserver(observer)
        }
    }

}
