package app.transcode;

import options.TranscodeOptions;

import resource.Resource;

/**
 * Converts a resource of type Z into one of type R; an implementation may recycle its input.
 */
public interface ResourceTranscoder<Z, R> {

    Resource<R> transcode(Resource<Z> toTranscode, TranscodeOptions options);
}
