/*
 * Stand-in for the AceEditor library (a WebView running the Ace editor; not served): an EditText
 * with the members the app calls. setText takes the body of a JavaScript string literal, as the
 * library does; loadUrl answers the RequestTextInterface.processContent request with the base64 of
 * the text's UTF-8 bytes; copy, cut, paste, redo and undo work on the text, and select all is the
 * EditText's own.
 */
package com.susmit.aceeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import editorconfig.EditorMode;
import editorconfig.EditorTheme;

public class AceEditor extends AppCompatEditText {

    public interface ResultReceivedListener {
        void onReceived(Object result);
    }

    public interface OnLoadedEditorListener {
        void onCreate();
    }

    /** The code of the value requested from the editor (1: its text). */
    public int requestType;
    public EditorTheme theme;
    private EditorMode mode;
    private boolean autoComplete, snippets;
    private ResultReceivedListener resultListener;
    private final ArrayDeque<String> undoStack = new ArrayDeque<>();
    private final ArrayDeque<String> redoStack = new ArrayDeque<>();
    private boolean restoring;

    public AceEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
        setGravity(Gravity.TOP | Gravity.START);
        setHorizontallyScrolling(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!restoring) {
                    undoStack.push(s.toString());
                    redoStack.clear();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /** Sets the text given as the body of a JavaScript "..." literal. */
    public void setText(String literal) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c == '\\' && i + 1 < literal.length()) {
                char next = literal.charAt(++i);
                text.append(next == 'n' ? '\n' : next == 't' ? '\t' : next == 'r' ? '\r' : next);
            } else {
                text.append(c);
            }
        }
        super.setText(text.toString().replace("\r", ""));
    }

    public void setSoftWrap(boolean wrap) {
        setHorizontallyScrolling(!wrap);
    }

    public void setAutoComplete(boolean enabled) {
        autoComplete = enabled;
    }

    public void setEnableSnippets(boolean enabled) {
        snippets = enabled;
    }

    public void setFontSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTheme(EditorTheme theme) {
        this.theme = theme;
        setBackgroundColor(theme.dark ? Color.rgb(0x27, 0x28, 0x22) : Color.WHITE);
        setTextColor(theme.dark ? Color.rgb(0xF8, 0xF8, 0xF2) : Color.BLACK);
    }

    public void setMode(EditorMode mode) {
        this.mode = mode;
    }

    /** Runs the editor's JavaScript; only the request for the text is understood. */
    public void loadUrl(String url) {
        if (url.contains("RequestTextInterface.processContent")) {
            String base64 = Base64.encodeToString(getText().toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            post(() -> resultListener.onReceived(base64));
        }
    }

    public void setResultReceivedListener(ResultReceivedListener listener) {
        resultListener = listener;
    }

    /** The editor is ready at once: the listener runs after the caller's current work. */
    public void setOnLoadedEditorListener(OnLoadedEditorListener listener) {
        post(listener::onCreate);
    }

    public void copy() {
        onTextContextMenuItem(android.R.id.copy);
    }

    public void cut() {
        onTextContextMenuItem(android.R.id.cut);
    }

    public void paste() {
        onTextContextMenuItem(android.R.id.paste);
    }

    public void redo() {
        step(redoStack, undoStack);
    }

    public void undo() {
        step(undoStack, redoStack);
    }

    private void step(ArrayDeque<String> from, ArrayDeque<String> to) {
        if (!from.isEmpty()) {
            to.push(getText().toString());
            restoring = true;
            super.setText(from.pop());
            restoring = false;
            setSelection(getText().length());
        }
    }
}
