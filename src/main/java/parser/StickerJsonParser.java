/*
 * Turns the JSON stream into StickerPack objects through three nested readers that share one
 * JsonReader. parseStickerPacks walks the top object and hands each array element to
 * readStickerPack, which hands its stickers array to readStickers. Each method expects the reader
 * to sit at the start of its value and leaves it just past that value, so they only work when
 * called in this nesting. Keys that none of them knows are passed over with skipValue, which keeps
 * the stream in step.
 */
package parser;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ParcelableItem;
import app.listeners.StickerPack;

/**
 * Reads assets/contents.json: the store links at the top, then "sticker_packs", each with its
 * "stickers". The store links are copied into every pack.
 */
public final class StickerJsonParser {

    /**
     * Returns an empty list when the object has no sticker_packs key. A missing link key leaves
     * that link null in every pack.
     */
    public static ArrayList<StickerPack> parseStickerPacks(JsonReader reader) throws IOException {
        ArrayList<StickerPack> packs = new ArrayList<>();
        String playStoreLink = null;
        String iosAppLink = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if ("android_play_store_link".equals(key)) {
                playStoreLink = reader.nextString();
            } else if ("ios_app_store_link".equals(key)) {
                iosAppLink = reader.nextString();
            } else if ("sticker_packs".equals(key)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    packs.add(readStickerPack(reader));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The links are copied only after the whole object has been read, so their place in the
        // file does not matter: a play store link written after sticker_packs still reaches every
        // pack.
        for (StickerPack pack : packs) {
            pack.playStoreLink = playStoreLink;
            pack.iosAppLink = iosAppLink;
        }
        return packs;
    }

    /**
     * Missing text keys stay null, except image_data_version, which falls back to an empty string.
     * Missing flags stay false, and a missing stickers key gives an empty list. If a key appears
     * twice, its last value wins.
     */
    public static StickerPack readStickerPack(JsonReader reader) throws IOException {
        reader.beginObject();
        String identifier = null, name = null, publisher = null, trayImage = null, email = null, website = null;
        String privacyPolicy = null, licenseAgreement = null, imageDataVersion = "", telegramLink = null;
        boolean avoidCache = false, animated = false;
        List<ParcelableItem> stickers = new ArrayList<>();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "identifier": identifier = reader.nextString(); break;
                case "name": name = reader.nextString(); break;
                case "publisher": publisher = reader.nextString(); break;
                case "tray_image_file": trayImage = reader.nextString(); break;
                case "publisher_email": email = reader.nextString(); break;
                case "publisher_website": website = reader.nextString(); break;
                case "privacy_policy_website": privacyPolicy = reader.nextString(); break;
                case "license_agreement_website": licenseAgreement = reader.nextString(); break;
                case "image_data_version": imageDataVersion = reader.nextString(); break;
                case "avoid_cache": avoidCache = reader.nextBoolean(); break;
                case "animated_sticker_pack": animated = reader.nextBoolean(); break;
                case "link_tlgrm": telegramLink = reader.nextString(); break;
                case "stickers": stickers = readStickers(reader); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        // The constructor takes telegramLink before animated, which is a different order from the
        // case list above.
        StickerPack pack = new StickerPack(identifier, name, publisher, trayImage, email, website, privacyPolicy,
                licenseAgreement, imageDataVersion, avoidCache, telegramLink, animated);
        pack.stickers = stickers;
        return pack;
    }

    /**
     * Reads the array in file order, making one ParcelableItem per object. A sticker without
     * image_file gets null for its image file, and one without emojis gets an empty list.
     */
    public static List<ParcelableItem> readStickers(JsonReader reader) throws IOException {
        List<ParcelableItem> stickers = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();
            String imageFile = null;
            // A new list is made for every sticker, so no two stickers share an emoji list.
            List<String> emojis = new ArrayList<>();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if ("image_file".equals(key)) {
                    imageFile = reader.nextString();
                } else if ("emojis".equals(key)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        emojis.add(reader.nextString());
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            stickers.add(new ParcelableItem(imageFile, emojis));
        }
        reader.endArray();
        return stickers;
    }
}
