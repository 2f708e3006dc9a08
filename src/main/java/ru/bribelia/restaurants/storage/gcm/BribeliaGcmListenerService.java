/*
 * Receives push messages, picks a handler from the message's type and either posts a system
 * notification or updates stored payment state. onMessageReceived logs every key, asks
 * createPushProcessingStrategy for a handler and runs it. Each handler is an inner class that
 * reads the same Bundle and the service's injected fields, which onCreate fills from the app's
 * dependency graph. Restaurant and list handlers fetch data through the push interactor and build
 * the notification in the success callback. The payment handlers act at once and branch on the
 * injected activity counter between posting a notification and starting an activity directly.
 */
package ru.bribelia.restaurants.storage.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.gcm.GcmComponentImpl;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderPresenter;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public class BribeliaGcmListenerService extends GcmListenerService {
    public static final String TAG = "Pushwoosh";
    /**
     * Key consulted first for the message type; TYPE is only read when this key is absent.
     */
    private static final String PUSH_TYPE = "content";
    private static final String PROMO_REST = "promopush";
    private static final String LIST_TYPE = "list";
    private static final String RESTAURANT_TYPE = "place";
    private static final String PUSH_ITEM_ID = "itemId";
    private static final String CONTENT_TITLE = "title";
    private static final String CONTENT_TEXT = "text";

    /**
     * Fallback type key, also used by the payment messages.
     */
    public static final String TYPE = "type";
    public static final String SUCCESSFUL_PAYMENT = "SUCCESSFUL_PAYMENT";
    public static final String RESERVATION_ID = "reservation_id";
    public static final String PRECHECK_READY = "PRECHECK_READY";
    private static final String PAYMENT_AVAILABLE = "PAYMENT_AVAILABLE";
    public static final String SETUP_PAYMENT = "SETUP_PAYMENT";

    /**
     * Every payment notification uses this id, so a newer one replaces the one already shown
     * instead of stacking beside it.
     */
    public static final int PAYMENT_NOTIFICATION_ID = 25;
    public static final String MESSAGE = "message";

    /**
     * These fields are package-private so the members injector can assign them directly; they stay
     * null until onCreate runs the injection.
     */
    PushInteractor pushInteractor;
    Navigator router;
    ErrorLogger logger;
    AtomicInteger startedActivityCounter;
    GCMStorage gcmStorage;

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast requires the application object to be a RestaurantApp; any other application
        // class throws ClassCastException here.
        AppComponent2 appComponent = ((RestaurantApp) getApplicationContext()).getGraph();

        // Injection must finish before any handler runs, because every handler dereferences these
        // fields.
        GcmComponentImpl.builder()
                .appComponent(appComponent)
                .storageComponent(appComponent.getSessionStore())
                .build().inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.v(TAG, "push received, keys = " + data.keySet().size());
        for (String s : data.keySet()) {
            Log.v(TAG, "key =  " + s + " value = " + data.get(s));
        }
        // A null handler means the type was missing or unrecognised, and the message is dropped
        // without any notification.
        PushProcessingStrategy strategy = createPushProcessingStrategy(data);
        if (strategy != null) {
            strategy.processPush();
        }
    }

    /**
     * Example: {content: "place", itemId: "42"} gives a RestProcessingStrategy, and {type:
     * "PRECHECK_READY"} gives the precheck handler. If "content" holds an unknown value, the
     * "type" key is never consulted and null is returned.
     */
    PushProcessingStrategy createPushProcessingStrategy(Bundle data) {
        String type = data.getString(PUSH_TYPE);
        if (type == null) {
            type = data.getString(TYPE);
        }
        if (type == null) {
            return null;
        }
        switch (type) {
            case PROMO_REST:
                return new PromoRestProcessingStrategy(data);
            case LIST_TYPE:
                return new ListProcessingStrategy(data);
            case RESTAURANT_TYPE:
                return new RestProcessingStrategy(data);
            case PRECHECK_READY:
                return new PrecheckReadyProcessingStrategy(data);
            case SUCCESSFUL_PAYMENT:
                return new SuccessfulPaymentProcessingStrategy(data);
            case PAYMENT_AVAILABLE:
                return new PaymentAvailableProcessingStragegy(data);
            case SETUP_PAYMENT:
                return new SetupPaymentProcessingStragegy(data);
            default:
                return null;
        }

    }


    /**
     * requestCode is the notification id, so a second notify with the same id replaces the
     * notification already shown rather than adding one.
     */
    private void showNotification(final Context context, Notification notification, int requestCode) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(requestCode, notification);
    }

    /**
     * Non-static inner class, so subclasses can reach the service's injected fields and helpers;
     * data is the raw push bundle.
     */
    abstract class PushProcessingStrategy {
        protected final Bundle data;

        protected PushProcessingStrategy(Bundle data) {
            this.data = data;
        }

        abstract void processPush();
    }

    final class RestProcessingStrategy extends PushProcessingStrategy {

        protected RestProcessingStrategy(Bundle data) {
            super(data);
        }

        @Override
        void processPush() {
            // getItemId parses the "itemId" string; if it is missing or not numeric,
            // Integer.valueOf throws NumberFormatException before any request is made.
            final int restId = getItemId();
            // The notification is built only in onSuccess; a failed fetch reaches
            // SingleLogObserver.onError, which logs it, and nothing is shown.
            pushInteractor.getPushRestData(restId)
                    .subscribe(new SingleLogObserver<PushInteractor.PushRestData>(logger) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(PushInteractor.PushRestData data) {
                            Context context = getApplicationContext();
                            PendingIntent intent = router.createRestaurantPendingIntent(context, restId, RestProcessingStrategy.this.data);
                            Notification notification = new PushCreator.Builder(context)
                                    .contentIntent(intent)
                                    .customViewWithRest(data)
                                    .build();
                            // Using the restaurant id as the notification id makes pushes for
                            // different restaurants stack, while a repeat push for the same
                            // restaurant replaces the earlier one.
                            showNotification(context, notification, restId);
                        }
                    });
        }

        protected Integer getItemId() {
            return Integer.valueOf(data.getString(PUSH_ITEM_ID));
        }
    }

    /**
     * Same flow as RestProcessingStrategy, but the body text comes from the push itself and the
     * expanded view is a custom layout.
     */
    final class PromoRestProcessingStrategy extends PushProcessingStrategy {

        protected PromoRestProcessingStrategy(Bundle data) {
            super(data);
        }

        @Override
        void processPush() {
            final int restId = getItemId();
            pushInteractor.getPushRestData(restId)
                    .subscribe(new SingleLogObserver<PushInteractor.PushRestData>(logger) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(PushInteractor.PushRestData data) {
                            Context context = getApplicationContext();
                            PendingIntent intent = router.createRestaurantPendingIntent(context, restId, PromoRestProcessingStrategy.this.data);
                            // The title comes from the fetched restaurant, while the text is the
                            // push's own "text" value.
                            Notification notification = new PushCreator.Builder(context)
                                    .contentIntent(intent)
                                    .customViewWithPromoRest(PromoRestProcessingStrategy.this.data.getString(CONTENT_TEXT), data)
                                    .build();
                            showNotification(context, notification, restId);
                        }
                    });
        }

        protected Integer getItemId() {
            return Integer.valueOf(data.getString(PUSH_ITEM_ID));
        }
    }

    final class ListProcessingStrategy extends PushProcessingStrategy {

        ListProcessingStrategy(Bundle data) {
            super(data);
        }

        @Override
        public void processPush() {
            // The title is read before the asynchronous call so the success callback can use it.
            final String title = data.getString(CONTENT_TITLE);
            final int listId = getItemId();
            Log.v(TAG, "startLoading data (list)");
            pushInteractor.getPushListData(listId)
                    .subscribe(new SingleLogObserver<PushInteractor.PushListData>(logger) {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(PushInteractor.PushListData data) {
                            Context context = getApplicationContext();
                            // The list target is rebuilt from its id alone, and the original push
                            // bundle travels with the PendingIntent.
                            PendingIntent intent = router.createRestaurantListPendingIntent(context, new SuperListItem(listId), ListProcessingStrategy.this.data);
                            Notification notification = new PushCreator.Builder(context)
                                    .contentIntent(intent)
                                    .customViewWithList(title, data)
                                    .build();
                            showNotification(context, notification, listId);
                            Log.v(TAG, "notification shown");
                        }
                    });
        }

        protected Integer getItemId() {
            return Integer.valueOf(data.getString(PUSH_ITEM_ID));
        }
    }

    /**
     * Needs no fetch: the notification is built straight from the push fields.
     */
    class PrecheckReadyProcessingStrategy extends PushProcessingStrategy {

        public PrecheckReadyProcessingStrategy(Bundle data) {
            super(data);
        }

        @Override
        void processPush() {
            // No notification while the app is in the foreground and a payment is in progress
            if (startedActivityCounter.get() == 0 || !CurrentOrderPresenter.paymentInProgress) {
                final Context context = getApplicationContext();

                String title = data.getString(CONTENT_TITLE);
                String message = data.getString(MESSAGE);
                String orderId = data.getString(RESERVATION_ID);

                // Request code 0 with FLAG_UPDATE_CURRENT means a matching PendingIntent that
                // already exists gets its extras replaced instead of a second one being created.
                PendingIntent intent = PendingIntent.getActivity(context, 0, router.createCurrentOrderIntent(context, orderId), PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new PushCreator.Builder(context)
                        .contentIntent(intent)
                        .title(title)
                        .text(message)
                        .build();

                showNotification(context, notification, PAYMENT_NOTIFICATION_ID);
            }
        }
    }

    class SuccessfulPaymentProcessingStrategy extends PushProcessingStrategy {

        public SuccessfulPaymentProcessingStrategy(Bundle data) {
            super(data);
        }

        @Override
        void processPush() {
            // Completable work is lazy, so subscribe() is what actually runs the decrement and the
            // listener callbacks. Example: a count of 1 drops to 0, and isPaymentAvailable then
            // yields false.
            gcmStorage.changePaymentAvailableOrderCounter(false).subscribe();
        }
    }

    class PaymentAvailableProcessingStragegy extends PushProcessingStrategy {

        PaymentAvailableProcessingStragegy(Bundle data) {
            super(data);
        }

        @Override
        void processPush() {
            // The increment runs before the branch, so the count rises whichever branch follows.
            // Example: 0 becomes 1.
            gcmStorage.changePaymentAvailableOrderCounter(true).subscribe();
            Context context = getApplicationContext();
            String orderId = data.getString(RESERVATION_ID);

            String title = data.getString(CONTENT_TITLE);
            String message = data.getString(MESSAGE);

            // With the counter at zero the user gets a tappable notification; any other value
            // starts the payment screen directly.
            if (startedActivityCounter.get() == 0) {
                PendingIntent intent = PendingIntent.getActivity(context, 0, router.createCurrentOrderIntent(context, orderId), PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new PushCreator.Builder(context)
                        .contentIntent(intent)
                        .title(title)
                        .text(message)
                        .build();
                showNotification(context, notification, PAYMENT_NOTIFICATION_ID);
            } else {

                Intent intent = router.createPaymentAvailableIntent(context, title, message, orderId);
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // non-Activity context such as this service.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }

    class SetupPaymentProcessingStragegy extends PushProcessingStrategy {

        public SetupPaymentProcessingStragegy(Bundle data) {
            super(data);
        }

        @Override
        void processPush() {
            Context context = getApplicationContext();
            String orderId = data.getString(RESERVATION_ID);

            String title = data.getString(CONTENT_TITLE);
            String message = data.getString(MESSAGE);

            if (startedActivityCounter.get() == 0) {

                // The flag is set on the intent that the PendingIntent wraps, so tapping the
                // notification also launches in a new task.
                Intent shortHistoryIntent = router.createSetupPaymentIntentById(context, orderId);
                shortHistoryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                PendingIntent intent = PendingIntent.getActivity(context, 0, shortHistoryIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notification = new PushCreator.Builder(context)
                        .contentIntent(intent)
                        .title(title)
                        .text(message)
                        .build();
                showNotification(context, notification, PAYMENT_NOTIFICATION_ID);
            } else {
                // The direct-launch branch passes only the message and order id; the title read
                // above is not used here.
                Intent intent = router.createSetupPaymentIntent(context, message, orderId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Subclasses supply onSubscribe and onSuccess; any error from the subscribed Single is handed
     * to the logger with the service as context.
     */
    private abstract class SingleLogObserver<T> implements SingleObserver<T> {
        private final ErrorLogger logger;

        private SingleLogObserver(ErrorLogger logger) { this.logger = logger; }

        @Override
        public void onError(Throwable e) {
            logger.logError(BribeliaGcmListenerService.this, e);
        }
    }
}
