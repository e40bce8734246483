package earn.product.provider

/**
 * Marks the screen that hosts the earn opportunity list; an expanded row makes it lay out its
 * content again.
 */
interface OpportunityAssetsListener
