package glide.file;

import decode.DecodeOptions;
import decode.Decoder;

import resource.DecodedResource;

import java.io.File;

/**
 * Treats a File model as its own decoded result: no decoding, and the size and options are
 * ignored.
 */
public class FileModelLoader implements Decoder<File, File> {

    @Override
    public DecodedResource<File> decode(File model, int width, int height, DecodeOptions options) {
        return new FileResource(model);
    }

    @Override
    public boolean handles(File model, DecodeOptions options) {
        // Accepts every File, whatever the options.
        return true;
    }
}
