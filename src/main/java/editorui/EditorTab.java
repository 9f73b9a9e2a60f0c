package editorui;

import androidx.fragment.app.Fragment;

import com.calraren.pythonide.R;

/**
 * A page of the code editor: its layout holds the editor, R.id.editor.
 */
public class EditorTab extends Fragment {
    public EditorTab() {
        super(R.layout.fragment_code_tab);
    }
}
