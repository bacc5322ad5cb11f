// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package sqlite;

public interface OpenHelper {
}
