/*
 * Defines the Binder callback channel through which a download reports progress: two int counters
 * with a long speed, plus a stop notice. It uses the same AIDL-style scheme as the download
 * contract. asInterface returns the local object in-process or a Proxy otherwise. The Proxy
 * parcels the arguments and sends a numbered synchronous transaction, and Stub.onTransact unpacks
 * them and calls the subclass's methods. An optional static default implementation takes calls
 * that the binder reports as unhandled.
 */
package com.android.bc.bean.timelapse;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProgressListener extends IInterface {
    /**
     * Token each request starts with; enforceInterface on the receiving side checks it before any
     * arguments are read.
     */
    String DESCRIPTOR = "com.android.bc.bean.timelapse.IProgressListener";

    void onProgressChange(int hadComplete, int totalComplete, long speed) throws RemoteException;

    void onStop() throws RemoteException;

    abstract class Stub extends Binder implements IProgressListener {
        /**
         * onProgressChange uses FIRST_CALL_TRANSACTION and onStop the next code; Proxy and
         * onTransact must stay in step.
         */
        static final int TRANSACTION_onProgressChange = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onStop = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process binder yields the listener object directly,
         * with no parceling. Anything else gets a Proxy.
         */
        public static IProgressListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IProgressListener) {
                return ((IProgressListener) iin);
            }
            return new IProgressListener.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION returns the descriptor; unknown codes go to Binder's default
            // handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgressChange: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Read order int, int, long must match the write order in
                    // Proxy.onProgressChange, or the values land in the wrong parameters.
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    long _arg2;
                    _arg2 = data.readLong();
                    this.onProgressChange(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStop: {
                    data.enforceInterface(DESCRIPTOR);
                    // onStop carries no arguments; only the interface token is checked before
                    // dispatch.
                    this.onStop();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProgressListener {
            /**
             * Static and shared by all proxies of this interface; assigned only by setDefaultImpl.
             */
            public static IProgressListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onProgressChange(int hadDownload, int totalDownload, long speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(hadDownload);
                    _data.writeInt(totalDownload);
                    _data.writeLong(speed);
                    // Flags 0 means the reporting side blocks until the listener's
                    // onProgressChange returns, so a slow listener holds up the sender.
                    boolean _status = mRemote.transact(IProgressListener.Stub.TRANSACTION_onProgressChange, _data, _reply, 0);
                    // An unhandled transaction with a registered default sends the call there
                    // instead of reading the reply.
                    if (!_status && IProgressListener.Stub.getDefaultImpl() != null) {
                        IProgressListener.Stub.getDefaultImpl().onProgressChange(hadDownload, totalDownload, speed);
                        return;
                    }
                    // Rethrows an exception the listener side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Parcels are released on every exit path, including the early return.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written, so the request carries nothing but the
                    // transaction code.
                    boolean _status = mRemote.transact(IProgressListener.Stub.TRANSACTION_onStop, _data, _reply, 0);
                    if (!_status && IProgressListener.Stub.getDefaultImpl() != null) {
                        IProgressListener.Stub.getDefaultImpl().onStop();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Installs the default once only: a second call after a successful one throws, and null
         * returns false without setting anything.
         */
        public static boolean setDefaultImpl(IProgressListener impl) {
            if (IProgressListener.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IProgressListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IProgressListener getDefaultImpl() {
            return IProgressListener.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op listener with a null binder, usable as the registered default.
     */
    public class Default implements IProgressListener {

        @Override
        public void onProgressChange(int hadComplete, int totalComplete, long speed) throws RemoteException {

        }

        @Override
        public void onStop() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
