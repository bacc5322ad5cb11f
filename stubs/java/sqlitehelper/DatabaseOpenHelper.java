// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package sqlitehelper;

import android.content.Context;

import sqlite.OpenHelper;
import storage.DatabaseCallback;

public class DatabaseOpenHelper implements OpenHelper {
    public DatabaseOpenHelper(Context context, String name, DatabaseCallback callback, boolean a, boolean b) {
    }
}
