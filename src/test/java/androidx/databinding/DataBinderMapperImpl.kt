/*
 * Maps the single test layout to TestBinding for the data-binding runtime during tests.
 */
package androidx.databinding

import android.view.View
import com.obleno.core.R
import com.renvolia.framework.mvvvm.TestBinding

/**
 * What an app's data-binding compiler makes for its layouts: here the one test layout.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Binds only when the root's tag matches the layout's tag; any other view or layout gets null.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.test_binding && view.tag == TAG) TestBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    /**
     * 0 stands for no layout for that tag.
     */
    override fun getLayoutId(tag: String?): Int = if (tag == TAG) R.layout.test_binding else 0

    override fun convertBrIdToString(id: Int): String? = null

    private companion object {
        const val TAG = "layout/test_binding_0"
    }
}
