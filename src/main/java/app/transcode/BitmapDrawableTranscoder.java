package app.transcode;

import options.TranscodeOptions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import resource.Resource;

import app.imageio.BitmapDrawableUtil;

import util.Checks;

/**
 * Wraps a bitmap resource as a drawable resource tied to the given Resources.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        super();
        // A null Resources fails here at construction rather than on the first transcode.
        this.resources = Checks.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, TranscodeOptions options) {
        // Options are ignored; the wrapping is left entirely to BitmapDrawableUtil.
        return BitmapDrawableUtil.toResource(resources, toTranscode);
    }
}
