/*
 * Binds SetupPaymentPushFragment's input field, next button, progress bar and close icon. It wires
 * debouncing click listeners from the next button to OnSettingTableNextButtonClick and from the
 * close icon to onSettingTableClosePushClick. All four lookups are required, so a layout missing
 * any of these ids fails injection naming the field. A view that is both a field and a click
 * target is found once, cast into the field, and then gets the listener. reset nulls all four
 * fields but leaves the listeners on the views.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class SetupPaymentPushFragment$$ViewInjector<T extends SetupPaymentPushFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.setTableEditText = finder.castView((View) finder.findRequiredView(source, R.id.set_table_edit_text, "field 'setTableEditText'"), R.id.set_table_edit_text, "field 'setTableEditText'");
    view = finder.findRequiredView(source, R.id.setting_table_next_button, "field 'settingTableNextButton' and method 'OnSettingTableNextButtonClick'");
    target.settingTableNextButton = finder.castView(view, R.id.setting_table_next_button, "field 'settingTableNextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnSettingTableNextButtonClick();
      }
    });
    target.settingTableProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.setting_table_progress_bar, "field 'settingTableProgressBar'"), R.id.setting_table_progress_bar, "field 'settingTableProgressBar'");
    view = finder.findRequiredView(source, R.id.close_setting_table_image_view, "field 'closeSettingTableImageView' and method 'onSettingTableClosePushClick'");
    target.closeSettingTableImageView = finder.castView(view, R.id.close_setting_table_image_view, "field 'closeSettingTableImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingTableClosePushClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.setTableEditText = null;
    target.settingTableNextButton = null;
    target.settingTableProgressBar = null;
    target.closeSettingTableImageView = null;
  }
}
