/*
 * Shares a restaurant or a list with other apps: it builds a text made of URL, title and address,
 * optionally loads an image, then opens the system chooser. A full-screen progress view is added
 * to the activity's decor view when sharing starts, and it is removed once the chooser has been
 * launched or has failed to launch. When an image path arrives, it becomes a FileProvider content
 * Uri on API 24 and later, or a file Uri on older versions. Per-app image intents are then offered
 * alongside the plain text intent.
 */
package ru.bribelia.restaurants.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;

public class ShareUtils {

    public static void shareRestaurant(Activity activity, RestaurantInfo restaurant) {
        // Wraps the title in quotes after a fixed prefix, e.g. title X becomes Ресторан "X".
        String title = String.format("Ресторан \"%s\"", restaurant.getTitle());
        String address = restaurant.getAddress();


        new ShareBuilder(activity)
                .setTitle(title)
                .setImageUrl(restaurant.getImage())
                .setUrl(restaurant.getUrl())
                .setAddress(address)
                .share();
    }

    public static void shareListItem(Activity activity, SuperListItem superListItem) {
        // List shares set no address, so buildShareText yields only the URL and the title.
        String title = "Список \"" + superListItem.getTitle() + "\"";

        new ShareBuilder(activity)
                .setTitle(title)
                .setImageUrl(superListItem.getImage())
                .setUrl(superListItem.getUrlToShare())
                .share();
    }

    /**
     * Используется для шаринга наружу
     */
    private static class ShareBuilder {
        /**
         * One static params object is shared by every builder; it matches the parent in both
         * directions so the overlay covers the whole window.
         */
        private static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        private final Activity activity;

        private String url;
        private String title;

        private String address;
        private String imageUrl;
        private Uri imageUri;
        private View progressView;

        ShareBuilder(Activity activity) {
            this.activity = activity;
            // Inflated without a parent; it is attached to the window only in showProgress.
            progressView = LayoutInflater.from(activity).inflate(R.layout.view_share_progress, null);
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public ShareBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        ShareBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Every path ends in startShareChooser, which also removes the progress view; when there
         * is no image URL, the chooser is started through runOnUiThread.
         */
        void share() {
            showProgress(activity);

            if (!TextUtils.isEmpty(imageUrl)) {
                // Success records the image Uri before sharing; an error or an empty result shares
                // text only, because imageUri stays null.
                ImageLoaderHelper.loadTransformedBitmap(activity, imageUrl).subscribe(new MaybeObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        handleImageUri(s);
                    }

                    public void handleImageUri(String bitmapPath) {
                        prepareImageUri(bitmapPath);
                        startShareChooser();
                    }

                    @Override
                    public void onError(Throwable e) {
                        startShareChooser();
                    }

                    @Override
                    public void onComplete() {
                        startShareChooser();
                    }
                });

            } else {
                // runOnUiThread runs the task at once when already on the UI thread, and posts it
                // otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startShareChooser();
                    }
                });
            }
        }

        private void prepareImageUri(String bitmapPath) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
                // The authority is the package name plus ".provider" and must match the provider
                // the app declares; a content Uri is used here because N and later reject file
                // Uris handed to other apps.
                imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", toFile(bitmapPath));
            } else {
                imageUri = Uri.fromFile(toFile(bitmapPath));
            }

        }

        private File toFile(String path) {
            return new File(path);
        }

        private void startShareChooser() {
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.setType("text/plain");
            textIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());

            Intent chooserIntent = Intent.createChooser(textIntent, activity.getString(R.string.select_app_to_share));
            // The read grant lets the receiving app open the content Uri.
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Image targets are added only when a Uri was prepared; the stream is also put on the
            // text intent so its receivers get the image too.
            if (imageUri != null) {
                attachImageIntents(chooserIntent);
                textIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            try {
                activity.startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.sharing_app_not_found, Toast.LENGTH_SHORT).show();
            } finally {
                // The overlay is removed whether the chooser opened or no app could handle it.
                hideProgress(activity);
            }
        }

        /**
         * Joins the non-empty parts in the order URL, title, address with " \n", e.g. url u, title
         * t and no address give "u \nt"; if all three are empty, the result is an empty string.
         */
        private String buildShareText() {
            List<String> parts = new ArrayList<>();
            if (!TextUtils.isEmpty(url)) {
                parts.add(url);
            }
            if (!TextUtils.isEmpty(title)) {
                parts.add(title);
            }
            if (!TextUtils.isEmpty(address)) {
                parts.add(address);
            }

            return TextFormatter.join(parts, " \n");
        }

        private void attachImageIntents(Intent targetShareIntent) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_TEXT, buildShareText());

            // Lists every activity that accepts an image share; each one becomes a LabeledIntent
            // labelled with the app's name plus the has_image string.
            List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            Intent[] intents = new Intent[resInfo.size()];
            for (int i = 0; i < resInfo.size(); i++) {
                // Extract the label and repackage it in a LabeledIntent
                ResolveInfo info = resInfo.get(i);
                String packageName = info.activityInfo.packageName;
                intents[i] = new LabeledIntent(buildImageIntent(packageName, info), packageName, info.loadLabel(activity.getPackageManager()) + " " + activity.getString(R.string.has_image), info.icon);
            }
            // These labelled image intents appear in the chooser in addition to the text targets.
            targetShareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        }

        private Intent buildImageIntent(String packageName, ResolveInfo info) {
            final Intent intent = new Intent();
            // An explicit component sends the share straight to the activity the user picked.
            intent.setComponent(new ComponentName(packageName, info.activityInfo.name));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_TEXT, buildShareText());

            return intent;
        }

        private void showProgress(Activity activity) {
            // Skipped for a finishing activity; hideProgress then finds no parent and does
            // nothing.
            if (!activity.isFinishing()) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                rootView.addView(progressView, FULL_SCREEN_PARAMS);
            }
        }

        private void hideProgress(Activity activity) {
            // A null parent means the overlay was never attached or has already been removed.
            if (progressView.getParent() != null) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                rootView.removeView(progressView);
            }
        }
    }
}
