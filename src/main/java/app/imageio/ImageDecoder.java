/*
 * Wraps an image source so it can be read more than once: header parsers read its orientation and
 * type, and BitmapFactory decodes its pixels, each from a rewound source. The file-descriptor
 * variant rewinds through a ParcelFileDescriptorRewinder. The stream variant wraps the stream in
 * an InputStreamRewinder backed by the shared array pool. Only the stream variant has anything to
 * release in close.
 */
package app.imageio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Preconditions;

/**
 * Callers set size and config through the BitmapFactory options passed to decode; orientation and
 * type come from the header parsers.
 */
public interface ImageDecoder {
    Bitmap decode(BitmapFactory.Options options) throws IOException;

    void close();

    int getOrientation() throws IOException;

    ImageHeaderParser.ImageType getType() throws IOException;

    /**
     * Reads from a file descriptor, which can be repositioned directly, so no pooled buffer is
     * needed.
     */
    public static final class ParcelImageDecoder implements ImageDecoder {
        private final ArrayPool byteArrayPool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        public ParcelImageDecoder(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            this.byteArrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(parsers);
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // Rewinding first means decoding starts at the beginning of the file even after
            // getOrientation or getType has read the header.
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        /**
         * Nothing is released here; the descriptor handed to the constructor is not closed by this
         * class.
         */
        @Override
        public void close() {
        }

        @Override
        public int getOrientation() throws IOException {
            // Hands the rewinder itself to the helper rather than one rewound stream.
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.rewinder, this.byteArrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.rewinder, this.byteArrayPool);
        }
    }

    /**
     * Reads from an InputStream, which cannot be repositioned by itself, so the rewinder buffers
     * it with arrays from the pool.
     */
    public static final class StreamImageDecoder implements ImageDecoder {
        private final ArrayPool byteArrayPool;
        private final List<ImageHeaderParser> parsers;
        private final InputStreamRewinder stream;

        public StreamImageDecoder(InputStream inputStream, List<ImageHeaderParser> list, ArrayPool byteArrayPool) {
            this.byteArrayPool = Preconditions.checkNotNull(byteArrayPool);
            this.parsers = Preconditions.checkNotNull(list);
            this.stream = new InputStreamRewinder(inputStream, byteArrayPool);
        }

        @Override
        public int getOrientation() throws IOException {
            // Rewinds before parsing so the header parsers see the stream from its first byte.
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.stream.rewindAndGet(), this.byteArrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // Rewinds again so the decode starts at the beginning, not where the header parsing
            // stopped.
            return BitmapFactory.decodeStream(this.stream.rewindAndGet(), null, options);
        }

        @Override
        public void close() {
            // Releases the rewinder's buffered stream, including the array it took from the pool.
            this.stream.cleanup();
        }

        @Override
        public ImageHeaderParser.ImageType getType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.stream.rewindAndGet(), this.byteArrayPool);
        }
    }
}
