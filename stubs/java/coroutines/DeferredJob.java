// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package coroutines;

public interface DeferredJob {
    void invokeOnCompletion(boolean onCancelling, CompletionHandler handler);
}
