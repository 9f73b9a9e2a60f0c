package catalog;

import programlist.ProgramItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The content the app ships: the sample programs in assets/sample_python_programs/ (the first two
 * are free) and the Python libraries a Pro user's code may import.
 */
public final class ProgramCatalog {
    /** Module names of the supported libraries; run_script.py refuses them to free users. */
    public static final String[] LIBRARIES = {"numpy", "pandas", "matplotlib", "requests"};
    private static final String[] LIBRARY_LINKS = {
            "https://numpy.org/", "https://pandas.pydata.org/", "https://matplotlib.org/",
            "https://requests.readthedocs.io/"};
    private static final String[] SAMPLES = {
            "hello_world", "fibonacci_sequence", "simple_calculator", "prime_numbers", "guess_the_number"};

    private ProgramCatalog() {}

    /** The bundled sample programs (type 3); codeLink is the file name under the assets folder. */
    public static List<ProgramItem> getAll() {
        List<ProgramItem> programs = new ArrayList<>();
        for (int i = 0; i < SAMPLES.length; i++) {
            programs.add(new ProgramItem(i + 1, 3, SAMPLES[i], "", SAMPLES[i] + ".py"));
        }
        return programs;
    }

    /** The supported libraries (type 2); codeLink is the library's web page. */
    public static List<ProgramItem> getLibraries() {
        List<ProgramItem> libraries = new ArrayList<>();
        for (int i = 0; i < LIBRARIES.length; i++) {
            libraries.add(new ProgramItem(i + 1, 2, LIBRARIES[i], "", LIBRARY_LINKS[i]));
        }
        return libraries;
    }
}
