// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package reporting;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public class ReportController {
    public ReportController(Context context, String key, Set consumers, Object platformInfo, Executor executor) {
    }
}
