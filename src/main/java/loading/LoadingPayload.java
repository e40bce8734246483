package loading;

/**
 * Work that a loading button runs once its loading animation has ended, such as showing the
 * result of the request it waited for.
 */
public interface LoadingPayload {

    void onComplete();
}
