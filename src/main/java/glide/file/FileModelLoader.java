/*
 * Wraps the given File, unchanged, as a Glide resource for any File and any options; the width,
 * height and options passed to decode are ignored.
 */
package glide.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        return new FileResource(model);
    }

    @Override
    public boolean handles(File model, Options options) {
        return true;
    }
}
