package listener

/**
 * A listener with nothing to report; implementations only mark a callback slot as filled.
 */
interface SimpleListener
