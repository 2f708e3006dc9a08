package ru.bribelia.restaurants.screen.base;

import android.content.Intent;
import android.os.Bundle;

import io.b.aa;
import io.b.ab;
import io.b.g_2;
import io.b.p;
import io.b.s;
import io.b.t;
import io.b.v;
import io.b.w;

import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;
import ru.bribelia.restaurants.utils.rx.SingleSubscriberCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCompletableCallback;

/**
 * Abstract presenter class. Holds the attached view and subscribes Rx sources on the configured schedulers
 */
public abstract class BasePresenter<View extends ViewMarker> {

    /**
     * Every subscription made by the helpers below is added here. onStop2 and onDestroy2 both call
     * c() on it.
     */
    private final io.b.b.a_2 disposables = new io.b.b.a_2();
    private View view;
    private final ErrorLogger crashReporter = RestaurantApp.getServices();
    /**
     * Protected and non-final, so subclasses can swap the schedulers. The transformers read them
     * each time they are applied.
     */
    protected v subscribeScheduler = io.b.h.a_2.b();
    protected v observeScheduler = io.b.a.b.a_2.a();

    public void onCreate2() {
    }

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {

    }

    public void onStart2() {
    }

    public void onStop2() {
        // Same call as onDestroy2. BasePresenterFragment invokes this from onStop, so work that
        // should resume must be started again in onStart2.
        disposables.c();
    }

    protected void onDestroy2() {
        disposables.c();
    }

    public void onSaveState(Bundle outState) {

    }

    public void onRestoreState(Bundle savedState) {

    }

    public View getView2() {
        // Null until attachView is called.
        return view;
    }

    public void attachView(View view) {
        this.view = view;
    }

    /**
     * Errors and completion go to the callback. handleError is not used.
     */
    protected <T> void subscribe(p<T> observable, final SubscriberCallback<T> callback) {
        disposables.a(observable
                .a(this.<T>observableTransformer())
                .a(new io.b.d.e_2<T>() {
                    @Override
                    public void accept(T result) {
                        callback.onNext(result);
                    }
                }, new io.b.d.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(throwable);
                    }
                }, new io.b.d.a_2() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                }));
    }

    /**
     * Simple case when Observable do not use onComplete callback
     */
    protected <T> void subscribe(p<T> observable, final io.b.d.e_2<T> consumer) {
        // Failures are only logged through crashReporter. The consumer never hears of them.
        disposables.a(observable
                .a(this.<T>observableTransformer())
                .a(consumer, new io.b.d.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Errors go to callback.handleThrowable and are not logged here.
     */
    protected <T> void subscribeSingle(w<T> single, final SingleSubscriberCallback<T> callback) {
        disposables.a(single
                .a(this.<T>singleTransformer())
                .a(new io.b.d.e_2<T>() {
                    @Override
                    public void accept(T result) {
                        callback.onSuccess(result);
                    }
                }, new io.b.d.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.handleThrowable(throwable);
                    }
                }));
    }

    protected <T> void subscribeSingle(w<T> observable, final io.b.d.e_2<T> consumer) {
        disposables.a(observable
                .a(this.<T>singleTransformer())
                .a(consumer, new io.b.d.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Simple case when Completable do not use onComplete callback
     */
    protected <T> void subscribeCompletable(io.b.b_2 completableSingle) {
        // Completion is ignored. Only failures are logged.
        disposables.a(completableSingle
                .a(completableTransformer())
                .a(new io.b.d.a_2() {
                    @Override
                    public void run() {

                    }
                }, new io.b.d.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Both outcomes go to the callback. Nothing is logged here.
     */
    protected <T> void subscribeCompletable(io.b.b_2 completableSingle,
                                            final SubscriberCompletableCallback callback) {
        disposables.a(completableSingle
                .a(completableTransformer())
                .a(new io.b.d.a_2() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                }, new io.b.d.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(throwable);
                    }
                }));
    }

    protected <T> void subscribeCompletable(io.b.b_2 completableSingle, io.b.d.a_2 onComplete) {
        disposables.a(completableSingle
                .a(completableTransformer())
                .a(onComplete, new io.b.d.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Uses for setup another Subscriber and Observer Scheduler.
     */
    protected <T> t<T, T> observableTransformer() {
        // The scheduler fields are read when the transformer is applied, so changing them affects
        // only later subscriptions.
        return new t<T, T>() {
            @Override
            public s<T> a(p<T> sourceObservable) {
                return sourceObservable
                        .b(subscribeScheduler)
                        .a(observeScheduler);
            }
        };
    }

    /**
     * Uses for setup another Subscriber and Observer Scheduler.
     */
    protected <T> ab<T, T> singleTransformer() {
        return new ab<T, T>() {
            @Override
            public aa<T> apply(w<T> sourceObservable) {
                return sourceObservable
                        .b(subscribeScheduler)
                        .a(observeScheduler);
            }
        };
    }

    /**
     * Uses for setup another Subscriber and Observer Scheduler.
     */
    protected g_2 completableTransformer() {
        return new g_2() {
            @Override
            public io.b.f_2 a(io.b.b_2 sourceCompletable) {
                return sourceCompletable
                        .b(subscribeScheduler)
                        .a(observeScheduler);
            }
        };
    }

    /**
     * Logs without a source. reportError passes the caller as the source instead.
     */
    private void handleError(Throwable throwable) {
        crashReporter.logError(throwable);
    }

    public void reportError(Object source, Throwable throwable) {
        crashReporter.logError(source, throwable);
    }
}
