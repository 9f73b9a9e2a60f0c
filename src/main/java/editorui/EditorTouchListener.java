/*
 * Plays a scale animation on the touched view, one on press down and another on release, each
 * loaded afresh from the activity's resources. Returning false leaves the touch unconsumed, so the
 * view's own click handling still runs.
 */
package editorui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.CodeEditorActivity;

/**
 * The press animation of the editor's run and stop buttons; the click still goes through.
 */
public final class EditorTouchListener implements View.OnTouchListener {
    public final CodeEditorActivity activity;
    public final int kind;

    public EditorTouchListener(CodeEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down and up are handled; any other action, such as a cancel or a move, starts no
        // animation.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_up_button));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_home_buttons_down));
        }
        return false;
    }
}
