/*
 * Checks one runtime permission for a context through ContextCompat, returning the platform's
 * granted or denied code.
 */
package com.ad.core.utils.common

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED.
     */
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
