/*
 * Shows an icon and a message whose icon switches between an error style and a check style. The
 * colors for those styles come from a ThemeAttrs helper built from the hosting Activity. The view
 * starts GONE, and nothing here makes it visible, so a caller must do that. Attributes can set the
 * text and a custom icon, or an error flag.
 */
package com.calraren.pythonide.custom_views;

import app.theme.ThemeAttrs;

import home.listeners.StyleableAttrs;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.calraren.pythonide.R;

public class CustomInfoView extends LinearLayout {
    public final ImageView iconView;
    public final TextView messageView;
    public final ThemeAttrs colorHelper;

    public CustomInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity, so inflating this view with any other kind of Context
        // throws ClassCastException.
        this.colorHelper = new ThemeAttrs((Activity) context);
        LayoutInflater.from(context).inflate(R.layout.custom_info_layout, this, true);
        // The whole view is hidden from creation on. This class never sets it VISIBLE.
        setVisibility(GONE);
        messageView = findViewById(R.id.title_view);
        iconView = findViewById(R.id.img);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableAttrs.infoAttrs, 0, 0);
            try {
                String text = typedArray.getString(2);
                if (text != null) {
                    setText(text);
                }
                Drawable drawableLeft = typedArray.getDrawable(0);
                if (drawableLeft != null) {
                    setIcon(drawableLeft);
                }
                boolean isError = typedArray.getBoolean(1, false);
                // A drawable from the icon attribute stays unless the error flag is set.
                if (drawableLeft == null || isError) {
                    setErrorView(isError);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Replaces the icon with the error drawable or the check drawable, each tinted by its own
     * color from colorHelper.
     */
    public void setErrorView(boolean isError) {
        if (isError) {
            iconView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_error_black_24dp));
            iconView.setColorFilter(colorHelper.errorColorValue.data);
        } else {
            iconView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_check_circle_black_24dp));
            iconView.setColorFilter(colorHelper.iconColorValue.data);
        }
    }

    public void setIcon(Drawable drawableLeft) {
        // A null drawable is ignored. A color filter set earlier by setErrorView stays on the new
        // drawable, because only the image is replaced.
        if (drawableLeft != null) {
            iconView.setImageDrawable(drawableLeft);
        }
    }

    public void setText(String text) {
        if (text != null) {
            messageView.setText(text);
        }
    }
}
