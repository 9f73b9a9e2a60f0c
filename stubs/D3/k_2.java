/* Stand-in for Play Billing (not served): an immutable list of one element. */
package D3;

import java.util.AbstractList;

public final class k_2 extends AbstractList<Object> {
    private final Object element;

    public k_2(Object element) {
        this.element = element;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
