/*
 * Final class with two constructors, taking an int or a Matrix, whose bodies are empty.
 */
package view.focus;

import android.graphics.Matrix;

public final class MatrixHelper {
    public MatrixHelper(int i) {
    }

    public MatrixHelper(Matrix it) {
    }
}
