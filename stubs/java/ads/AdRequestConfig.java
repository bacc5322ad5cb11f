// Stand-in for the Google Mobile Ads SDK's request configuration (test device ids).
package ads;

import java.util.List;

public final class AdRequestConfig {
    public final List<String> testDeviceIds;

    public AdRequestConfig(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
