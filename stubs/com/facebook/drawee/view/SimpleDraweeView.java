// Stand-in for Fresco's SimpleDraweeView: an ImageView that decodes the image at its URI (through the
// content resolver) and shows it; when the URI cannot be read, the image shown before stays.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

import java.io.IOException;
import java.io.InputStream;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        // Decoded at once on the calling thread, and only content, file and resource URIs open
        // here; Fresco loads in the background and also fetches http URLs.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        } catch (IOException | SecurityException e) {
            // Fresco keeps the placeholder when a load fails.
        }
    }

    public void setController(DraweeController controller) {
        setImageURI(controller == null ? null : controller.getUri());
    }
}
