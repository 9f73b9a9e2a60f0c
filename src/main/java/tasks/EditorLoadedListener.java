package tasks;

import android.os.Handler;

import com.calraren.pythonide.R;
import com.calraren.pythonide.sample_python_programs.ViewPythonProgramActivity;
import com.susmit.aceeditor.AceEditor;

import editorconfig.EditorMode;
import editorconfig.EditorTheme;
import settings.SettingsStore;

import java.util.Arrays;

/**
 * Kind 4: once the sample viewer's editor has loaded, it gets the user's editor settings and the
 * sample's code, on the handler's thread.
 */
public final class EditorLoadedListener implements AceEditor.OnLoadedEditorListener {
    public final int kind;
    public final Object target;
    public final Object handler;

    public EditorLoadedListener(int kind, Object target, Object handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void onCreate() {
        ((Handler) handler).post(() -> {
            ViewPythonProgramActivity viewer = (ViewPythonProgramActivity) target;
            AceEditor editor = viewer.codeEditor;
            SettingsStore preferences = viewer.activityHelper.preferenceStore;
            String theme = preferences.getString("settings_editor_theme");
            String fontSize = preferences.getString("settings_editor_fontsize");
            // Theme names pair with the editor's themes by index, as in the code editor.
            int index = Arrays.asList(viewer.getResources().getStringArray(R.array.editorThemes))
                    .indexOf(theme != null && !theme.isEmpty() ? theme : "IDLE_FINGERS");
            editor.setTheme(EditorTheme.values()[index]);
            editor.setFontSize(Integer.parseInt(fontSize != null && !fontSize.isEmpty() ? fontSize : "16"));
            editor.setSoftWrap(preferences.getBoolean("settings_editor_softwrap"));
            editor.setAutoComplete(preferences.getBoolean("settings_editor_autocomplete"));
            editor.setEnableSnippets(preferences.getBoolean("settings_editor_enablesnippets"));
            editor.setMode(EditorMode.Python);
            // The editor takes its text as the body of a string literal.
            editor.setText(viewer.code.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "")
                    .replace("\n", "\\n"));
        });
    }
}
