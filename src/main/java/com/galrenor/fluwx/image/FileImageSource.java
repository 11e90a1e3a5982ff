/*
 * Supplies an image's bytes and suffix from a file on disk.
 */
package com.galrenor.fluwx.image;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Reads the file's bytes.
 */
final class FileImageSource implements ImageSource {
    private final File source;
    private final String suffix;

    @Override
    public Object readBytes(Continuation<? super byte[]> continuation) {
        // Reads the whole file into memory on the caller's thread on every call, never suspending.
        // A missing file throws from here.
        return FilesKt.readBytes(this.source);
    }

    @Override
    public String getSuffix() {
        return this.suffix;
    }

    public FileImageSource(File source, String suffix) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        this.source = source;
        this.suffix = suffix;
    }
}
