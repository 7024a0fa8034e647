/*
 * Redeclares Glide's transcoder contract here: converting a resource of type Z into type R.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {

    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
