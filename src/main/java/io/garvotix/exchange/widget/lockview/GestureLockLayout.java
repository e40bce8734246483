package io.garvotix.exchange.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pattern pad: a dotCount x dotCount grid the user draws a path through. Cells are numbered
 * from 0 at the top left, row by row, and a pattern is stored as "[a,b,c]".
 *
 * Mode 0 sets a pattern up: the first drawing of at least minCount cells is kept, and the second
 * is reported to the reset listener with whether it repeats the first. Mode 1 checks a drawing
 * against the answer and reports it to the verify listener; each wrong drawing uses one of the
 * tries left. A drawing too short for minCount is discarded.
 */
public class GestureLockLayout extends View {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_SELECTED = 1;
    private static final int STATE_ERROR = 2;

    /** The cells of the current drawing, in drawing order. */
    public final ArrayList<Integer> selectedCells = new ArrayList<>();

    /** The centres the drawn path runs through, in drawing order. */
    public final ArrayList<PointF> pathPoints = new ArrayList<>();

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] cellStates = new int[9];
    private int dotCount = 3;
    private int minCount = 4;
    private int mode = 0;
    private int tryTimes = 5;
    private String answer = "";
    private boolean touchable = true;
    private List<Integer> firstDrawing;
    private float touchX = -1;
    private float touchY = -1;
    private LockPatternListener verifyListener;
    private LockPatternListener resetListener;
    /** The pending clear of a finished drawing, dropped when a new drawing begins. */
    private final Runnable clearLater = this::clearDrawing;

    private final int normalColor = Color.parseColor("#8E94A3");
    private final int selectedColor = Color.parseColor("#3D6BF5");
    private final int errorColor = Color.parseColor("#FF4F44");

    public GestureLockLayout(Context context) {
        super(context);
        init();
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 3));
    }

    public void setDotCount(int dotCount) {
        this.dotCount = Math.max(2, dotCount);
        cellStates = new int[this.dotCount * this.dotCount];
        invalidate();
    }

    public void setMinCount(int minCount) {
        this.minCount = Math.max(1, minCount);
    }

    public void setMode(int mode) {
        this.mode = mode;
        firstDrawing = null;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public void setAnswer(String answer) {
        this.answer = answer == null ? "" : answer;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnLockVerifyListener(LockPatternListener listener) {
        verifyListener = listener;
    }

    public void setOnLockResetListener(LockPatternListener listener) {
        resetListener = listener;
    }

    /**
     * Marks every cell unselected.
     */
    public void resetCellStates() {
        Arrays.fill(cellStates, STATE_NORMAL);
    }

    /**
     * Shows the current drawing in the error colour, then clears the pad a moment later, unless a
     * new drawing has begun by then.
     */
    public void error() {
        for (int cell : selectedCells) {
            cellStates[cell] = STATE_ERROR;
        }
        invalidate();
        postDelayed(clearLater, 800);
    }

    private void clearDrawing() {
        selectedCells.clear();
        pathPoints.clear();
        resetCellStates();
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / (float) dotCount;
    }

    private PointF centerOf(int cell) {
        float size = cellSize();
        float left = (getWidth() - size * dotCount) / 2f;
        float top = (getHeight() - size * dotCount) / 2f;
        return new PointF(left + size * (cell % dotCount + 0.5f), top + size * (cell / dotCount + 0.5f));
    }

    private int cellAt(float x, float y) {
        float size = cellSize();
        for (int cell = 0; cell < dotCount * dotCount; cell++) {
            PointF c = centerOf(cell);
            if (Math.hypot(x - c.x, y - c.y) < size / 3f) {
                return cell;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearLater);
                clearDrawing();
                // fall through: the touched cell counts
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int cell = cellAt(touchX, touchY);
                if (cell >= 0 && !selectedCells.contains(cell)) {
                    selectedCells.add(cell);
                    pathPoints.add(centerOf(cell));
                    cellStates[cell] = STATE_SELECTED;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = -1;
                touchY = -1;
                finishDrawing();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishDrawing() {
        if (selectedCells.isEmpty()) return;
        if (selectedCells.size() < minCount) {
            error();
            return;
        }
        ArrayList<Integer> drawing = new ArrayList<>(selectedCells);
        if (mode == 0) {
            if (firstDrawing == null) {
                firstDrawing = drawing;
                postDelayed(clearLater, 300);
            } else {
                boolean same = firstDrawing.equals(drawing);
                if (!same) {
                    firstDrawing = null;
                }
                if (resetListener != null) {
                    resetListener.onPatternComplete(drawing, same);
                }
            }
        } else {
            boolean match = toAnswer(drawing).equals(answer);
            if (!match) {
                tryTimes--;
                if (tryTimes <= 0) {
                    touchable = false;
                }
                error();
            }
            if (verifyListener != null) {
                verifyListener.onPatternComplete(drawing, match);
            }
        }
    }

    private static String toAnswer(List<Integer> cells) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < cells.size(); i++) {
            if (i > 0) builder.append(',');
            builder.append(cells.get(i));
        }
        return builder.append(']').toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        if (size <= 0) return;
        boolean error = false;
        for (int cell = 0; cell < dotCount * dotCount; cell++) {
            PointF c = centerOf(cell);
            int state = cellStates[cell];
            error |= state == STATE_ERROR;
            dotPaint.setColor(state == STATE_ERROR ? errorColor : state == STATE_SELECTED ? selectedColor : normalColor);
            canvas.drawCircle(c.x, c.y, state == STATE_NORMAL ? size / 12f : size / 8f, dotPaint);
        }
        linePaint.setColor(error ? errorColor : selectedColor);
        for (int i = 1; i < pathPoints.size(); i++) {
            PointF a = pathPoints.get(i - 1);
            PointF b = pathPoints.get(i);
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
        }
        if (!pathPoints.isEmpty() && touchX >= 0) {
            PointF last = pathPoints.get(pathPoints.size() - 1);
            canvas.drawLine(last.x, last.y, touchX, touchY, linePaint);
        }
    }
}
