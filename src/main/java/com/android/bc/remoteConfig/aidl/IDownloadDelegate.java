/*
 * Defines a binder interface with two calls. startDownload takes a sequence number, a list of
 * FileInfo, a file path and a progress listener, and stopDownload takes only the sequence. Stub is
 * the receiving side: onTransact checks the interface token, reads the arguments in the order
 * Proxy writes them and calls the implementation. Proxy is the calling side: it packs the
 * arguments into a Parcel, sends them under a transaction code and falls back to a registered
 * default implementation when transact returns false. asInterface returns the object itself within
 * the same process and a Proxy otherwise.
 */
package com.android.bc.remoteConfig.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import com.android.bc.bean.timelapse.IProgressListener;

public interface IDownloadDelegate extends IInterface {
    /** Default implementation for IDownloadDelegate. */
    class Default implements IDownloadDelegate {
        /**
         * Every method here does nothing, and asBinder returns null.
         */
        @Override
        public void startDownload(
                int sequence,
                List<FileInfo> fileInfos,
                String caFilePath,
                IProgressListener iProgressListener)
                throws RemoteException {}

        @Override
        public void stopDownload(int sequence) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IDownloadDelegate {
        /**
         * Proxy writes this token into every request and Stub enforces it, so both sides must use
         * the same string.
         */
        private static final String DESCRIPTOR =
                "com.android.bc.remoteConfig.aidl.IDownloadDelegate";
        /**
         * These codes select the method in onTransact, and Proxy must send the same numbers.
         */
        static final int TRANSACTION_startDownload = 1;
        static final int TRANSACTION_stopDownload = 2;

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Attaching the descriptor is what lets queryLocalInterface find this object when the
            // caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.android.bc.remoteConfig.aidl.IDownloadDelegate
         * interface, generating a proxy if needed.
         */
        public static IDownloadDelegate asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls go straight to
            // the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDownloadDelegate))) {
                return ((IDownloadDelegate) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    {
                        // INTERFACE_TRANSACTION only asks for the descriptor, so it replies
                        // without checking a token.
                        reply.writeString(descriptor);
                        return true;
                    }
                case TRANSACTION_startDownload:
                    {
                        // The token is checked before any argument is read, so a parcel meant for
                        // another interface is rejected.
                        data.enforceInterface(descriptor);
                        int _arg0;
                        _arg0 = data.readInt();
                        List<FileInfo> _arg1;
                        // The list is rebuilt element by element with FileInfo.CREATOR, in the
                        // position Proxy wrote it: after the sequence and before the path.
                        _arg1 = data.createTypedArrayList(FileInfo.CREATOR);
                        String _arg2;
                        _arg2 = data.readString();
                        IProgressListener _arg3;
                        // A null binder from the caller becomes a null listener, because
                        // asInterface returns null for null.
                        _arg3 = IProgressListener.Stub.asInterface(data.readStrongBinder());
                        this.startDownload(_arg0, _arg1, _arg2, _arg3);
                        // writeNoException marks the reply as successful, and Proxy's
                        // readException checks for this mark.
                        reply.writeNoException();
                        return true;
                    }
                case TRANSACTION_stopDownload:
                    {
                        data.enforceInterface(descriptor);
                        int _arg0;
                        _arg0 = data.readInt();
                        this.stopDownload(_arg0);
                        reply.writeNoException();
                        return true;
                    }
                default:
                    {
                        // Unknown codes are passed to Binder, which handles the standard system
                        // transactions.
                        return super.onTransact(code, data, reply, flags);
                    }
            }
        }

        private static class Proxy implements IDownloadDelegate {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startDownload(
                    int sequence,
                    List<FileInfo> fileInfos,
                    String caFilePath,
                    IProgressListener iProgressListener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sequence);
                    // writeTypedList uses FileInfo.writeToParcel for each element, matching
                    // createTypedArrayList on the Stub side.
                    _data.writeTypedList(fileInfos);
                    _data.writeString(caFilePath);
                    // A null listener is sent as a null binder, which Stub turns back into null.
                    _data.writeStrongBinder(
                            (((iProgressListener != null)
                                            ? (iProgressListener.asBinder())
                                            : (null))));
                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startDownload, _data, _reply, 0);
                    // The default implementation is used only when transact reports false and one
                    // has been registered; otherwise the reply is read as usual.
                    if (!_status
                            && getDefaultImpl() != null) {
                        getDefaultImpl()
                                .startDownload(sequence, fileInfos, caFilePath, iProgressListener);
                        return;
                    }
                    // Rethrows any exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they are released on the early
                    // return and on exceptions too.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopDownload(int sequence) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sequence);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_stopDownload, _data, _reply, 0);
                    if (!_status
                            && getDefaultImpl() != null) {
                        getDefaultImpl().stopDownload(sequence);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * This field is static, so a single default implementation serves every Proxy
             * instance.
             */
            public static IDownloadDelegate sDefaultImpl;
        }

        /**
         * Register the default implementation
         *
         * @return true if the default implementation was registered
         */
        public static boolean setDefaultImpl(IDownloadDelegate impl) {
            // Only one default implementation may be registered.
            if (Stub.Proxy.sDefaultImpl != null) {
                // Registration is one-shot: a second call throws, while a null impl returns false
                // and leaves nothing registered.
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Get the default implementation for IDownloadDelegate
         *
         * @return the default implementation, or `null` if there is none.
         */
        public static IDownloadDelegate getDefaultImpl() {
            // Proxy calls this whenever transact returns false, to decide whether to fall back.
            return Proxy.sDefaultImpl;
        }
    }

    void startDownload(
            int sequence,
            List<FileInfo> fileInfos,
            String caFilePath,
            IProgressListener iProgressListener)
            throws RemoteException;

    void stopDownload(int sequence) throws RemoteException;
}
