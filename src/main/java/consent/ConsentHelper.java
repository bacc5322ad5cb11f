package consent;

/**
 * Holds the consent information for the whole app; MainTask builds the single instance on first use.
 */
public final class ConsentHelper {
    public static ConsentHelper instance;

    public Object consentInformation;
}
