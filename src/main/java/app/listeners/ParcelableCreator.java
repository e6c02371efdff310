package app.listeners;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator serves two types, chosen by kind: 0 builds StickerPack, any other value builds
 * ParcelableItem. Both methods must map kind the same way.
 */
public final class ParcelableCreator implements Parcelable.Creator
{
    public final int kind;

    public ParcelableCreator(final int kind)
    {
        this.kind = kind;
    }

    @Override // android.os.Parcelable$Creator
    public final Object createFromParcel(final Parcel parcel)
    {
        switch (kind)
        {
            case 0:
                return new StickerPack(parcel);
            default:
                return new ParcelableItem(parcel);
        }
    }

    @Override // android.os.Parcelable$Creator
    public final Object[] newArray(final int size)
    {
        switch (kind)
        {
            case 0:
                return new StickerPack[size];
            default:
                return new ParcelableItem[size];
        }
    }
}
