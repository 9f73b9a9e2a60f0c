package choice;

/**
 * The app's choices are numbered from 1 (data types: 1 code projects, 2 supported libraries,
 * 3 sample programs; themes: 1 dark, 2 light, 3 system).
 */
public final class ChoiceUtils {
    private static final String[] THEME_NAMES = {"dark", "light", "system"};

    private ChoiceUtils() {}

    /** The choice's index from 0. */
    public static int toIndex(int choice) {
        return choice - 1;
    }

    /** The choices 1 to count. */
    public static int[] allValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The stored name of a theme choice, as the screens compare it. */
    public static String themeName(int theme) {
        return THEME_NAMES[toIndex(theme)];
    }
}
