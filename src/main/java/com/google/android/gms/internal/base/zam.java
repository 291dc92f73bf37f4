package com.google.android.gms.internal.base;

import androidx.recyclerview.widget.j0_2;

public final class zam extends j0_2
{
    /**
     * The only constructor; every instance passes the same value 10 to the superclass.
     */
    public zam() {
        super(10);
    }
}
