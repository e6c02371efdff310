/*
 * Wraps one untyped value and a numeric type code, and acts as whichever of many callbacks or
 * helpers that value suits. Each method casts value to the object it expects, so a method works
 * only on an instance built with a matching value: a multimap store for putValues and
 * toImmutableMultimap, a CountDownLatch for the task listeners, SharedPreferences for
 * clearPreferences, a cache holder for writeTempFile. The int constructor picks a default value by
 * type code, and toString uses the code to choose its text. writeTempFile builds on cacheFileName
 * and getNetworkCacheDir, and putValues builds on createList.
 */
package app.net;

import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import animated.WebpDecoder;

import app.ui.ActionClickListener;
import app.ui.ContentInfoSource;

import appcompat.PanelState;
import appcompat.WindowDelegate;

import billing.QueryResult;

import cache.ImageCache;

import captions.CueTimeline;

import com.android.billingclient.api.SkuDetails;
import com.facebook.animated.webp.WebPImage;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.producers.F_2;
import com.facebook.imagepipeline.producers.V_2;
import com.facebook.imagepipeline.producers.X_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.belnomex.azstickers.AnaSehife;

import common.ExtraMap;
import common.ValueSupplier;

import compat.ContentInfoSupport;
import compat.InsetsHolder;
import compat.InsetsListener;
import compat.InsetsWrapper;
import compat.ViewCompatApi;
import compat.ViewSupport;

import content.ContentHolder;

import coordinator.ChildLayoutParams;

import decoding.DecoderListener;

import effects.RevealAnimator;

import errors.InvalidDataException;
import errors.ParseException;
import errors.SeekException;
import errors.TruncatedDataException;
import errors.UnsupportedFormatException;

import events.Event;

import extractor.PeekableInput;

import files.ContextFiles;

import filters.FrameFilter;

import frames.FrameSource;

import id3.Id3Parser;

import image.DecodedImage;
import image.EncodedPicture;
import image.Quality;

import inject.ContextProvider;

import input.InputContentImpl;

import listeners.ImageListener;
import listeners.ImageListenerWrapper;
import listeners.Transformer;

import maps.MapBuilder;

import media.ParsableBytes;

import memory.BitmapTracker;
import memory.PooledBuffer;
import memory.PooledOutput;

import menu.MenuPresenterCallback;
import menu.MenuTree;

import metadata.MetadataEntries;

import modules.CacheHolder;
import modules.ContextHolder;
import modules.ContextModule;

import multimap.CollectionUtils;
import multimap.EntryChecks;
import multimap.FrozenMultimap;
import multimap.ImmutableMultimaps;
import multimap.MultimapEntrySet;
import multimap.MultimapStore;

import observable.ObservableListener;

import observers.Listener;

import options.DecodeOptions;

import references.ManagedReference;
import references.Releaser;

import request.PictureRequest;

import results.TranscodeResult;

import transcoding.Transcoder;
import transcoding.TranscoderFactory;

import util.ObjectUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Calling a method whose cast does not match the held value throws ClassCastException, so callers
 * must pair each instance with the methods its value supports.
 */
public final class ValueHolder implements ContentInfoSource, InsetsListener, ContextProvider, DecoderListener, Transformer, ContentInfoSupport, CueTimeline, Releaser, F_2, ValueSupplier, MenuPresenterCallback, ObservableListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public static ValueHolder instance;

    /**
     * Fixed at construction; only the int constructor and toString branch on it.
     */
    public final int type;
    /**
     * Mutable payload whose runtime class decides which methods may be called.
     */
    public Object value;

    /**
     * Codes 18, 23, 24 and 25 get a Boolean false, a latch with count one, an insertion-ordered
     * set and a 10-byte scratch buffer. Every other code gets an empty multimap store, so
     * putValues and toImmutableMultimap work with any unlisted code.
     */
    public ValueHolder(int type) {
        this.type = type;
        switch (type) {
            case 18:
                value = Boolean.FALSE;
                return;
            case 23:
                // With a count of one, the first task callback releases any thread waiting on the
                // latch.
                value = new CountDownLatch(1);
                return;
            case 24:
                value = new LinkedHashSet<>();
                return;
            case 25:
                // Ten bytes is exactly one tag header as peeked by readId3Metadata.
                value = new ParsableBytes(10);
                return;
            default:
                value = MultimapStore.create();
                return;
        }
    }

    /**
     * The boolean is never read and only selects this overload; value stays null until assigned,
     * so any method that dereferences it throws before then.
     */
    public ValueHolder(int type, boolean simple) {
        this.type = type;
    }

    public ValueHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    public ValueHolder(ImageListener listener) {
        type = 11;
        value = new ImageListenerWrapper(listener);
    }

    /**
     * Together with getEventTime and getNextEventTimeIndex this presents exactly one event time,
     * 0, with no later index.
     */
    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    /**
     * Keeps the private preferences and uses a marker file in the no-backup directory to detect a
     * restore: the marker is not backed up, so after a restore it is missing while preferences
     * already hold entries, and those entries are cleared. On a fresh install the marker is also
     * missing but preferences are empty, so nothing is cleared.
     */
    public ValueHolder(Context context) {
        type = 21;
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        value = prefs;
        File noBackupFolder = ContextFiles.noBackupFilesDir(context);
        File file = new File(noBackupFolder, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    // Reads under the same lock that the synchronized clearPreferences takes.
                    synchronized (this) {
                        empty = prefs.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // The failure is only logged at debug level; with no marker created, the same
                // check runs again on the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG))
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    /**
     * API 25 and later get the InputContentImpl value; older versions fall back to ContentHolder.
     */
    public ValueHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        type = 13;
        value = Build.VERSION.SDK_INT >= 25
                ? new InputContentImpl(contentUri, clipDescription, linkUri)
                : new ContentHolder(contentUri, clipDescription, linkUri, 14);
    }

    public ValueHolder(ContentInfo info) {
        this.type = 12;
        // getClass throws NullPointerException for a null info before anything is stored.
        info.getClass();
        value = info;
    }

    /**
     * The pattern removes every run of non-word characters, so key "a/b c" with ZIP and isTemp
     * true gives the prefix followed by abc.temp.zip, and abc.zip without isTemp. Keys that differ
     * only in such characters map to the same name.
     */
    public static String cacheFileName(String cacheKey, FileExtension extension, boolean isTemp) {
        String cleanKey = cacheKey.replaceAll("\\W+", "");
        return "lottie_cache_" + cleanKey + (isTemp ? ".temp" + extension.toString() : extension.toString());
    }

    public ValueHolder putValuesFluent(Iterable iterable, Object key) {
        putValues(iterable, key);
        return this;
    }

    /**
     * An empty varargs call reaches putValues with no elements, so no key is created.
     */
    public void putVarargs(String key, Object... values) {
        putValues(Arrays.asList(values), key);
    }

    /**
     * Appends to the key's existing collection when there is one; otherwise it fills a list from
     * createList and stores it only if the iterable had at least one element, so no empty list is
     * stored for a new key. Each element goes through EntryChecks.checkEntryNotNull with its key
     * first: if that throws, elements already added to an existing collection stay, while a new
     * list is never stored.
     */
    public ValueHolder putValues(Iterable iterable, Object key) {
        MultimapStore delegate = (MultimapStore) this.value;
        Collection existing = (Collection)delegate.get(key);
        Iterator iterator = iterable.iterator();
        if (existing != null) {
            while (iterator.hasNext()) {
                Object value = iterator.next();
                EntryChecks.checkEntryNotNull(key, value);
                existing.add(value);
            }
            return this;
        } else {
            if (!iterator.hasNext()) {
                return this;
            } else {
                Collection newList = this.createList();
                while (iterator.hasNext()) {
                    Object value = iterator.next();
                    EntryChecks.checkEntryNotNull(key, value);
                    newList.add(value);
                }
                delegate.put(key, newList);
                return this;
            }
        }
    }

    /**
     * Copies the stream into a temp-named file in the network cache directory 1024 bytes at a
     * time, replacing any file of that name. The try-with-resources closes the file and the outer
     * finally closes the input stream even when reading or writing fails, so the caller must not
     * use stream afterwards.
     */
    public File writeTempFile(String key, InputStream stream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(key, extension, true);
        File cacheDir = getNetworkCacheDir();
        File file = new File(cacheDir, fileName);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = stream.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    /**
     * Looks up, by linear search over the delegate's panels, the panel whose menu is the root of
     * the closing menu; a null panel array counts as empty, and with no match nothing happens. For
     * a submenu it calls callOnPanelClosed and then closePanel with true; for a root menu it
     * passes allMenusAreClosing through.
     */
    @Override
    public final void onCloseMenu(MenuTree menuBuilder, boolean allMenusAreClosing) {
        int index;
        MenuTree rootMenu = menuBuilder.getRootMenu();
        boolean isSubMenu = rootMenu != menuBuilder;
        if (!isSubMenu) {
            rootMenu = menuBuilder;
        }
        WindowDelegate appCompatDelegate = (WindowDelegate) this.value;
        PanelState[] panelStates = appCompatDelegate.panels;
        int n = panelStates != null ? panelStates.length : 0;
        index = 0;

        PanelState panel;
        while (true) {
            if (index >= n) {
                panel = null;
                break;
            }

            panel = panelStates[index];
            if (panel != null && panel.menu == rootMenu) {
                break;
            }

            ++index;
        }

        if (panel != null) {
            if (isSubMenu) {
                appCompatDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                appCompatDelegate.closePanel(panel, true);
            } else {
                appCompatDelegate.closePanel(panel, allMenusAreClosing);
            }
        }

    }

    /**
     * getClip, getFlags, getSource and getWrapped all require the ContentInfo stored by the
     * type-12 constructor.
     */
    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public final void onEventStarted(Object event) {
        ImageListener listener = (ImageListener) this.value;
        Event request = (Event) event;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    /**
     * The finally recycles the bitmap even if the tracker's release throws, so the bitmap must not
     * be used after this call.
     */
    @Override
    public final void release(Object o) {
        Bitmap bitmap = (Bitmap)o;

        try {
            BitmapTracker bitmapTracker = (BitmapTracker) this.value;
            bitmapTracker.release(bitmap);
        } finally {
            bitmap.recycle();
        }

    }

    /**
     * Transcodes one encoded image using the fields of the held X_2: it picks a transcoder for the
     * parsed format, writes the result into a pooled output stream with the request's rotation,
     * wraps it as a new EncodedPicture and hands it to consumer.g. Around this it calls d.f before
     * transcoding, d.d after success and d.h with the exception on failure, each with the same
     * producer name.
     */
    @Override
    public final void f(EncodedPicture encodedImage, int status) {
        X_2 transformer = (X_2) this.value;
        TranscoderFactory transcoderFactory = transformer.d;
        encodedImage.parseMetadataIfNeeded();
        Transcoder transcoder = transcoderFactory.createImageTranscoder(encodedImage.imageFormat, transformer.c);
        // fails fast when no transcoder is available for the format
        transcoder.getClass();
        com.facebook.imagepipeline.producers.c_2 consumer = transformer.b;
        V_2 producerContext = transformer.e;
        com.facebook.imagepipeline.producers.d_2 baseContext = (com.facebook.imagepipeline.producers.d_2) producerContext;
        baseContext.d.f(producerContext, "ResizeAndRotateProducer");
        PictureRequest request = baseContext.a;
        PooledOutput output = transformer.h.b.newOutputStream();
        ExtraMap extraMap = null;
        try {
            TranscodeResult transcodeResult = transcoder.transcode(encodedImage, output, request.rotation);
            int transcodeStatus = transcodeResult.status;
            // Status 2 throws, which sends control to the catch below; the outer finally still
            // closes the output stream.
            if (transcodeStatus == 2) {
                throw new RuntimeException("Error while transcoding the image");
            }
            // Assigned before the later steps so that a failure after this point passes the map to
            // d.h; it stays null if transcoding fails first.
            extraMap = transformer.m(encodedImage, transcodeResult, transcoder.getIdentifier());
            ManagedReference outputRef = ManagedReference.of(output.toReference());
            try {
                EncodedPicture result = new EncodedPicture(outputRef);
                result.imageFormat = com.facebook.imageformat.b_2.a;
                try {
                    result.parseMetadata();
                    baseContext.d.d(producerContext, "ResizeAndRotateProducer", extraMap);
                    // Any transcode status other than 1 sets bit 0x10 on the passed status:
                    // incoming 1 with transcode status 0 becomes 17.
                    if (transcodeStatus != 1) {
                        status |= 0x10;
                    }
                    consumer.g(status, result);
                } finally {
                    // Resources close innermost first: this picture, then the output reference,
                    // then the output stream in the outermost finally, which runs on both paths.
                    EncodedPicture.closeSafely(result);
                }
            } finally {
                ManagedReference.closeSafely(outputRef);
            }
        } catch (Exception e) {
            baseContext.d.h(producerContext, "ResizeAndRotateProducer", e, extraMap);
            // The consumer receives the exception only when the static check c_2.a accepts the
            // incoming status.
            if (com.facebook.imagepipeline.producers.c_2.a(status)) {
                consumer.e(e);
            }
        } finally {
            output.close();
        }
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public final Object get() {
        return this.value;
    }

    /**
     * Creates the factory's decoder on first use and stores it back on the factory, so later calls
     * reuse it. Throws UnsupportedOperationException while the static animatedDecoder is null. The
     * reference from cloneOrNull is null-checked by getClass and closed in the finally; the
     * buffer's byte buffer goes to WebPImage.b when present, otherwise its native pointer and
     * length go to WebPImage.c.
     */
    @Override
    public final DecodedImage decode(EncodedPicture encodedImage, int length, Quality quality, DecodeOptions imageDecodeOptions) {
        AnimatedFactoryV2Impl animatedFactory = (AnimatedFactoryV2Impl) this.value;
        if (animatedFactory.e == null) {
            animatedFactory.e = new WebpDecoder();
        }

        WebpDecoder webpDecoder = animatedFactory.e;
        Bitmap.Config bitmapConfig = imageDecodeOptions.bitmapConfig;
        webpDecoder.getClass();
        if (WebpDecoder.animatedDecoder == null) {
            throw new UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module");
        }

        ManagedReference ref = ManagedReference.cloneOrNull(encodedImage.reference);
        ref.getClass();

        DecodedImage image;
        try {
            PooledBuffer buffer = (PooledBuffer) ref.get();
            WebPImage webPImage = buffer.byteBuffer() != null ? WebPImage.b(buffer.byteBuffer(), imageDecodeOptions) : WebPImage.c(buffer.nativePointer(), buffer.length(), imageDecodeOptions);
            image = WebpDecoder.createImage(imageDecodeOptions, webPImage);
        } finally {
            ManagedReference.closeSafely(ref);
        }

        return image;
    }

    @Override
    public final long getEventTime(int index) {
        return 0L;
    }

    @Override
    public final void onEventUpdated(Object event) {
        ImageListener listener = (ImageListener) this.value;
        Event request = (Event) event;
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * Only a root menu reaches the window callback, and only when the delegate has an action bar,
     * the window has a callback and the delegate is not destroyed; true is returned in every case.
     */
    @Override
    public final boolean onOpenSubMenu(MenuTree subMenu) {
        if (subMenu == subMenu.getRootMenu()) {
            WindowDelegate windowDelegate = (WindowDelegate) this.value;
            if (windowDelegate.hasActionBar) {
                Window.Callback windowCallback = windowDelegate.window.getCallback();
                if (windowCallback != null && !windowDelegate.destroyed) {
                    windowCallback.onMenuOpened(108, subMenu);
                }
            }
        }

        return true;
    }

    /**
     * Insets equal to the last ones stored are returned untouched with no layout request. New
     * insets are stored, and children that fit system windows and have a behavior receive them in
     * child order; each behavior may replace them, and the final value is what this method
     * returns.
     */
    @Override
    public final InsetsWrapper onApplyInsets(View view, InsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
        if (!ObjectUtils.equal(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean drawBackground = insets.topInset() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawBackground;
            // Drawing is skipped only with neither status-bar background nor view background: top
            // inset 0 and no background gives willNotDraw true, while a top inset of 24 always
            // enables drawing.
            coordinatorLayout.setWillNotDraw(!drawBackground && coordinatorLayout.getBackground() == null);
            InsetsHolder impl = insets.impl;
            if (!impl.isConsumed()) {
                int index = 0;

                for (int childCount = coordinatorLayout.getChildCount(); index < childCount; ++index) {
                    View child = coordinatorLayout.getChildAt(index);
                    WeakHashMap animators = ViewSupport.animatorMap;
                    ChildLayoutParams params = (ChildLayoutParams) child.getLayoutParams();
                    if (ViewCompatApi.fitsSystemWindows(child) && params.behavior != null) {
                        // The child's behavior may apply or consume the insets; none go on once consumed.
                        insets = params.behavior.onApplyWindowInsets(coordinatorLayout, child, insets);
                        impl = insets.impl;
                        if (impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }

            // Runs only when the insets changed, so repeated identical insets cause no layout
            // pass.
            coordinatorLayout.requestLayout();
        }

        return insets;
    }

    @Override
    public final void onEventFinished(Object event) {
        ImageListener listener = (ImageListener) this.value;
        Event request = (Event) event;
    }

    /**
     * Success, failure and cancellation each count the type-23 latch down, so a waiting thread
     * wakes on whichever outcome comes first; with a count of one, later calls have no further
     * effect.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * An empty store gives the shared EMPTY multimap. Otherwise each key's values pass through
     * CollectionUtils.copyOf, keys whose result is empty are dropped, and size totals the values
     * kept: a→[1, 2] and b→[] give one key and size 2. The entry set must be a MultimapEntrySet
     * for the cast to succeed.
     */
    public FrozenMultimap toImmutableMultimap() {
        Set set = ((MultimapStore) this.value).entrySet();
        FrozenMultimap result;
        if (set.isEmpty()) {
            result = ImmutableMultimaps.EMPTY;
        } else {
            MultimapEntrySet entries = (MultimapEntrySet)set;
            MapBuilder builder = new MapBuilder(entries.map.size());
            int size = 0;
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                Object key = entry.getKey();
                Collection values = (Collection)entry.getValue();
                AbstractCollection copy = CollectionUtils.copyOf(values);
                if (!copy.isEmpty()) {
                    builder.put(key, copy);
                    size += copy.size();
                }
            }

            result = new FrozenMultimap(builder.build(), size);
        }

        return result;
    }

    /**
     * Synchronized on this, the same lock clearPreferences uses; expects the type-24 set.
     */
    public synchronized void removeListener(Listener listener) {
        LinkedHashSet set = (LinkedHashSet) this.value;
        set.remove(listener);
    }

    public synchronized void clearPreferences() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.value;
        // commit writes synchronously on the calling thread, and its success result is ignored.
        sharedPreferences.edit().clear().commit();
    }

    public ManagedReference getImageAt(int position) {
        FrameSource frameSource = (FrameSource) this.value;
        ImageCache frameCache = (ImageCache) frameSource.cache;

        // The position is passed unchanged to the frame source's cache.
        return frameCache.getFrame(position);
    }

    @Override
    public final String toString() {
        String description;
        // Only type 12 gets the ContentInfoCompat text around value; every other code falls back
        // to Object.toString.
        switch (this.type) {
            case 12:
                description = "ContentInfoCompat{" + this.value + "}";
                break;
            default:
                description = super.toString();
        }

        return description;
    }

    /**
     * timeUs is ignored, so the same held list is returned for any time.
     */
    @Override
    public List getCues(long timeUs) {
        return (List) this.value;
    }

    /**
     * Supplies the collection putValues creates for a new key; an ArrayList keeps duplicates and
     * insertion order.
     */
    public Collection createList() {
        return new ArrayList();
    }

    /**
     * Cancels the hide animation first so a running hide does not continue; prepare and the show
     * animation run only when the view's visibility equals 4, so for any other visibility the call
     * just cancels the hide.
     */
    public void showAndAnimate() {
        RevealAnimator revealAnimator = (RevealAnimator) this.value;
        ((AnimatorSet)revealAnimator.hideSet).cancel();
        View view = (View)revealAnimator.view;
        if (view.getVisibility() == 4) {
            view.setVisibility(0);
            revealAnimator.prepare();
            ((AnimatorSet)revealAnimator.showSet).start();
        }

    }

    /**
     * A plain file holding the directory's name is deleted first so that mkdirs can create the
     * directory in its place.
     */
    public File getNetworkCacheDir() {
        CacheHolder cacheHolder = (CacheHolder) this.value;
        File file = new File(cacheHolder.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }

        if (!file.exists()) {
            file.mkdirs();
        }

        return file;
    }

    /**
     * Handles only response code 0. For each returned product whose productId, read from sku.b,
     * equals the one held by the AnaSehife value, the buy button gets a new ActionClickListener
     * carrying this holder and that product; with several matches the last one stays, since each
     * call replaces the listener.
     */
    public void onSkuDetailsResponse(QueryResult queryResult, ArrayList productDetails) {
        if (queryResult.responseCode == 0) {
            Iterator iterator = productDetails.iterator();

            while(iterator.hasNext()) {
                SkuDetails sku = (SkuDetails)iterator.next();
                String productId = sku.b.optString("productId");

                AnaSehife ctx = (AnaSehife) this.value;
                if (productId.equals(ctx.productId)) {
                    ctx.buyButton.setOnClickListener(new ActionClickListener(this, sku, 1));
                }
            }
        }
    }

    /**
     * Builds a new ContextHolder on every call; a null context throws NullPointerException instead
     * of being returned.
     */
    @Override
    public Object provide() {
        Context applicationContext = ((ContextModule) (ContextProvider) this.value).source.context;
        if (applicationContext == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new ContextHolder(applicationContext);
    }

    /**
     * Walks consecutive tags at the start of the input by peeking 10-byte headers into the scratch
     * buffer, stopping at end of input or at the first header without the marker. Only the first
     * tag is copied and parsed; later ones are skipped by advancing the peek position. Returns
     * null when no tag is found.
     */
    public MetadataEntries readId3Metadata(PeekableInput input, FrameFilter frameFilter) throws ParseException, TruncatedDataException, InvalidDataException, UnsupportedFormatException, SeekException, EOFException, InterruptedIOException {
        ParsableBytes scratch = (ParsableBytes) this.value;
        MetadataEntries metadata = null;
        int peekedId3Bytes = 0;
        while (true) {
            try {
                input.peekFully((byte[]) scratch.data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag marker
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            // The marker's 3 bytes, 3 skipped bytes and this 4-byte length make up the 10-byte
            // header, which the length excludes: a frames length of 1000 gives tagLength 1010.
            int framesLength = scratch.readSynchSafeInt();
            int tagLength = framesLength + 10;
            if (metadata == null) {
                byte[] tagData = new byte[tagLength];
                // Copies the already peeked header so the parser sees the whole tag from offset 0,
                // with only the frames still to peek.
                System.arraycopy((byte[]) scratch.data, 0, tagData, 0, 10);
                input.peekFully(tagData, 10, framesLength, false);
                metadata = new Id3Parser(frameFilter).parse(tagLength, tagData);
            } else {
                input.advancePeekPosition(framesLength, false);
            }
            // Totals all tags seen: tags of 1010 and 50 bytes give 1060.
            peekedId3Bytes += tagLength;
        }
        // Resets the peek position and moves it past every tag found, so the next peek starts
        // right after them.
        input.peekBufferPosition = 0;
        input.advancePeekPosition(peekedId3Bytes, false);
        return metadata;
    }
}
