/*
 * Forwards every call on a dynamic proxy to the wrapped IBinder by reflection, with the arguments
 * unchanged. Before a transact call is forwarded, the handler checks the size of its second
 * argument when that argument is a Parcel. If the data exceeds 300 KiB, it logs a stack trace
 * under the tag TxSizeMonitor, and the call still goes through.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class BinderInvocationHandler implements InvocationHandler {

    public final IBinder binder;

    public BinderInvocationHandler(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
        throws IllegalAccessException, InvocationTargetException {

        String call = method.getName() + " " + Arrays.toString(args);


        if ("transact".equals(method.getName())) {
            if (args != null && args.length > 1) {
                // In IBinder.transact(code, data, reply, flags) the second argument is the
                // outgoing data parcel.
                Object argument = args[1];
                if (argument instanceof Parcel) {
                    Parcel data = (Parcel) argument;
                    int p_size = data.dataSize();
                    // 300 * 1024 = 307200 bytes, so a parcel of 307201 bytes is logged and one of
                    // exactly 307200 is not. The exception is built only for its stack trace and
                    // is never thrown.
                    if (p_size > 300 * 1024) {
                        Exception e = new RuntimeException("[error]TransactionTooLargeException: parcel size exceed 300Kb:" + p_size);
                        Log.e("TxSizeMonitor", Log.getStackTraceString(e));
                    }
                }
            }
        }

        // An exception thrown by the binder method reaches the caller wrapped in
        // InvocationTargetException, because the handler does not unwrap it.
        return method.invoke(binder, args);
    }
}
