// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package u7;

public class b_2 implements d_2 {
    public b_2(int offset, d_2 inner) {
    }
}
