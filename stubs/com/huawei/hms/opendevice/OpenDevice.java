// Stand-in for HMS Core: the device's open device id comes from the system property hms.odid.
package com.huawei.hms.opendevice;

import android.content.Context;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.opendevice.OdidResult;

public final class OpenDevice {
    public static OpenDevice getOpenDeviceClient(Context context) {
        return new OpenDevice();
    }

    public Task<OdidResult> getOdid() {
        String id = System.getProperty("hms.odid");
        if (id == null) return new Task<>(null, new IllegalStateException("open device id is not available"));
        return new Task<>(new OdidResult(id), null);
    }
}
