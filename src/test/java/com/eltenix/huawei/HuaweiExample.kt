package com.eltenix.huawei

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Prints the token and the open device id of the device that -Dhms.oaid, -Dhms.limitAdTracking and -Dhms.odid set. */
@RunWith(RobolectricTestRunner::class)
class HuaweiExample {

    @Test
    fun printIds() {
        val huawei = Huawei(RuntimeEnvironment.getApplication().applicationContext)
        // Without the -D flags, both calls report that the ids are unavailable instead, as
        // HuaweiTest shows.
        println(huawei.getToken())
        println(huawei.getOpenDeviceIdentifier())
    }
}
