package app.template;

/**
 * One template row: its title, the sample program file it copies, and whether it needs Pro.
 */
public final class Template {
    public final String title;
    public final String id;
    public final boolean premium;

    public Template(String title, String id, boolean premium) {
        this.title = title;
        this.id = id;
        this.premium = premium;
    }
}
