package app.transcode;

import options.TranscodeOptions;

import resource.Resource;

import java.nio.ByteBuffer;

import bytes.BytesResource;

import gif.GifDrawable;

import util.ByteBufferUtil;

public class GifBufferBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, TranscodeOptions options) {
        GifDrawable gifData = toTranscode.get();
        // Bytes come straight from the GIF's buffer, so frames are not re-encoded and options are
        // ignored.
        ByteBuffer buffer = gifData.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
