/*
 * Abstract contract where subclasses build an Intent from a Parcelable input and turn a result
 * code plus Intent into a value. getSynchronousResult returns null unless a subclass overrides it.
 */
package app.contract;

import app.result.SynchronousResult;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public abstract class ActivityResultContract {

    public abstract Intent createIntent(Context context, Parcelable input);
    public abstract Object parseResult(int resultCode, Intent intent);

    public SynchronousResult getSynchronousResult(Context context, Parcelable input) {
        return null;
    }

}
