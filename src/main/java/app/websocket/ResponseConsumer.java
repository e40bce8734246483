/*
 * Consumes one emitted value and acts on it according to type. Type 0 reads a Throwable's message
 * and drops it, while types 1 to 11 and 18 do nothing. Type 12 and any unlisted type show a short
 * toast. Type 13 updates the futures position cache, types 14, 16 and 17 save a User to the
 * session, and type 15 stores a UserKyc under "userKyc" in account storage.
 */
package app.websocket;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.reactivex.functions.Consumer;

import app.auth.session.UserSession;
import app.cache.ConfigCacheRegistry;
import toast.ToastUtils;

public final class ResponseConsumer implements Consumer {
    public final int type;

    public ResponseConsumer(final int type) {
        this.type = type;
    }

    /**
     * Despite its name, the argument is whatever the stream emits: a Throwable for 0, 12 and the
     * default, FuturesAllPosition for 13, User for 14, 16 and 17, and UserKyc for 15; a value of
     * another class throws ClassCastException.
     */
    @Override
    public final void accept(Object throwable) {
        switch (this.type) {
            case 0: {
                ((Throwable) throwable).getMessage();
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                return;
            }
            case 9: {
                return;
            }
            case 10: {
                return;
            }
            case 11: {
                return;
            }
            case 12: {
                // A null argument shows the text "error" instead of a message.
                ToastUtils.showShort(
                        throwable != null ? ((Throwable) throwable).getMessage() : "error");
                return;
            }
            case 13: {
                // getClass throws NullPointerException if the registry instance is null, before
                // the cache is touched.
                ConfigCacheRegistry.getInstance().getClass();
                ConfigCacheRegistry.getFuturesProductCache().updatePosition((FuturesAllPosition) throwable);
                return;
            }
            case 14: {
                UserSession.instance.saveUser((User) throwable);
                return;
            }
            case 15: {
                // Same null check on the session instance before account storage is used.
                UserSession.instance.getClass();
                UserSession.getAccountStorage().encode("userKyc", (UserKyc) throwable);
                return;
            }
            case 16: {
                UserSession.instance.saveUser((User) throwable);
                return;
            }
            case 17: {
                UserSession.instance.saveUser((User) throwable);
                return;
            }
            case 18: {
                return;
            }
            default: {
                ToastUtils.showShort(
                        throwable != null ? ((Throwable) throwable).getMessage() : "error");
                return;
            }
        }
    }
}
