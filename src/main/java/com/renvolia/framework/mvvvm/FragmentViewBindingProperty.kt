/*
 * Binds the fragment's already-created view on the first getValue call and caches the binding
 * until the view lifecycle reaches onDestroy.
 */
package com.renvolia.framework.mvvvm

import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * Used by Fragments to bind databinding layouts following the view's lifecycle.
 */
class FragmentViewBindingProperty<T : ViewDataBinding>() {

    private var binding: T? = null
    private val lifecycleObserver = BindingLifecycleObserver()

    fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): T {
        if (binding != null) return binding!!

        // requireView throws if it is called before onCreateView returns a view or after the view
        // is destroyed.
        val view = thisRef.requireView()
        // The observer is added to the view lifecycle rather than the fragment lifecycle, so a
        // recreated view gets a fresh binding.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // If the view has no generated binding, bind returns null and the !! below throws.
        val bind = DataBindingUtil.bind<T>(view)
        bind?.setLifecycleOwner(thisRef.viewLifecycleOwner)
        binding = bind
        return bind!!
    }

    private inner class BindingLifecycleObserver : DefaultLifecycleObserver {
        private val handler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(
                this@BindingLifecycleObserver
            )

            // Clearing is posted for the same reason as in the activity version: access later in
            // the destroy pass keeps the old binding.
            handler.post {
                binding = null
            }
        }
    }
}
