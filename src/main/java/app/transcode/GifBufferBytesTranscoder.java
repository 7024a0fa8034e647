/*
 * Returns the encoded bytes that back a GIF drawable, read from its buffer, as a new byte array
 * resource, without re-encoding any frames.
 */
package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

public class GifBufferBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer buffer = gifData.getBuffer();
        // Unlike BitmapBytesTranscoder, this method does not recycle the input resource.
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
