/*
 * Resolves six theme attributes into TypedValue holders in the constructor, so callers read
 * already resolved values from the public fields. Each resolve passes true to follow references,
 * so a field holds the final value rather than a reference to another attribute.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.calraren.pythonide.R;

/**
 * The theme's colours that rows and info views paint with, resolved once from the context's theme.
 */
public final class ThemeAttrs {
    public final TypedValue normalBackground = new TypedValue();
    public final TypedValue selectedBackground = new TypedValue();
    public final TypedValue selectedTextColor = new TypedValue();
    public final TypedValue normalTextColor = new TypedValue();
    public final TypedValue errorColorValue = new TypedValue();
    public final TypedValue iconColorValue = new TypedValue();

    public ThemeAttrs(Context context) {
        context.getTheme().resolveAttribute(R.attr.bgColor, normalBackground, true);
        context.getTheme().resolveAttribute(R.attr.highlightColor, selectedBackground, true);
        context.getTheme().resolveAttribute(R.attr.primaryColor, selectedTextColor, true);
        context.getTheme().resolveAttribute(R.attr.normalTextColor, normalTextColor, true);
        context.getTheme().resolveAttribute(R.attr.colorError, errorColorValue, true);
        // This resolves the same attribute as selectedBackground, so iconColorValue and
        // selectedBackground always hold the same colour.
        context.getTheme().resolveAttribute(R.attr.highlightColor, iconColorValue, true);
    }
}
