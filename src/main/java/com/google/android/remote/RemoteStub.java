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



	protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
		throw null;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		if (code > LAST_CALL_TRANSACTION) {
			if (super.onTransact(code, data, reply, flags)) {
				return true;
			}
		} else {
			data.enforceInterface(getInterfaceDescriptor());
		}

		return dispatchTransaction(code, data, reply);
	}
}
