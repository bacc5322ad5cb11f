package consent;

/**
 * Holds the consent information for the whole app; StartupTask builds the single instance on first use.
 */
public final class ConsentHelper {
    /**
     * Static, so it lasts as long as the process.
     */
    public static ConsentHelper instance;

    public Object consentInformation;
}
