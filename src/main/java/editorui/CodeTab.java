package editorui;

/**
 * The editor's "Code" page.
 */
public class CodeTab extends EditorTab {
}
