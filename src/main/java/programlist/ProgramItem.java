/*
 * Holds the plain data for one program row. The full constructor defaults subtitle to empty and
 * locked to false; the empty one leaves every field at its Java default.
 */
package programlist;

public final class ProgramItem {
    public String author;
    public String codeLink;
    public int id;
    public boolean locked;
    public String subtitle;
    public String title;
    public int type;

    public ProgramItem() {
    }

    public ProgramItem(int id, int type, String title, String author, String codeLink) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.codeLink = codeLink;
        this.subtitle = "";
        this.locked = false;
        this.type = type;
    }
}
