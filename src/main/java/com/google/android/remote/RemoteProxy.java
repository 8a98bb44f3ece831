package com.google.android.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import apkmanager.stringen.v1.He370ca54;

public class RemoteProxy implements IInterface {

	private final IBinder remote;

	private final String descriptor;

	protected RemoteProxy(IBinder iBinder) {
		this.remote = iBinder;
		this.descriptor = He370ca54._se_v1("").intern();
	}

	protected final Parcel newRequestParcel() {
		Parcel request = Parcel.obtain();
		request.writeInterfaceToken(this.descriptor);
		return request;
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	protected final Parcel transactAndRead(Parcel parcel) {
		try {
			Parcel reply = Parcel.obtain();

			try {
				this.remote.transact(1, parcel, reply, 0);
				reply.readException();
			} catch (RuntimeException runtimeException) {
				reply.recycle();

				throw runtimeException;
			} finally {
				parcel.recycle();
			}

			return reply;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows a checked exception (such as one from transact) without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
