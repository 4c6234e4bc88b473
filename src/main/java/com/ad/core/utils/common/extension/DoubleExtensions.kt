package com.ad.core.utils.common.extension

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds half up to the given number of decimals, e.g. 52.5163 to 52.5 with 1.
 */
fun Double.limitToDecimals(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
