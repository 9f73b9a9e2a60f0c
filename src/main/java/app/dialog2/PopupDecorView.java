/*
 * Content frame for a popup panel that gives its PopupDelegate first say over key and touch
 * events. Keys go to the delegate before normal dispatch. A press that lands more than 5 pixels
 * outside the view closes the delegate's panel 0 and consumes the touch. Background resources load
 * through DrawableLoader.
 */
package app.dialog2;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import resources.DrawableLoader;
import theme.ThemedContext;

public final class PopupDecorView extends ContentFrameLayout{
    public final PopupDelegate delegate;

    public PopupDecorView(PopupDelegate delegate,ThemedContext context){
        super(context,null);
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event){
        // Short-circuits, so the frame's own key handling runs only when the delegate returns
        // false.
        return this.delegate.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event){
        // A touch that starts outside the view's bounds closes the panel
        if(event.getAction()==0
                && (
                (int)event.getX()<-5
                        || (int)event.getY()<-5
                        || (int)event.getX()>this.getWidth()+5
                        || (int)event.getY()>this.getHeight()+5
        )
        ){
            // Only the initial press (action 0, ACTION_DOWN) is tested, so a down at x = -6 closes
            // the panel while a later move to that spot does not.
            this.delegate.closePanel(this.delegate.getPanelState(0),true);
            return true;
        }
        else{
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public final void setBackgroundResource(int resid){
        this.setBackgroundDrawable(DrawableLoader.getDrawable(this.getContext(),resid));
    }
}
