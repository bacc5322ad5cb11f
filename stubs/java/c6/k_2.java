// Stand-in for the Google Play services API exception.
package c6;

import com.google.android.gms.common.api.Status;

public class k_2 extends Exception {
    public k_2(Status status) {
        super(status.code + ": " + status.message);
    }
}
