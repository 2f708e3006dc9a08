package ru.bribelia.restaurants.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.text.ClipboardManager;
import android.view.View;

import com.wnafee.vector.compat.VectorDrawable;

import ru.bribelia.restaurants.R;

public class AppUtils {
        public static int getSdkVersion() {
            return Build.VERSION.SDK_INT;
        }

        public static boolean isJellyBeanOrLater() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        }

        /**
         * drawableId is unboxed, so null throws NullPointerException.
         */
        public static Drawable wrapDrawable(Context context, Integer drawableId) {
            Drawable drawable = VectorDrawable.create(context.getResources(), drawableId);
            drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
            return drawable;
        }

    /**
     * Копирует текст в буфер обмена, отображает всплывающее сообщение
     *
     * @param activity текущая деятельность
     * @param label метка, буфер обмена
     * @param text текст, который будет скопирован
     */
    public static void copyToClipboard(Activity activity, String label, String text) {
        // No parent view is passed, so the snackbar attaches to the activity's content view.
        AppUtils.copyWithSnackbar(activity, label, text, null);
    }

    /**
     * Копирует текст в буфер обмена, отображает всплывающее сообщение
     *
     * @param activity текущая деятельность
     * @param label метка, буфер обмена
     * @param text текст, который будет скопирован
     * @param snackbarView parent view for snackbar else activity auto discovered
     */
    private static void copyWithSnackbar(Activity activity, String label, String text, View snackbarView) {
        setClipboardText(activity, label, text);
        if (snackbarView == null) {
            snackbarView = activity.findViewById(android.R.id.content);
        }
        showCopiedSnackbar(snackbarView);
    }

    /**
     * Показывает короткое сообщение о том, что текст скопирован
     *
     * @param view view, к которому привязывается snackbar
     */
    public static void showCopiedSnackbar(View view) {
        Snackbar.make(view, R.string.bonus_certificate_copy_message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Записывает текст в буфер обмена
     *
     * @param activity текущая деятельность
     * @param label метка, буфер обмена
     * @param text текст, который будет скопирован
     *
     */
    public static void setClipboardText(Activity activity, String label, String text) {
        // API 11 added ClipData. The older text clipboard has no label, so label is ignored there.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(text);
        } else {
            android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(label,text);
            clipboardManager.setPrimaryClip(clip);
        }
    }

    public boolean isAppInstalled(Context context, String packageName) {

        final PackageManager packageManager = context.getPackageManager();
        Intent appIntent = packageManager.getLaunchIntentForPackage(packageName);

        // A null launch intent covers both a missing package and an installed one without a
        // launcher activity. Both return false.
        return appIntent != null &&
                packageManager.queryIntentActivities(appIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException exception) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public boolean isIntentResolvable(Context context, Intent intent) {
        // Flags 0 count any matching activity, not only those accepting the default category.
        int size = context.getPackageManager().queryIntentActivities(intent, 0).size();
        return size > 0;
    }
}
