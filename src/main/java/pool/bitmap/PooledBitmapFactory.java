/*
 * Creates bitmaps by reusing one taken from a BitmapPool. It works out the byte size from width,
 * height and the config's bytes per pixel, fetches a pooled bitmap of that size and checks its
 * allocation is large enough. It then reconfigures the bitmap in place and wraps it in a
 * ResourceReference tied to the pool and the TaskSource held in options.
 */
package pool.bitmap;

import tasks.TaskSource;

import core.ObjectPool;

import app.net.ValueHolder;

import components.BitmapPool;

import pooling.Pool;

import references.ResourceReference;

import android.graphics.Bitmap;

public final class PooledBitmapFactory extends BitmapFactory {
    public final ValueHolder options;

    public final BitmapPool pool;

    public PooledBitmapFactory(BitmapPool pool, ValueHolder options) {
        this.pool = pool;
        this.options = options;
    }

    @Override
    public final ResourceReference create(int width, int height, Bitmap.Config config) {
        ObjectPool decoderInfo = com.facebook.imageutils.b_2.a;
        int dimensions = width * height;
        int bytesInBitmap;
        // Config cases 1 to 6 give 4, 1, 2, 2, 8 and 4 bytes per pixel, and any other config
        // throws UnsupportedOperationException. For example 100 by 50 under case 1 needs 4 × 5000
        // = 20000 bytes. width * height is plain int arithmetic, so very large sizes can overflow.
        switch (com.facebook.imageutils.a_2.$SwitchMap$android$graphics$Bitmap$Config[config.ordinal()]) {
            case 1:
                bytesInBitmap = 4;
                break;
            case 2:
                bytesInBitmap = 1;
                break;
            case 3:
                bytesInBitmap = 2;
                break;
            case 4:
                bytesInBitmap = 2;
                break;
            case 5:
                bytesInBitmap = 8;
                break;
            case 6:
                bytesInBitmap = 4;
                break;
            default:
                throw new UnsupportedOperationException("The provided Bitmap.Config is not supported");
        }
        int bytesPerDimensions = bytesInBitmap * dimensions;

        Pool usePool = pool;
        Bitmap reuseBitmap = (Bitmap) usePool.get(bytesPerDimensions);
        // The pooled bitmap may have a larger allocation than requested; it only has to be at
        // least the required size.
        int availableToReuse = reuseBitmap.getAllocationByteCount();

        int bytesRequired;
        // Uses the same table as above, so bytesRequired * dimensions equals the size requested
        // from the pool.
        switch (com.facebook.imageutils.a_2.$SwitchMap$android$graphics$Bitmap$Config[config.ordinal()]) {
            case 1:
                bytesRequired = 4;
                break;
            case 2:
                bytesRequired = 1;
                break;
            case 3:
                bytesRequired = 2;
                break;
            case 4:
                bytesRequired = 2;
                break;
            case 5:
                bytesRequired = 8;
                break;
            case 6:
                bytesRequired = 4;
                break;
            default:
                throw new UnsupportedOperationException("The provided Bitmap.Config is not supported");
        }
        // A pooled bitmap smaller than needed is rejected with IllegalArgumentException before
        // reconfigure is called.
        if (availableToReuse < bytesRequired * dimensions) {
            throw new IllegalArgumentException();
        } else {
            reuseBitmap.reconfigure(width, height, config);
            // The pool is passed along so the bitmap can go back to it when the reference is
            // released.
            return ResourceReference.of(reuseBitmap, usePool, (TaskSource) options.value);
        }
    }
}
