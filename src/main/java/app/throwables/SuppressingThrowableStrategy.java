/*
 * Marks one throwable as suppressed by another after a null check on both, using
 * Throwable.addSuppressed unless SdkVersion.sdkInt is known and below 19, where the inherited
 * strategy handles it.
 */
package app.throwables;

import U3.ThrowableStrategy;
import Z3.Preconditions;

public class SuppressingThrowableStrategy extends ThrowableStrategy {

    @Override
    public final void suppress(final Throwable cause, final Throwable exception) {
        Preconditions.checkNotNullParameter("cause", cause);
        Preconditions.checkNotNullParameter("exception", exception);
        Integer sdkInt = SdkVersion.sdkInt;
        if (sdkInt != null && sdkInt.intValue() < 19) {
            super.suppress(cause, exception);
        } else {
            cause.addSuppressed(exception);
        }
    }
}
