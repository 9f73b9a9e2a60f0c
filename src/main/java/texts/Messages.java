package texts;

/**
 * Messages shown in more than one place.
 */
public final class Messages {
    public static final String upgradeMessage =
            "The free version allows one code project. Upgrade to the pro version for unlimited code projects and more features.";

    private Messages() {}
}
