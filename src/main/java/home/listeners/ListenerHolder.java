package home.listeners;

import Z3.ListenerCallback;

import androidx.fragment.app.K_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder {
    public ListenerCallback callback;
    public int kind;
    public Object host;
    public boolean enabled;
    /**
     * Copy-on-write, so iterating the listeners sees a snapshot while others are added or removed.
     */
    public final CopyOnWriteArrayList listeners;

    /**
     * This constructor starts enabled, while the K_2 constructor starts disabled with kind 1.
     */
    public ListenerHolder(Object obj, int i) {
        this(true);
        this.kind = i;
        this.host = obj;
    }

    public ListenerHolder(boolean z) {
        this.enabled = z;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public ListenerHolder(K_2 k) {
        this(false);
        this.kind = 1;
        this.host = k;
    }
}
