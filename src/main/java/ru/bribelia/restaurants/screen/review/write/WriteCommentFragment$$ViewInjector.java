/*
 * Connects WriteCommentFragment's toolbar, comment field and send button to views found by id, and
 * sends the button's clicks to onSendCommentClick.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class WriteCommentFragment$$ViewInjector<T extends WriteCommentFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view ;
        // findRequiredView fails when the id is missing from the layout, so all three views must
        // exist in it.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.write_comment_edit_text, "field 'commentText'");
        target.commentText = finder.castView(view, R.id.write_comment_edit_text, "field 'commentText'");

        view = finder.findRequiredView(source, R.id.send_comment, "field 'sendCommentButton' and method 'onSendCommentClick'");
        target.sendCommentButton = finder.castView(view, R.id.send_comment, "field 'sendCommentButton'");
        // DebouncingOnClickListener drops rapid repeat taps before they reach onSendCommentClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view
            ) {
                target.onSendCommentClick(view);
            }
        });
    }

    @Override
    public void reset(final T target) {
        // Clears the references so the fragment keeps no views after its view hierarchy is gone.
        target.toolbar = null;
        target.commentText = null;
        target.sendCommentButton = null;
    }
}
