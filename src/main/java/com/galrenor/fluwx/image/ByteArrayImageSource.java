/*
 * Wraps an in-memory byte array as an ImageSource. The constructor checks that the given source
 * object really is a byte[] and keeps it. readBytes hands that same array reference back directly,
 * without suspending or touching the continuation.
 */
package com.galrenor.fluwx.image;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

final class ByteArrayImageSource implements ImageSource {
    private byte[] bytes;
    private final Object source;
    private final String suffix;

    @Override
    public Object readBytes(Continuation<? super byte[]> continuation) {
        return this.bytes;
    }

    @Override
    public String getSuffix() {
        return this.suffix;
    }

    public Object getSource() {
        return this.source;
    }

    public ByteArrayImageSource(Object source, String suffix) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        this.source = source;
        this.suffix = suffix;
        // Any source that is not a byte[], such as a String, makes the constructor throw
        // IllegalArgumentException before bytes is set.
        if (!(this.getSource() instanceof byte[])) {
            throw new IllegalArgumentException("source should be String but it's " + this.getSource().getClass().getName());
        } else {
            this.bytes = (byte[]) this.getSource();
        }
    }
}
