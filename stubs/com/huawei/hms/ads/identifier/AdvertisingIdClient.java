// Stand-in for HMS Core: the device's advertising id comes from the system properties
// hms.oaid and hms.limitAdTracking.
package com.huawei.hms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public final class AdvertisingIdClient {
    /**
     * Ignores the context, unlike HMS Core, which uses it to reach its advertising id service.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        String id = System.getProperty("hms.oaid");
        if (id == null) throw new IOException("advertising id service is not available");
        return new Info(id, Boolean.getBoolean("hms.limitAdTracking"));
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
