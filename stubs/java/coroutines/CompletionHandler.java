// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package coroutines;

public class CompletionHandler {
    public CompletionHandler(int type, Object target) {
    }
}
