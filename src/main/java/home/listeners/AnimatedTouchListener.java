/*
 * Touch listener whose kind number, fixed at construction, picks how the untyped target is cast
 * and used. Kinds 0, 2 and 3 play a press animation on ACTION_DOWN and a release animation on
 * ACTION_UP on the touched view, loading both with the target activity as context. Kind 1 hands
 * the event to RunPythonCodeActivity.onButtonTouch and returns its result, and kind 4 turns a
 * release into a click on a TemplateViewHolder's itemView. Each kind must be paired with its
 * matching target type, or the cast throws ClassCastException.
 */
package home.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calraren.pythonide.HomeActivity;
import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.run_python_code.RunPythonCodeActivity;
import com.calraren.pythonide.help.HelpActivity;
import com.calraren.pythonide.home_section.code_projects.ViewCodeProjectActivity;

import app.template.TemplateViewHolder;

public final class AnimatedTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * HomeActivity for kind 0, RunPythonCodeActivity for 1, HelpActivity for 2,
     * ViewCodeProjectActivity for 3, TemplateViewHolder for 4.
     */
    public final Object target;

    public AnimatedTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                HomeActivity activity = (HomeActivity) target;
                // Both animations are loaded on every touch event, including moves that start
                // neither of them.
                Animation pressAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_up_button);
                Animation releaseAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_home_buttons_down);
                // The first animation plays on press and the second on release.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.startAnimation(pressAnimation);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.startAnimation(releaseAnimation);
                }
                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still runs after the animation starts.
                return false;
            }
            case 1:
                return RunPythonCodeActivity.onButtonTouch((RunPythonCodeActivity) target, view, motionEvent);
            case 2: {
                HelpActivity activity = (HelpActivity) target;
                Animation pressAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_up_button);
                Animation releaseAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_home_buttons_down);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.startAnimation(pressAnimation);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.startAnimation(releaseAnimation);
                }
                return false;
            }
            case 3: {
                ViewCodeProjectActivity activity = (ViewCodeProjectActivity) target;
                Animation pressAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_up_button);
                Animation releaseAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale_home_buttons_down);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.startAnimation(pressAnimation);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.startAnimation(releaseAnimation);
                }
                return false;
            }
            case 4:
                // Only the release triggers performClick, so a gesture ending in ACTION_CANCEL
                // produces no click.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ((TemplateViewHolder) target).itemView.performClick();
                }
                return false;
            // Any other kind ignores the event and leaves it to the view.
            default:
                return false;
        }
    }
}
