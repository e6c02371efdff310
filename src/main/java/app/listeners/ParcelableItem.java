package app.listeners;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableItem implements Parcelable {

    public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableCreator(29);
    public final String name;
    public final List tags;
    public long size;

    /**
     * Reads must follow the order of writeToParcel exactly (name, tags, size), or the fields
     * receive each other's data.
     */
    public ParcelableItem(Parcel parcel) {
        this.name = parcel.readString();
        this.tags = parcel.createStringArrayList();
        this.size = parcel.readLong();
    }

    /**
     * size stays 0 until it is set.
     */
    public ParcelableItem(String name, List tags) {
        this.name = name;
        this.tags = tags;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeStringList(this.tags);
        parcel.writeLong(this.size);
    }
}
