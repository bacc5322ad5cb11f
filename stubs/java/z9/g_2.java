// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package z9;

public class g_2 {
    public static void e(Object value, String name) {
    }
}
