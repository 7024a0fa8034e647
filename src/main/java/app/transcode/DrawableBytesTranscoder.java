/*
 * Converts a drawable resource into bytes by checking its runtime type and picking one of two
 * injected transcoders. The bitmap of a BitmapDrawable is wrapped in a new pool-backed
 * BitmapResource and sent to the bitmap transcoder. A GifDrawable resource is recast and sent to
 * the GIF transcoder. Any other drawable type yields null.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;

    public final ResourceTranscoder<Bitmap, byte[]> bitmapBytesEncoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifBytesEncoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapBytesEncoder, ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesEncoder = bitmapBytesEncoder;
        this.gifBytesEncoder = gifEncoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap is passed on, wrapped with the pool so the bitmap transcoder can
            // recycle it; the original drawable resource is left as it is.
            return bitmapBytesEncoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            return gifBytesEncoder.transcode(asGifDrawable(resource), options);
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static Resource<GifDrawable> asGifDrawable(Resource<Drawable> resource) {
        return (Resource<GifDrawable>) (Resource<?>) resource;
    }
}
