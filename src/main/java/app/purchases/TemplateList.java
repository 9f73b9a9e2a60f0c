package app.purchases;

import java.util.List;

/**
 * The Pro features the user has bought one by one.
 */
public final class TemplateList {
    public List items;
}
