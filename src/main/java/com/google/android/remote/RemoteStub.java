package com.google.android.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.He370ca54;

/*
 * 远程：Binder
 */
public class RemoteStub extends Binder implements IInterface {

	protected RemoteStub() {
		this.attachInterface(this, He370ca54._se_v1("").intern());
	}



	protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
		throw null;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
			throws RemoteException {
		if (i > LAST_CALL_TRANSACTION) {
			if (super.onTransact(i, parcel, parcel2, i2)) {
				return true;
			}
		} else {
			parcel.enforceInterface(getInterfaceDescriptor());
		}

		return dispatchTransaction(i, parcel, parcel2);
	}
}
