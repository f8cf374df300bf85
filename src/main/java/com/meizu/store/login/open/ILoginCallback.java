/*
 * Carries a sign-in result across processes as a binder interface with two one-way calls. Stub is
 * the receiving side: onTransact checks the interface token, reads the arguments in the order
 * Proxy wrote them and calls the implementation. asInterface hands back the local object when
 * caller and callee share a process; otherwise it wraps the binder in a Proxy that writes a parcel
 * and sends it without waiting for a reply.
 */
package com.meizu.store.login.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meizu.store.bean.login.LoginInfoBean;

/**
 * Sign-in result callback that the sign-in screen calls back through a binder.
 */
public interface ILoginCallback extends IInterface {

    void onLoginFail(int errCode, String errMsg);

    void onLoginSuccess(LoginInfoBean loginInfoBean);

    abstract class Stub extends Binder implements ILoginCallback {
        private static final String DESCRIPTOR = "com.meizu.store.login.open.ILoginCallback";
        /**
         * Both sides must use the same two codes; onTransact hands any other code to Binder's own
         * handling.
         */
        static final int TRANSACTION_onLoginFail = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onLoginSuccess = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoginCallback asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy.
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILoginCallback) return (ILoginCallback) local;
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onLoginFail:
                    data.enforceInterface(DESCRIPTOR);
                    onLoginFail(data.readInt(), data.readString());
                    return true;
                case TRANSACTION_onLoginSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading 0 means null was sent, and 1 means a LoginInfoBean follows, in the
                    // order that Proxy.onLoginSuccess writes it.
                    onLoginSuccess(data.readInt() != 0 ? LoginInfoBean.CREATOR.createFromParcel(data) : null);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILoginCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onLoginFail(int errCode, String errMsg) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errCode);
                    data.writeString(errMsg);
                    // FLAG_ONEWAY returns at once with no reply parcel, and a failed transact is
                    // dropped, so the caller never learns whether the result arrived.
                    remote.transact(TRANSACTION_onLoginFail, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                } finally {
                    // The obtained parcel goes back to the pool in every case.
                    data.recycle();
                }
            }

            @Override
            public void onLoginSuccess(LoginInfoBean loginInfoBean) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (loginInfoBean != null) {
                        data.writeInt(1);
                        loginInfoBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_onLoginSuccess, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
