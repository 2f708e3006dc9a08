/*
 * Binds ProfileItemView's four view fields to views found by id through ButterKnife's Finder, and
 * sets them back to null in reset.
 */
package ru.bribelia.restaurants.widget;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ProfileItemView$$ViewInjector<T extends ProfileItemView>
    implements butterknife.ButterKnife.Injector<T>
{

    @Override
    public void inject(butterknife.ButterKnife.Finder finder, T t, Object obj)
    {
        // Each line looks up a view as required and casts it to the field's type. The quoted
        // string names the field in the error ButterKnife reports if the view is absent or has the
        // wrong type.
        t.ivIcon = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        t.ivPhoto = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
        t.tilData = (TextInputLayout)finder.castView((View)finder.findRequiredView(obj, R.id.til_data, "field 'tilData'"), R.id.til_data, "field 'tilData'");
        t.etData = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_data, "field 'etData'"), R.id.et_data, "field 'etData'");
    }

    @Override
    public void reset(T t)
    {
        // Nulling the fields drops this view's references to the bound child views.
        t.ivIcon = null;
        t.ivPhoto = null;
        t.tilData = null;
        t.etData = null;
    }
}
