/*
 * Immutable code and name pair that writes itself into a Parcel as a framed object, with a
 * Parcelable CREATOR built from M_2.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.M_2;

import parcel.ParcelableBase;
import writer.ParcelWriter;

public final class ParcelableState extends ParcelableBase{
    public static final Parcelable.Creator<ParcelableState> CREATOR = new M_2(8);
    public final String name;
    public final int code;

    public ParcelableState(int code,String name){
        this.name = name;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel dest,int flags){
        // The begin and finish calls bracket the fields, and finishObject receives the start
        // position returned here.
        int start = ParcelWriter.beginObject(dest,20293);
        ParcelWriter.writeString(dest,1,this.name);
        // field 2 is a 4-byte int
        ParcelWriter.writeHeader(dest,2,4);
        dest.writeInt(this.code);
        ParcelWriter.finishObject(dest,start);
    }
}
