/* Stand-in for the AceEditor library's language-mode enum (not served). */
package editorconfig;

public enum EditorMode {
    Python, HTML, PHP
}
