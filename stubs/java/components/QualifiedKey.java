// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package components;

public class QualifiedKey {
    public static QualifiedKey of(Class<?> type) {
        return null;
    }
}
