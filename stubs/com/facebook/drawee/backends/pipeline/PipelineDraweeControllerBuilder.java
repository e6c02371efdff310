// Stand-in for Fresco's PipelineDraweeControllerBuilder: builds a controller for one image URI.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeControllerBuilder {
    private Uri uri;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Ignored; Fresco uses it to start animated images by themselves.
     */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        return this;
    }

    public DraweeController build() {
        return new DraweeController(uri);
    }
}
