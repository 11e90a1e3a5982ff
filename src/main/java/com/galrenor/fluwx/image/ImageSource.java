/*
 * Defines an image that knows its file suffix and delivers its bytes through a Kotlin
 * suspend-style readBytes taking a Continuation, plus a factory that builds one from a parameter
 * map. create reads "schema" to pick the kind of source, "source" for its data and "suffix" for
 * the extension. It fills in defaults for anything absent or of the wrong type.
 */
package com.galrenor.fluwx.image;

import android.content.res.AssetFileDescriptor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Map;

public interface ImageSource {
    Object readBytes(Continuation<? super byte[]> continuation);

    String getSuffix();

    /**
     * Single shared Companion, reachable as ImageSource.companion; its private constructor leaves
     * instance as the only one.
     */
    ImageSource.Companion companion = ImageSource.Companion.instance;

    public static final class Companion {

        static final Companion instance = new Companion();

        public final ImageSource create(Map<String, ? extends Object> params, Function1<? super String, ? extends AssetFileDescriptor> assetFileDescriptor) {
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(assetFileDescriptor, "assetFileDescriptor");
            // An absent suffix becomes ".jpeg"; a present value must be a String for this cast to
            // succeed.
            String suffix = (String) params.get("suffix");
            if (suffix == null) {
                suffix = ".jpeg";
            }

            Object value = params.get("schema");
            // A missing or non-Integer schema, such as a Long or a String, counts as 0, so create
            // falls back to the string case.
            if (!(value instanceof Integer)) {
                value = null;
            }

            Integer schemaValue = (Integer) value;
            int schema = schemaValue != null ? schemaValue.intValue() : 0;
            String source;
            // Example: schema 2 with source "/tmp/a.png" yields a FileImageSource over that path.
            // Schema 3 expects a byte[], and 1 resolves the path through assetFileDescriptor.
            // Schema 0 and any unlisted number, such as 7, build a StringImageSource.
            switch (schema) {
                case 0:
                    value = params.get("source");
                    if (!(value instanceof String)) {
                        value = null;
                    }

                    source = (String) value;
                    if (source == null) {
                        source = "";
                    }

                    return new StringImageSource(source, suffix);
                case 1:
                    value = params.get("source");
                    if (!(value instanceof String)) {
                        value = null;
                    }

                    source = (String) value;
                    if (source == null) {
                        source = "";
                    }

                    // The path goes through assetFileDescriptor.invoke, and its result, not the path,
                    // is what the source keeps.
                    return new AssetImageSource(assetFileDescriptor.invoke(source), suffix);
                case 2:
                    value = params.get("source");
                    if (!(value instanceof String)) {
                        value = null;
                    }

                    source = (String) value;
                    if (source == null) {
                        source = "";
                    }

                    return new FileImageSource(new File(source), suffix);
                case 3:
                    value = params.get("source");
                    if (!(value instanceof byte[])) {
                        value = null;
                    }

                    byte[] bytes = (byte[]) value;
                    if (bytes == null) {
                        // A missing or wrong-typed source becomes an empty array, which still
                        // passes the byte[] check in the ByteArrayImageSource constructor.
                        bytes = new byte[0];
                    }

                    return new ByteArrayImageSource(bytes, suffix);
                default:
                    value = params.get("source");
                    if (!(value instanceof String)) {
                        value = null;
                    }

                    source = (String) value;
                    if (source == null) {
                        source = "";
                    }

                    return new StringImageSource(source, suffix);
            }
        }

        private Companion() {
        }
    }
}
