package app.viewmodel;

import app.checks.NullChecks;

public final class MutableCreationExtras extends CreationExtrasBase {

    // Starts from empty extras; the argument is not read
    public MutableCreationExtras(int defaultMask) {
        this(EmptyCreationExtras.INSTANCE);
    }

    /**
     * Starts with every entry of the map in initialExtras.
     */
    public MutableCreationExtras(CreationExtrasBase initialExtras) {

        NullChecks.checkNotNull("initialExtras", initialExtras);
        this.map.putAll(initialExtras.map);

    }

}
