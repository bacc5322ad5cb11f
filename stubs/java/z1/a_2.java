// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package z1;

public class a_2 implements e2.a_2 {
    public a_2(Object source) {
    }
}
