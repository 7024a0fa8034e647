/*
 * Registers the app's image components with Glide: a File-to-File model loader and transcoders
 * that turn decoded bitmaps into drawables and turn bitmaps, GIF drawables and general drawables
 * into byte arrays. The Drawable-to-bytes transcoder is built from the same bitmap and GIF
 * transcoder instances registered on their own lines, plus Glide's bitmap pool.
 */
package com.syleno.client.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

import app.transcode.BitmapBytesTranscoder;
import app.transcode.BitmapDrawableTranscoder;
import app.transcode.DrawableBytesTranscoder;
import app.transcode.GifBufferBytesTranscoder;
import glide.file.FileModelLoader;

/**
 * The app's Glide module, found by Glide through its generated module: it puts the app's file
 * decoder and transcoders into Glide's registry.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Each of these two transcoders is created once and used twice: registered for its own
        // resource type and also passed into the Drawable transcoder below.
        BitmapBytesTranscoder bitmapBytes = new BitmapBytesTranscoder();
        GifBufferBytesTranscoder gifBytes = new GifBufferBytesTranscoder();
        // Prepending, rather than appending, puts this loader ahead of the File loaders Glide
        // registers by default, so File models are tried against it first.
        registry.prepend(File.class, File.class, new FileModelLoader());
        registry.register(Bitmap.class, BitmapDrawable.class, new BitmapDrawableTranscoder(context.getResources()));
        registry.register(Bitmap.class, byte[].class, bitmapBytes);
        registry.register(GifDrawable.class, byte[].class, gifBytes);
        registry.register(Drawable.class, byte[].class, new DrawableBytesTranscoder(glide.getBitmapPool(), bitmapBytes, gifBytes));
    }
}
