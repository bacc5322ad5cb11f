// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package graphics;

public class InsetValues {
    public static InsetValues combine(InsetValues a, InsetValues b) {
        return new InsetValues();
    }
}
