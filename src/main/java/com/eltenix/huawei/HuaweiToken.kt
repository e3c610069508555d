/*
 * Mutable result holding the chosen id, the error text and the tracking flag.
 */
package com.eltenix.huawei

data class HuaweiToken(
    var tokenId: String? = null,
    var exception: String? = null,
    var isLimitAdTrackingEnabled: Boolean = true
)
