// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package sqlite;

import com.google.android.gms.internal.ads.nr0;

public interface OpenHelperFactory {
    OpenHelper createHelper(nr0 config);
}
