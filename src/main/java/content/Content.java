package content;

import app.render.ActionClickListener;

/**
 * A piece of drawn content made by a ContentFactory.
 */
public interface Content extends ActionClickListener {
}
