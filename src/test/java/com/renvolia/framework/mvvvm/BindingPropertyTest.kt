/*
 * Checks the activity and fragment binding properties against a hand-written TestBinding for the
 * one test layout. On first read, the activity property inflates the layout as the content view
 * with the activity as lifecycle owner. It then hands back that same binding, and a new one after
 * destroy. The fragment property binds the fragment's own view with the view lifecycle owner, and
 * it throws when the fragment has no view.
 */
package com.renvolia.framework.mvvvm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.obleno.core.R
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The binding class that the data-binding compiler makes for res/layout/test_binding.xml.
 */
class TestBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {
    init {
        // Stores this binding on the root view, where the data-binding runtime finds it again for
        // that view.
        setRootTag(root)
    }

    /**
     * The layout has no variables or expressions, so every hook reports nothing handled and
     * nothing pending.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class BoundActivity : AppCompatActivity() {
    private val bindingProperty = ActivityViewBindingProperty<TestBinding>(R.layout.test_binding)
    /**
     * Each read passes the activity and the property reference, and the property decides whether
     * to build a binding or return the one it holds.
     */
    val binding: TestBinding get() = bindingProperty.getValue(this, ::binding)
}

/**
 * The fragment inflates the layout itself through its constructor argument, and the property only
 * binds that view.
 */
class BoundFragment : Fragment(R.layout.test_binding) {
    private val bindingProperty = FragmentViewBindingProperty<TestBinding>()
    val binding: TestBinding get() = bindingProperty.getValue(this, ::binding)
}

@RunWith(RobolectricTestRunner::class)
class BindingPropertyTest {
    @Test
    fun activityPropertySetsContentViewOnceAndDropsItAfterDestroy() {
        val controller = Robolectric.buildActivity(BoundActivity::class.java).setup()
        val activity = controller.get()

        val binding = activity.binding
        assertSame(binding.root, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertSame(activity, binding.lifecycleOwner)
        assertSame(binding, activity.binding)

        controller.pause().stop().destroy()
        // Idles the main looper so that anything posted during destroy has run before the binding
        // is read again.
        shadowOf(Looper.getMainLooper()).idle()
        // After destroy, reading gives a new binding rather than the old one.
        assertNotSame(binding, activity.binding)
    }

    @Test
    fun fragmentPropertyBindsTheViewWithItsLifecycleOwner() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BoundFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val binding = fragment.binding
        assertSame(fragment.requireView(), binding.root)
        assertSame(fragment.viewLifecycleOwner, binding.lifecycleOwner)
        assertSame(binding, fragment.binding)
    }

    @Test
    fun fragmentPropertyWithoutAViewThrows() {
        // A fragment that was never added has no view, so reading its binding throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { BoundFragment().binding }
    }
}
