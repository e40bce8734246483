/*
 * Fragment that runs lazyLoad once, on the first resume after each time its view is created.
 */
package io.garvotix.exchange.base.ui;

public abstract class BaseLazyFragment extends BaseFragment {

    public boolean lazyLoadPending = true;

    /**
     * Lazy load.
     */
    public abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Re-armed, so a recreated view loads again.
        lazyLoadPending = true;
    }

    /**
     * Lazy load on resume.
     */
    @Override
    public void onResume() {
        if (lazyLoadPending) {
            lazyLoadPending = false;
            lazyLoad();
        }
        super.onResume();
    }
}
