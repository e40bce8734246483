/*
 * Runs one of a few fixed actions on each item an RxJava stream emits, chosen by the mode given at
 * construction. Modes 0, 1, 10, 13, 14 and 15 cast the item to User and save it through the shared
 * UserSession.instance. Modes 2 and 9 treat it as a Throwable and show its message in a short
 * toast. The other listed modes, from 3 to 28, do nothing.
 */
package app.consumers;

import io.garvotix.exchange.account.entity.User;
import io.reactivex.functions.Consumer;
import app.auth.session.UserSession;
import toast.ToastUtils;

public final class ErrorHandlerConsumer implements Consumer {

    /**
     * Fixed for the life of the instance, so each consumer always performs the same action. The
     * item the stream emits must match what that mode casts to, or accept throws
     * ClassCastException.
     */
    public final int mode;

    public ErrorHandlerConsumer(int mode){
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        switch (mode){
            case 0:
                UserSession.instance.saveUser((User) o);
                break;
            case 1:
                UserSession.instance.saveUser((User) o);
                break;
            case 2:
                // A null item shows the fallback text "error" instead of a message; mode 9 below
                // does the same.
                ToastUtils.showShort(((Throwable) o)!=null ? ((Throwable) o).getMessage():"error");
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                ToastUtils.showShort( ((Throwable) o)!=null ? ((Throwable) o).getMessage() : "error");
                break;
            case 10:
                UserSession.instance.saveUser((User) o);
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                UserSession.instance.saveUser((User) o);
                break;
            case 14:
                UserSession.instance.saveUser((User) o);
                break;
            case 15:
                UserSession.instance.saveUser((User) o);
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                break;
            case 26:
                break;
            case 27:
                break;
            case 28:
                break;
            // Any mode outside 0 to 28 lands here and expects the item to be a Throwable.
            default:
                ((Throwable) o).getMessage();
                break;

        }
        return;
    }
}
