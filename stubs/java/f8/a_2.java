// Stand-in for the UMP consent SDK's debug settings.
package f8;

import java.util.List;

public final class a_2 {
    public final List testDeviceIds;

    public a_2(List testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
