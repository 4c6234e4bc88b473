/*
 * Inflates an activity's data-binding layout as its content view on the first getValue call, then
 * returns the cached binding on later calls. An observer registered with the activity lifecycle
 * drops the cache after onDestroy.
 */
package com.renvolia.framework.mvvvm

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * Sets the activity's content view through data binding on first access and releases the binding
 * after the activity is destroyed.
 */
class ActivityViewBindingProperty<T : ViewDataBinding>(
    private val layoutRes: Int
) {
    private var binding: T? = null
    private val lifecycleObserver = BindingLifecycleObserver()

    private fun inflateBinding(activity: Activity): T {
        return DataBindingUtil.setContentView<T>(
            activity,
            layoutRes
        )
    }

    fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): T {
        // A cached binding is returned directly, so setContentView runs only once per binding.
        binding.let {
            if (it != null) return it
        }

        thisRef.lifecycle.addObserver(lifecycleObserver)

        val binding = inflateBinding(thisRef)
        // Setting the owner lets LiveData expressions in the layout update while the activity is
        // active.
        binding.setLifecycleOwner(thisRef)

        this.binding = binding
        return binding
    }

    private inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val handler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(
                this@BindingLifecycleObserver
            )

            // The reset is posted to the main looper, so code later in the same destroy pass still
            // gets the cached binding and does not inflate again.
            handler.post {
                binding = null
            }
        }
    }
}
