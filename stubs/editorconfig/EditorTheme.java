/* Stand-in for the AceEditor library's theme enum (not served): the Ace theme ids in the order of R.array.editorThemes. */
package editorconfig;

public enum EditorTheme {
    AMBIANCE(true), CHAOS(true), CHROME(false), CLOUDS(false), CLOUDS_MIDNIGHT(true), COBALT(true),
    CRIMSON_EDITOR(false), DAWN(false), DRACULA(true), DREAMWEAVER(false), ECLIPSE(false), GITHUB(false),
    GOB(true), GRUVBOX(true), IDLE_FINGERS(true), IPLASTIC(false), KATZENMILCH(false), KR_THEME(true),
    KUROIR(false), MERBIVORE(true), MERBIVORE_SOFT(true), MONO_INDUSTRIAL(true), MONOKAI(true),
    PASTEL_ON_DARK(true), SOLARIZED_DARK(true), SOLARIZED_LIGHT(false), SQLSERVER(false), TERMINAL(true),
    TEXTMATE(false), TOMORROW(false), TOMORROW_NIGHT(true), TOMORROW_NIGHT_BLUE(true),
    TOMORROW_NIGHT_BRIGHT(true), TOMORROW_NIGHT_EIGHTIES(true), TWILIGHT(true), VIBRANT_INK(true), XCODE(false);

    /** Dark themes draw light text on a dark background. */
    public final boolean dark;

    EditorTheme(boolean dark) {
        this.dark = dark;
    }
}
