/*
 * Supplies an image's bytes and suffix from a URL string.
 */
package com.galrenor.fluwx.image;

import kotlin.coroutines.Continuation;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import java.net.URL;

/**
 * The source names where the image is, as a URL; readBytes reads it through java.net.URL.
 */
final class StringImageSource implements ImageSource {
    private final String source;
    private final String suffix;

    @Override
    public Object readBytes(Continuation<? super byte[]> continuation) {
        try {
            // The string must be an absolute URL with a known protocol, or
            // IllegalArgumentException is thrown. The read is blocking and whole, runs on the
            // caller's thread, and read errors pass through unwrapped.
            return TextStreamsKt.readBytes(new URL(this.source));
        } catch (java.net.MalformedURLException exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    @Override
    public String getSuffix() {
        return this.suffix;
    }

    public StringImageSource(String source, String suffix) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        this.source = source;
        this.suffix = suffix;
    }
}
