/*
 * Defines a Binder IPC contract, in the shape of AIDL-generated code, for starting a download of
 * time-lapse file entries and stopping it by task id. A caller turns an IBinder into this
 * interface with Stub.asInterface: inside the same process it gets the implementing object itself,
 * otherwise a Proxy that writes the arguments into a Parcel in a fixed order and sends a numbered
 * transaction. On the serving side Stub.onTransact reads them back in the same order and calls the
 * abstract methods a subclass implements. Progress flows back through the IProgressListener binder
 * passed to startDownload. A single process-wide fallback implementation can be registered, and it
 * takes calls whose transact returns false.
 */
package com.android.bc.bean.timelapse;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IDownloadDelegate extends IInterface {
    /**
     * Interface token written first into every request and checked by enforceInterface on receipt;
     * both ends must use exactly this string or the call is rejected.
     */
    String DESCRIPTOR = "com.android.bc.bean.timelapse.IDownloadDelegate";

    void startDownload(int size, int threadNumber, List<BC_TIMELAPSE_FILE_INFO_BEAN> fileInfo, String fileUrl, IProgressListener callBack) throws RemoteException;
    void stopDownload(int taskId) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadDelegate {
        /**
         * Proxy and onTransact must agree on these codes: startDownload is FIRST_CALL_TRANSACTION
         * and stopDownload the next one.
         */
        static final int TRANSACTION_startDownload = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_stopDownload = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If queryLocalInterface finds this interface in the same
         * process, the object is returned as is, so calls are plain Java calls with no parceling;
         * otherwise the binder is wrapped in a Proxy.
         */
        public static IDownloadDelegate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDownloadDelegate) {
                return ((IDownloadDelegate) iin);
            }
            return new IDownloadDelegate.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    List<BC_TIMELAPSE_FILE_INFO_BEAN> _arg2;
                    // Reads must mirror the writes in Proxy.startDownload exactly: int, int, typed
                    // list built with the bean's CREATOR, string, then binder.
                    _arg2 = (List<BC_TIMELAPSE_FILE_INFO_BEAN>) data.createTypedArrayList(BC_TIMELAPSE_FILE_INFO_BEAN.CREATOR);
                    String _arg3;
                    _arg3 = data.readString();
                    IProgressListener _arg4;
                    // The listener arrives as a binder and is turned back into a local object or a
                    // proxy, so the implementation can call back into the caller's process.
                    _arg4 = IProgressListener.Stub.asInterface(data.readStrongBinder());
                    this.startDownload(_arg0, _arg1, _arg2, _arg3, _arg4);
                    // Marks the reply as successful, so the proxy's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.stopDownload(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDownloadDelegate {
            /**
             * Static, so it is shared by every Proxy instance; it is set only through
             * setDefaultImpl.
             */
            public static IDownloadDelegate sDefaultImpl;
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
            public void startDownload(int start, int end, List<BC_TIMELAPSE_FILE_INFO_BEAN> fileInfo, String fileUrl, IProgressListener callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(start);
                    _data.writeInt(end);
                    _data.writeTypedList(fileInfo);
                    _data.writeString(fileUrl);
                    // A null callback is sent as a null binder, and the receiving side's
                    // asInterface then yields a null listener.
                    _data.writeStrongBinder((((callBack != null)) ? (callBack.asBinder()) : (null)));
                    // Flags 0 makes this a synchronous call: the caller blocks until the remote
                    // method returns and the reply is filled.
                    boolean _status = mRemote.transact(IDownloadDelegate.Stub.TRANSACTION_startDownload, _data, _reply, 0);
                    // When the transaction is not handled and a default implementation is
                    // registered, the call goes to it and the reply is not read.
                    if (!_status && IDownloadDelegate.Stub.getDefaultImpl() != null) {
                        IDownloadDelegate.Stub.getDefaultImpl().startDownload(start, end, fileInfo, fileUrl, callBack);
                        return;
                    }
                    // Rethrows any exception the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return and
                    // thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopDownload(int taskId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(taskId);
                    boolean _status = mRemote.transact(IDownloadDelegate.Stub.TRANSACTION_stopDownload, _data, _reply, 0);
                    if (!_status && IDownloadDelegate.Stub.getDefaultImpl() != null) {
                        IDownloadDelegate.Stub.getDefaultImpl().stopDownload(taskId);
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
         * At most one default can ever be installed. A second call after one is set throws
         * IllegalStateException. A null argument changes nothing and returns false, so a later
         * call may still set one.
         */
        public static boolean setDefaultImpl(IDownloadDelegate impl) {
            if (IDownloadDelegate.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IDownloadDelegate.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IDownloadDelegate getDefaultImpl() {
            return IDownloadDelegate.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null; it fits as the argument to setDefaultImpl.
     */
    class Default implements IDownloadDelegate {

        @Override
        public void startDownload(int start, int end,
                                  List<BC_TIMELAPSE_FILE_INFO_BEAN> fileInfo,
                                  String fileUrl,
                                  IProgressListener callBack) throws RemoteException {

        }

        @Override
        public void stopDownload(int taskId) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
