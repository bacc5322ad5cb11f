// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package f2;

public class c_2 {
    public Object G() {
        return null;
    }
}
