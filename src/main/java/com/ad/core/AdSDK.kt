package com.ad.core

import android.content.Context

/**
 * The SDK's entry point as far as this library needs it: the app sets its application context.
 */
object AdSDK {
    var applicationContext: Context? = null
}
