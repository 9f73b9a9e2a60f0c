/*
 * Single-method contract for objects that expose their PendingOperation.
 */
package app.state;

import tasks.PendingOperation;

public interface ResultSource{
    PendingOperation getSource();
}
