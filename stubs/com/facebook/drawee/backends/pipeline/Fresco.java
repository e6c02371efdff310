// Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco): no image pipeline;
// SimpleDraweeView loads its URI as a plain ImageView does.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        if (applicationContext == null) {
            throw new NullPointerException("Fresco was not initialized!");
        }
        return new PipelineDraweeControllerBuilder();
    }
}
