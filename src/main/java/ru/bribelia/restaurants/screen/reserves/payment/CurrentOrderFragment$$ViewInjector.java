/*
 * Binds the eight view fields of a CurrentOrderFragment to views found by resource id under a
 * source, and clears them again. ButterKnife calls inject once the layout exists, with each lookup
 * going through the finder, and calls reset later to drop the references. stateView is not among
 * these fields; the fragment builds it itself.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class CurrentOrderFragment$$ViewInjector<T extends CurrentOrderFragment>
    implements ButterKnife.Injector<T>
{

    /**
     * Each field goes through findRequiredView, so a layout that lacks any of these ids fails here
     * with the quoted field name in the message instead of leaving a null. castView then checks
     * the view's class against the field type, so a plain View under payment_button would also
     * fail.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        target.paymentButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.payment_button,
                "field 'paymentButton'"), R.id.payment_button, "field 'paymentButton'");
        target.orderLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_layout,
                "field 'orderLayout'"), R.id.order_layout, "field 'orderLayout'");
        target.waitingOrderLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.waiting_order_layout, "field 'waitingOrderLayout'"), R.id.waiting_order_layout,
                "field 'waitingOrderLayout'");
        target.refreshButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.refresh_button,
                "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.orderListRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.order_list, "field 'orderListRecyclerView'"), R.id.order_list, "field 'orderListRecyclerView'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar,
                "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.waitingTextLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.waiting_text_layout, "field 'waitingTextLayout'"), R.id.waiting_text_layout,
                "field 'waitingTextLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.swipe_to_refresh, "field 'refreshLayout'"), R.id.swipe_to_refresh, "field 'refreshLayout'");
    }

    /**
     * Sets the same eight fields back to null so the target stops holding views. Any fragment
     * method that touches them fails until inject runs again.
     */
    @Override
    public void reset(T target)
    {
        target.paymentButton = null;
        target.orderLayout = null;
        target.waitingOrderLayout = null;
        target.refreshButton = null;
        target.orderListRecyclerView = null;
        target.progressBar = null;
        target.waitingTextLayout = null;
        target.refreshLayout = null;
    }
}
