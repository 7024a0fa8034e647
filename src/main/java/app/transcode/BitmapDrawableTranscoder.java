/*
 * Wraps a bitmap resource in a BitmapDrawable resource bound to the given Resources, which must
 * not be null.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        super();
        // checkNotNull fails at construction, so a null Resources never reaches transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    /**
     * The returned resource wraps toTranscode itself rather than a copy of it.
     */
    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // Options are ignored; the wrapping is left entirely to LazyBitmapDrawableResource.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
