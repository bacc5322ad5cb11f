// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package futurebridge;

public class CompletionBridge {
    public CompletionBridge(int type, Object completer, Object job) {
    }
}
