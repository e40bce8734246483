/*
 * A single-method callback that receives a text result as a String.
 */
package app.invite2;

public interface TextResultCallback {
    void onResult(String text);
}
