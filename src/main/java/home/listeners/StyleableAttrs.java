package home.listeners;

/**
 * Each array lists attribute ids in ascending order, which obtainStyledAttributes requires. A
 * value's index in the returned TypedArray equals the id's position here, so entries must not be
 * reordered.
 */
public abstract class StyleableAttrs {
    public static final int[] menuAttrs = {
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997
    };

    public static final int[] buttonAttrs = {
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969005
    };

    public static final int[] tabAttrs = {
            2130969017,
            2130969018
    };

    public static final int[] sliderAttrs = {
            2130969010,
            2130969011,
            2130969012
    };

    public static final int[] chipAttrs = {
            2130969021,
            2130969022,
            2130969023,
            2130969024,
            2130969025,
            2130969026,
            2130969027,
            2130969028,
            2130969029
    };
}
