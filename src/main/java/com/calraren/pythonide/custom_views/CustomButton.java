/*
 * Wraps an inflated inner Button in a horizontal LinearLayout and applies theme colors and XML
 * attributes to it. Four theme colors are resolved once in the constructor and kept in TypedValue
 * fields. Those fields supply the defaults for the attribute reads and the two palettes that
 * setFlatButton switches between. Clicks and click listeners are forwarded to the inner button,
 * and every setter does nothing when the layout holds no view with the id button.
 */
package com.calraren.pythonide.custom_views;

import home.listeners.SwitchClickListener;
import home.listeners.StyleableAttrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.TextViewCompat;

import com.calraren.pythonide.R;

public class CustomButton extends LinearLayout {
    public final Button button;
    /**
     * Holds the theme's primaryColor. It is the default for the drawable tint and text color
     * attributes, and the text and icon color of a non-flat button.
     */
    public final TypedValue textColorValue = new TypedValue();
    /**
     * Holds normalTextColor despite its name. It is the default for the background attribute, and
     * the text and icon color of a flat button.
     */
    public final TypedValue backgroundColorValue = new TypedValue();
    /**
     * Holds bgColor, the tint laid over the outlined background of a flat button.
     */
    public final TypedValue flatTintValue = new TypedValue();
    /**
     * Holds highlightColor, the tint of the filled background of a non-flat button.
     */
    public final TypedValue tintValue = new TypedValue();

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The theme colors must be resolved before the attributes are read, because their data
        // values serve as the getColor defaults below.
        context.getTheme().resolveAttribute(R.attr.primaryColor, textColorValue, true);
        context.getTheme().resolveAttribute(R.attr.normalTextColor, backgroundColorValue, true);
        context.getTheme().resolveAttribute(R.attr.bgColor, flatTintValue, true);
        context.getTheme().resolveAttribute(R.attr.highlightColor, tintValue, true);
        // The layout is attached to this view, so findViewById can find the inner button
        // immediately afterwards.
        LayoutInflater.from(context).inflate(R.layout.custom_button_layout, this, true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);
        this.button = findViewById(R.id.button);
        if (button != null) {
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // Converts 10 dp to pixels for the inner margin. For example, at a display density of
            // 2.0 this gives 20 px on every side.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            buttonLayoutParams.setMargins(margin, margin, margin, margin);
            button.setLayoutParams(buttonLayoutParams);
        }
        setClickable(true);
        setFocusable(true);
        // Calls the super method because the overridden setOnClickListener forwards to the inner
        // button instead. The wrapper itself keeps a SwitchClickListener created with kind 4.
        super.setOnClickListener(new SwitchClickListener(this, 4));

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableAttrs.btnAttrs, 0, 0);
            try {
                // The flat style is applied first, so any explicit tint, background or text color
                // read afterwards overrides the colors that setFlatButton just set.
                if (typedArray.hasValue(3)) {
                    boolean isFlatButton = typedArray.getBoolean(3, false);
                    setFlatButton(isFlatButton);
                }
                String text = typedArray.getString(4);
                if (text != null) {
                    setText(text);
                }
                Drawable drawableLeft = typedArray.getDrawable(1);
                if (drawableLeft != null) {
                    setDrawableLeft(drawableLeft);
                }
                if (typedArray.hasValue(2)) {
                    int drawableLeftColor = typedArray.getColor(2,
                            textColorValue.data);
                    setDrawableLeftColor(drawableLeftColor);
                }
                if (typedArray.hasValue(0)) {
                    int backgroundColor = typedArray.getColor(0,
                            backgroundColorValue.data);
                    setButtonBackgroundColor(backgroundColor);
                }
                if (typedArray.hasValue(5)) {
                    int textColor = typedArray.getColor(5,
                            textColorValue.data);
                    setTextColor(textColor);
                }
            } finally {
                // recycle runs in finally, so the TypedArray is released even when a setter
                // throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    public final boolean performClick() {
        // Delegates the click to the inner button and reports it as handled. If the button is
        // missing, or its click throws a RuntimeException (which is printed), the LinearLayout's
        // own performClick runs instead.
        try {
            if (button != null) {
                button.performClick();
                return true;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return super.performClick();
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        if (button != null) {
            button.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }

    public void setDrawableLeftColor(int color) {
        if (button != null) {
            TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(color));
        }
    }

    public void setText(String text) {
        if (button != null) {
            button.setText(text);
        }
    }

    public void setButtonBackgroundColor(int color) {
        if (button != null) {
            button.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Swaps both the background drawable and its tint as well as the text and icon colors,
     * choosing between the two theme palettes held in the fields.
     */
    public void setFlatButton(boolean isFlatButton) {
        if (button != null) {
            if (isFlatButton) {
                button.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.outlined_rectangle));
                button.setBackgroundTintList(ColorStateList.valueOf(flatTintValue.data));
                button.setTextColor(backgroundColorValue.data);
                TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(backgroundColorValue.data));
            } else {
                button.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.rectangle));
                button.setBackgroundTintList(ColorStateList.valueOf(tintValue.data));
                button.setTextColor(textColorValue.data);
                TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(textColorValue.data));
            }
        }
    }

    public void setTextColor(int color) {
        if (button != null) {
            button.setTextColor(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }
}
