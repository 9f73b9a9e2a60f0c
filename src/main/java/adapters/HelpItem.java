package adapters;

/**
 * One help question and its answer; the answer shows while the row is expanded.
 */
public class HelpItem {
    public final String question;
    public final String answer;
    public boolean expanded;

    public HelpItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
