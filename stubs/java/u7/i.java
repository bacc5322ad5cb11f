// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package u7;

public interface i {
    int i();
}
