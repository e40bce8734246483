package dimension

import app.util.display.DisplayUtil

/** The value in dp as whole pixels, rounded to nearest: 12f at density 3 gives 36. */
val Float.dp: Int
    get() = DisplayUtil.dpToPx(this)
