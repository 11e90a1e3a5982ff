/*
 * Supplies an image's bytes and file suffix from an asset file descriptor.
 */
package com.galrenor.fluwx.image;

import android.content.res.AssetFileDescriptor;

import kotlin.coroutines.Continuation;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads the bytes that the asset's descriptor covers.
 */
final class AssetImageSource implements ImageSource {
    private final AssetFileDescriptor source;
    private final String suffix;

    @Override
    public Object readBytes(Continuation<? super byte[]> continuation) {
        // Returns the whole content at once without suspending, on the caller's thread. Closing
        // the stream also closes the descriptor, so an instance serves one read. I/O failures
        // surface as UncheckedIOException.
        try (InputStream input = this.source.createInputStream()) {
            return ByteStreamsKt.readBytes(input);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    @Override
    public String getSuffix() {
        return this.suffix;
    }

    public AssetImageSource(AssetFileDescriptor source, String suffix) {
        // A null argument is rejected with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        this.source = source;
        this.suffix = suffix;
    }
}
