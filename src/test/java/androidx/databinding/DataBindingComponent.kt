package androidx.databinding

/**
 * Made by an app's data-binding compiler; the runtime refers to it. Its layouts use no adapters.
 */
interface DataBindingComponent
