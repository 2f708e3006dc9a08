/*
 * Builds notifications for the push handlers through a fluent Builder around
 * NotificationCompat.Builder. The constructor sets defaults shared by every notification: small
 * icon, current timestamp, auto-cancel and a white accent. The caller then adds a content intent
 * and one content style before calling build(). Each method changes the same wrapped builder and
 * returns this, so a later call overwrites a title or text set earlier.
 */
package ru.bribelia.restaurants.storage.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.utils.BitmapUtils;

class PushCreator {
    public static class Builder {
        private final NotificationCompat.Builder builder;
        private final Context context;
        public Builder(Context context){
            this.context = context;
            // The timestamp is taken when the Builder is created, not when build() runs.
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setColor(Color.WHITE);
        }

        Builder contentIntent(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        Builder customViewWithList(String title, PushInteractor.PushListData data) {
            // The tinted image fills the background of the expanded view, while data.getIcon() is
            // placed untinted in the foreground image slot.
            Bitmap largeIcon = BitmapUtils.tint(data.getImage(),
                    ContextCompat.getColor(context, R.color.notification_content_image_tint));

            int restaurantsCount = data.getSuperListItem().getRestaurantsCount();
            // The count is passed twice: once to pick the locale's plural form and once to fill
            // that form. Example: 3 selects the form for 3 and inserts "3".
            String restsCountTitle = context.getResources().getQuantityString(
                    R.plurals.rest_count, restaurantsCount, restaurantsCount);
            RemoteViews bigView = new RemoteViews(context.getPackageName(),
                    R.layout.notification_list_big_content);
            bigView.setTextViewText(R.id.notification_list_title, title);
            bigView.setTextViewText(R.id.notification_list_text, restsCountTitle);
            bigView.setImageViewBitmap(R.id.notification_list_image, data.getIcon());
            bigView.setImageViewBitmap(R.id.notification_list_background_image, largeIcon);

            // The custom layout is used only for the expanded view; the plain title and count text
            // still fill the collapsed form.
            builder.setCustomBigContentView(bigView);
            builder.setContentTitle(title);
            builder.setContentText(restsCountTitle);
            return this;
        }

        /**
         * Each call creates a new Notification from the builder's current state.
         */
        public Notification build() {
            return builder.build();
        }

        Builder customViewWithRest(PushInteractor.PushRestData data) {
            String verdict = data.getRestaurant().getVerdict();
            String title = data.getRestaurant().getTitle();
            builder.setContentTitle(title);
            builder.setContentText(verdict);
            // The big-picture style is added only when an image was fetched; without one, the
            // notification shows just the title and verdict.
            if (data.getImage() != null) {
                Bitmap bigPictureBitmap = BitmapUtils.createBigPicture(context,data.getImage());
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPictureBitmap).setSummaryText(verdict));
            }

            return this;
        }

        Builder customViewWithPromoRest(String text, PushInteractor.PushRestData data) {
            // The image is tinted with the same color resource as the list background.
            Bitmap bitmap = BitmapUtils.tint(data.getImage(),
                    ContextCompat.getColor(context, R.color.notification_content_image_tint));

            // The package name comes from the application context; the layout carries the
            // restaurant title and the push text.
            RemoteViews bigView = new RemoteViews(context.getApplicationContext().getPackageName(),
                    R.layout.notification_big_content);
            String title = data.getRestaurant().getTitle();
            bigView.setTextViewText(R.id.notification_content_title, title);
            bigView.setTextViewText(R.id.notification_content_text, text);

            bigView.setImageViewBitmap(R.id.content_image, bitmap);
            builder.setCustomBigContentView(bigView);
            builder.setContentTitle(title);
            builder.setContentText(text);
            return this;
        }

        public Builder title(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder text(String text) {
            builder.setContentText(text);
            return this;
        }
    }
}
