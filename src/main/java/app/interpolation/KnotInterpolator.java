/*
 * Interpolator that maps input in [0, 1] through evenly spaced knot values and clamps input
 * outside that range. It needs at least two knots.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import com.google.android.gms.internal.play_billing.y1_2;

public abstract class KnotInterpolator implements Interpolator {
    public final float[] knots;
    public final float step;


    public KnotInterpolator(float[] knots) {

        this.knots = knots;
        // Example: 5 knots give a step of 0.25 between knot positions.
        this.step = 1.0F / (float) (knots.length - 1);

    }

    @Override
    public final float getInterpolation(float input) {

        if (input >= 1.0F) {

            return 1.0F;

        } else if (input <= 0.0F) {

            return 0.0F;

        } else {

            // With 5 knots and input 0.6, the index is 2, the segment starts at 0.5 and progress
            // is 0.4. Clamping to length-2 keeps knotIndex+1 in range.
            int knotIndex = Math.min((int) ((float) (this.knots.length - 1) * input), this.knots.length - 2);
            float previousKnotX = (float) knotIndex * this.step;
            float progress = (input - previousKnotX) / this.step;
            float startValue = this.knots[knotIndex];
            float endValue = this.knots[knotIndex + 1];
            // y1_2.c receives the end value, the start value, the progress and the start value
            // again.
            return y1_2.c(endValue, startValue, progress, startValue);

        }

    }

}
