/*
 * Checks how Huawei builds a token and an open device identifier from the HMS clients, which here
 * read the system properties hms.oaid, hms.limitAdTracking and hms.odid. Each test sets only the
 * properties it needs, and clearDevice removes all three afterwards so none leaks into the next
 * test.
 */
package com.eltenix.huawei

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HuaweiTest {

    private val huawei = Huawei(RuntimeEnvironment.getApplication())

    @After
    fun clearDevice() {
        listOf("hms.oaid", "hms.limitAdTracking", "hms.odid").forEach { System.clearProperty(it) }
    }

    @Test
    fun tokenUsesAdvertisingId() {
        System.setProperty("hms.oaid", "4f2a-91c0")
        System.setProperty("hms.limitAdTracking", "true")
        System.setProperty("hms.odid", "77b1-e5d2")

        assertEquals(HuaweiToken("4f2a-91c0", null, true), huawei.getToken())
    }

    @Test
    fun tokenFallsBackToOpenDeviceId() {
        System.setProperty("hms.odid", "77b1-e5d2")
        System.setProperty("hms.limitAdTracking", "true")
        // An all-zero advertising id counts as absent, so the open device id is used and
        // limit-ad-tracking is expected false although its property is true.
        System.setProperty("hms.oaid", "0000-0000")
        assertEquals(HuaweiToken("77b1-e5d2", null, false), huawei.getToken())

        // With hms.oaid unset, the advertising client's error is reported under a header line,
        // while the token still holds the open device id.
        System.clearProperty("hms.oaid")
        assertEquals(
            HuaweiToken(
                "77b1-e5d2",
                "advertisingId is not available\n\tadvertising id service is not available",
                false
            ),
            huawei.getToken()
        )
    }

    @Test
    fun tokenWithoutIdsReportsBothErrors() {
        // With no property set, both lookups fail and their two errors are joined by a newline.
        assertEquals(
            HuaweiToken(
                null,
                "advertisingId is not available\n\tadvertising id service is not available\n" +
                        "open device identifier is not available\n\topen device id is not available",
                true
            ),
            huawei.getToken()
        )
    }

    @Test
    fun openDeviceIdentifierGivesIdOrError() {
        assertEquals(
            null to "open device identifier is not available\n\topen device id is not available",
            huawei.getOpenDeviceIdentifier()
        )
        System.setProperty("hms.odid", "77b1-e5d2")
        assertEquals("77b1-e5d2" to null, huawei.getOpenDeviceIdentifier())
    }

    @Test
    fun zeroOrEmptyIds() {
        // Ids made only of zeros and dashes, or empty, count as absent.
        listOf("", "--", "0000-00").forEach { assertTrue(it, huawei.isZeroOrEmptyId(it)) }
        assertFalse(huawei.isZeroOrEmptyId("0000-01"))
    }
}
