/*
 * Holder for an error row: a tap on its text view calls RetryListener.onRetry, and does nothing
 * when the listener is null.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.RetryListener;

public class ErrorReportingViewHolder extends RecyclerView.ViewHolder {

    private RetryListener listener;

    @OnClick(R.id.error_reporting_text_view )
    public void onBtnClick(){
        if(listener != null){
            listener.onRetry();
        }

    }

    public ErrorReportingViewHolder(View view, RetryListener listener,int type) {
        super(view);
        // The listener is stored before ButterKnife.inject attaches the click handler that reads
        // it.
        this.listener = listener;
        ButterKnife.inject(this, view);
    }
}
