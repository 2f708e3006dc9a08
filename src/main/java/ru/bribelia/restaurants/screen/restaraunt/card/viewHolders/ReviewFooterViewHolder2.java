package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.bribelia.restaurants.screen.review.LoadStateView;

public class ReviewFooterViewHolder2 extends RecyclerView.ViewHolder {

    public ReviewFooterViewHolder2(View itemView, final LoadStateView loadStateView) {
        super(itemView);
        // A tap anywhere on the footer row calls openWriteReview on the given LoadStateView.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStateView.openWriteReview();
            }
        });
    }


}
