/*
 * Holds one picture's metadata and bytes as an immutable entry that can travel through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: type, MIME type,
 * description, width, height, colour depth, colour count, then bytes. When copied into a
 * MetadataBuilder only the picture type and bytes are passed on.
 */
package metadata.picture;

import parceling.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.f_2;

import strings.StringUtils;

import platform.Platform;

import java.util.Arrays;

import entries.Entry;
import media.MetadataBuilder;
import media.TrackFormat;

public final class PictureFrame implements Entry {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new ParcelCreator(3);

    public final int pictureType;
    public final byte[] pictureData;
    public final String description;

    public final String mimeType;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;


    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    @Override
    public final TrackFormat getWrappedFormat() {
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares every field, with the bytes compared by content. A null mimeType or description in
     * this object throws NullPointerException instead of returning false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame pictureFrame = (PictureFrame) obj;
        if (this.pictureType == pictureFrame.pictureType && this.mimeType.equals(pictureFrame.mimeType) && this.description.equals(pictureFrame.description) && this.width == pictureFrame.width && this.height == pictureFrame.height && this.colorDepth == pictureFrame.colorDepth && this.colorCount == pictureFrame.colorCount && Arrays.equals(this.pictureData, pictureFrame.pictureData)) {
            return true;
        }
        return false;
    }

    @Override
    public final byte[] getWrappedData() {
        return null;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields equals compares, so equal frames hash alike. The byte-array
        // hash is added after the final multiply by 31 instead of being folded in.
        return Arrays.hashCode(this.pictureData) + ((((f_2.c(f_2.c((this.pictureType + 527) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31 + this.height) * 31 + this.colorDepth) * 31 + this.colorCount) * 31;
    }

    @Override
    public final void populate(MetadataBuilder builder) {
        // Width, height, colour values, MIME type and description are not forwarded.
        builder.setPicture(this.pictureType, this.pictureData);
    }

    @Override
    public final String toString() {
        String mimeType = this.mimeType;
        int capacity = StringUtils.capacityFor(32, mimeType);
        String description = this.description;
        int totalCapacity = StringUtils.capacityFor(capacity, description);
        // Only the MIME type and description appear; the dimensions and bytes are left out.
        return new StringBuilder(totalCapacity).append("Picture: mimeType=").append(mimeType).append(", description=").append(description)
                .toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.colorDepth);
        parcel.writeInt(this.colorCount);
        // Written last, so the reading constructor must read it last.
        parcel.writeByteArray(this.pictureData);
    }

    public PictureFrame(Parcel parcel) {
        this.pictureType = parcel.readInt();
        String readString = parcel.readString();
        int version = Platform.version;
        this.mimeType = readString;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.colorDepth = parcel.readInt();
        this.colorCount = parcel.readInt();
        // createByteArray returns null when a null array was written, so pictureData can be null
        // after a round trip.
        this.pictureData = parcel.createByteArray();
    }
}
