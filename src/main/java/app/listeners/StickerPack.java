/*
 * Holds one sticker pack's metadata and its sticker list, and lets the pack travel between
 * activities inside an Intent. The twelve final fields are set once through the constructor.
 * playStoreLink, iosAppLink, stickers, size and added stay mutable so they can be filled after
 * construction. The Parcel constructor and writeToParcel share one fixed field order, and CREATOR
 * rebuilds packs from that stream.
 */
package app.listeners;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker pack as contents.json describes it. size and added are filled in later: size by the
 * loader (sum of the sticker files), added by StickerTask.
 */
public final class StickerPack implements Parcelable {

    /**
     * The Parcelable framework looks this field up by name when it rebuilds a StickerPack from a
     * Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<StickerPack> CREATOR = new ParcelableCreator(0);
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImage;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    public final String imageDataVersion;
    public final boolean willNotCacheStickers;
    public final String telegramLink;
    public final boolean animated;
    /**
     * The constructor does not take these two links; the loader sets them from cursor columns 4
     * and 5 after it builds the pack.
     */
    public String playStoreLink;
    public String iosAppLink;
    /**
     * Null until the loader assigns it. writeTypedList accepts a null list and
     * createTypedArrayList then returns null, so a pack parcelled before loading comes back with
     * no sticker list.
     */
    public List<ParcelableItem> stickers;
    /**
     * Total bytes of all sticker files. The loader builds it with +=, so it starts from 0 and is
     * only correct if each sticker is added once.
     */
    public long size;
    public boolean added;

    public StickerPack(String identifier, String name, String publisher, String trayImage, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite,
                       String imageDataVersion, boolean willNotCacheStickers, String telegramLink, boolean animated) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImage = trayImage;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.willNotCacheStickers = willNotCacheStickers;
        this.telegramLink = telegramLink;
        this.animated = animated;
    }

    /**
     * Reads must follow the order of writeToParcel exactly.
     */
    public StickerPack(Parcel parcel) {
        this.identifier = parcel.readString();
        this.name = parcel.readString();
        this.publisher = parcel.readString();
        this.trayImage = parcel.readString();
        this.publisherEmail = parcel.readString();
        this.publisherWebsite = parcel.readString();
        this.privacyPolicyWebsite = parcel.readString();
        this.licenseAgreementWebsite = parcel.readString();
        this.imageDataVersion = parcel.readString();
        // Each boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        this.willNotCacheStickers = parcel.readByte() != 0;
        this.telegramLink = parcel.readString();
        this.animated = parcel.readByte() != 0;
        this.playStoreLink = parcel.readString();
        this.iosAppLink = parcel.readString();
        // Each sticker is rebuilt through ParcelableItem's own CREATOR, which matches
        // writeTypedList on the write side.
        this.stickers = parcel.createTypedArrayList(ParcelableItem.CREATOR);
        this.size = parcel.readLong();
        this.added = parcel.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.identifier);
        parcel.writeString(this.name);
        parcel.writeString(this.publisher);
        parcel.writeString(this.trayImage);
        parcel.writeString(this.publisherEmail);
        parcel.writeString(this.publisherWebsite);
        parcel.writeString(this.privacyPolicyWebsite);
        parcel.writeString(this.licenseAgreementWebsite);
        parcel.writeString(this.imageDataVersion);
        parcel.writeByte((byte) (this.willNotCacheStickers ? 1 : 0));
        parcel.writeString(this.telegramLink);
        parcel.writeByte((byte) (this.animated ? 1 : 0));
        parcel.writeString(this.playStoreLink);
        parcel.writeString(this.iosAppLink);
        parcel.writeTypedList(this.stickers);
        parcel.writeLong(this.size);
        parcel.writeByte((byte) (this.added ? 1 : 0));
    }
}
