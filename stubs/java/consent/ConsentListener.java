// Stand-in for the UMP consent SDK's completion listener (null error = success).
package consent;

public interface ConsentListener {
    void onResult(ConsentError error);
}
