// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package e2;

public interface b_2 {
    a_2 a(String fileName);
}
