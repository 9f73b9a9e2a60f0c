/*
 * Passes target through Interpolation.interpolate with fixed parameters 0.4 and 1.0, ignoring
 * current.
 */
package app.animation;

import app.util.Interpolation;

public final class EaseInterpolator
        extends l2.i {

    @Override
    public final float b(
            float target,
            float current) {
        return Interpolation.interpolate(0.4F, 1.0F, target);
    }
}
