/*
 * Groups resource attribute ids into five int arrays, one per name prefix, in the form
 * Context.obtainStyledAttributes takes. Within each array the entries are in alphabetical order of
 * name.
 */
package home.listeners;

import com.calraren.pythonide.R;

public abstract class StyleableAttrs {
    /**
     * A TypedArray obtained with an array is read by position, so here btnIsFlat is index 3;
     * inserting or reordering an entry shifts every later index.
     */
    public static final int[] btnAttrs = {
            R.attr.btnBackgroundColor,
            R.attr.btnDrawableLeft,
            R.attr.btnDrawableLeftColor,
            R.attr.btnIsFlat,
            R.attr.btnText,
            R.attr.btnTextColor
    };

    public static final int[] cardAttrs = {
            R.attr.cardBgColor,
            R.attr.cardIconColor,
            R.attr.cardImageSrc,
            R.attr.cardIsEmpty,
            R.attr.cardIsHighlighted,
            R.attr.cardText,
            R.attr.cardTextColor,
            R.attr.cardTextState
    };

    public static final int[] headerAttrs = {
            R.attr.headerIcon,
            R.attr.headerText
    };

    public static final int[] infoAttrs = {
            R.attr.infoDrawableLeft,
            R.attr.infoIsError,
            R.attr.infoText
    };

    public static final int[] optionAttrs = {
            R.attr.optionBgColor,
            R.attr.optionDescription,
            R.attr.optionDescriptionColor,
            R.attr.optionIcon,
            R.attr.optionIconColor,
            R.attr.optionIsEmpty,
            R.attr.optionIsSelected,
            R.attr.optionTitle,
            R.attr.optionTitleColor
    };
}
