/*
 * An LruCache with max size 10, so ten entries under the default per-entry size of one.
 */
package com.google.android.gms.internal.base;

import androidx.collection.LruCache;

public final class zam extends LruCache
{
    public zam() {
        super(10);
    }
}
