/*
 * Abstract source of bitmap references built from width, height and config.
 */
package pool.bitmap;

import android.graphics.Bitmap;

import references.ResourceReference;

public abstract class BitmapFactory {
    public abstract ResourceReference create(int width, int height, Bitmap.Config config);
}
