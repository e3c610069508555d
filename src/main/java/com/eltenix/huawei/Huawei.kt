/*
 * Reads a device identifier from Huawei Mobile Services and returns it as a HuaweiToken. getToken
 * asks for the advertising id synchronously and then always calls getOpenDeviceIdentifier. That
 * call starts the asynchronous open device id request and blocks on a CountDownLatch until a
 * success or failure listener hands over its result from a new thread. isZeroOrEmptyId decides
 * whether an id is usable. The token carries the advertising id if usable, else the open device
 * id, else no id and the joined error texts.
 */
package com.eltenix.huawei

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.huawei.hms.opendevice.OpenDevice
import com.huawei.hms.support.api.opendevice.OdidResult
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class Huawei(
    val context: Context
) {

    fun getToken(): HuaweiToken {
        var advertisingId: String? = null
        var advertisingIdException: String? = null
        // Starts as true so that an unavailable advertising id reports tracking as limited.
        var limitAdTrackingEnabled = true

        try {
            val advertisingIdInfo: AdvertisingIdClient.Info? =
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            // A null info is treated as "no id" but leaves no error text, so only the open device
            // error can show up later.
            if (advertisingIdInfo == null) {
                advertisingId = null
                advertisingIdException = null
                limitAdTrackingEnabled = true
            } else {
                advertisingId = advertisingIdInfo.id
                advertisingIdException = null
                limitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled
            }
        } catch (e: Exception) {
            val err = if (e.message != null) e.message else e.toString()
            advertisingId = null
            advertisingIdException = "advertisingId is not available\n\t$err"
            limitAdTrackingEnabled = true
        }

        // Runs even when the advertising id succeeded, so the caller always waits for the open
        // device request too.
        val (openDeviceIdentifier, openDeviceException) = getOpenDeviceIdentifier()

        val id: String? =
            if (advertisingId != null && !isZeroOrEmptyId(advertisingId)) advertisingId
            else null

        // Holds the open device id only when the advertising id is unusable, for example an
        // advertising id of "0000-0000".
        val odId: String? =
            if (advertisingId != null && !isZeroOrEmptyId(advertisingId)) null
            else openDeviceIdentifier

        val isLimitedTrackingEnabled =
            if (advertisingId != null && !isZeroOrEmptyId(advertisingId)) limitAdTrackingEnabled
            else false

        // A newline separates the two messages only when an advertising error text exists.
        val joinedErrors = (advertisingIdException ?: "").plus(if (advertisingIdException.isNullOrEmpty())
            openDeviceException else "\n$openDeviceException")

        // Prefer the advertising id, fall back to the open device id, otherwise report both errors
        return if (id != null && !isZeroOrEmptyId(id))
            HuaweiToken(id, null, isLimitedTrackingEnabled)
        else if (odId != null && !isZeroOrEmptyId(odId))
            // Keeps the advertising error so the caller can see why the fallback id was used.
            HuaweiToken(odId, advertisingIdException, false)
        else
            HuaweiToken(null, joinedErrors, true)
    }

    fun getOpenDeviceIdentifier(): Pair<String?, String?> {
        return try {
            val latch = CountDownLatch(1)

            // These holders let the listener lambdas write results that the waiting thread reads
            // after await returns.
            val openDeviceIdentifier = Ref.ObjectRef<String>()
            val openDeviceIdentifierException = Ref.ObjectRef<String>()

            OpenDevice.getOpenDeviceClient(context)
                .odid
                .addOnSuccessListener { odidResult ->
                    handleOdidSuccess(openDeviceIdentifier, latch, odidResult)
                }.addOnFailureListener { e: Exception? ->
                    handleOdidFailure(
                        openDeviceIdentifierException,
                        "open device identifier is not available",
                        latch,
                        e
                    )
                }
            // Blocks until one listener thread counts down, and countDown follows the write, so
            // the next line sees the stored value.
            latch.await()

            openDeviceIdentifier.element to openDeviceIdentifierException.element
        } catch (e: Exception) {
            // Any exception during setup or waiting yields no id and a formatted error text.
            val err: String = if (e.message != null) e.message!! else e.toString()
            null to "open device identifier is not available\n" +
                    "\t$err"
        }
    }

    private fun handleOdidSuccess(
        openDeviceIdentifier: Ref.ObjectRef<String>,
        latch: CountDownLatch,
        odidResult: OdidResult
    ) {
        Thread {
            storeOdidResult(openDeviceIdentifier, odidResult, latch)
        }.start()
    }

    private fun storeOdidResult(
        openDeviceIdentifier: Ref.ObjectRef<String>,
        odidResult: OdidResult,
        latch: CountDownLatch
    ) {
        openDeviceIdentifier.element = odidResult.id

        // Must come after the store, or the waiting thread could read the holder before the id is
        // set.
        latch.countDown()
    }

    private fun handleOdidFailure(
        openDeviceIdentifierException: Ref.ObjectRef<String>,
        head: String,
        latch: CountDownLatch,
        e: Exception?
    ) {
        Thread {
            storeErrorMessage(e, openDeviceIdentifierException, head, latch)
        }.start()
    }

    private fun storeErrorMessage(
        e: Exception?,
        exception: Ref.ObjectRef<String>,
        head: String,
        latch: CountDownLatch
    ) {
        // A null exception gives the text "null" through Kotlin's nullable toString.
        val err: String = if (e?.message != null) e.message!! else e.toString()
        exception.element = head + "\n" +
                "\t" + err

        latch.countDown()
    }

    /**
     * Dashes are removed before the check: "00-00" becomes "0000" and counts as zero, "-" becomes
     * empty, and "a0-00" is usable.
     */
    fun isZeroOrEmptyId(id: String): Boolean {
        val tempId = id.replace("-", "")

        return if (tempId.isEmpty())
            true
        else tempId.all {
            it == '0'
        }
    }



}
