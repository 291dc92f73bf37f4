/*
 * Wraps a remote IBinder with an interface descriptor. Callers get a Parcel already stamped with
 * the descriptor from obtainAndWriteInterfaceToken and fill it. They then pass it to
 * transactAndReadExceptionReturnVoid, which sends it and rethrows any remote exception.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Client-side proxy that sends calls to a remote binder, each Parcel starting with the interface
 * descriptor.
 */
public class zaa implements IInterface {

    public final IBinder remote;

    public final String descriptor;

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    /**
     * readException rethrows an exception the remote side wrote into the reply. The finally block
     * recycles the caller's parcel as well, so it must not be reused after this call.
     */
    public final void transactAndReadExceptionReturnVoid(Parcel parcel, int transactionCode) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.remote.transact(transactionCode, parcel, parcelObtain, 0);
                parcelObtain.readException();
            } finally {
                parcel.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public zaa(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
