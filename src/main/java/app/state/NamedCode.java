/*
 * Immutable pair of an integer code and its name.
 */
package app.state;

public final class NamedCode{
    public final String name;
    public final int code;

    public NamedCode(int code,String name){
        this.name = name;
        this.code = code;
    }
}
