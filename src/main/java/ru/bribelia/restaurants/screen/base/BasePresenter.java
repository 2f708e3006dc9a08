/*
 * Base presenter that holds an attached view and one shared CompositeDisposable. Each subscribe,
 * subscribeSingle and subscribeCompletable helper composes its source with a transformer that sets
 * the subscribe and observe schedulers. It then adds the resulting disposable to the shared set,
 * so onStop and onDestroy can cancel it. The overloads differ only in where results and errors go:
 * the SubscriberCallback variants forward both to the callback, and the other variants send errors
 * to the crash reporter. All other lifecycle and state hooks are empty for subclasses to override.
 */
package ru.bribelia.restaurants.screen.base;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

/**
 * Abstract presenter class. Holds the attached view and subscribes Rx sources on the configured schedulers
 */
public abstract class BasePresenter<View extends ViewMarker> {

    /**
     * Every subscription made by the helpers below is added here. onStop and onDestroy both call
     * clear() on it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Written only by attachView, so getView returns null until then and afterwards the last view
     * attached.
     */
    private View view;
    /**
     * Fetched once at construction, so RestaurantApp's services must be available before any
     * presenter is created.
     */
    private final ErrorLogger crashReporter = RestaurantApp.getServices();
    /**
     * Protected and mutable. The transformers read these fields each time they are applied, so a
     * change affects only subscriptions made afterwards.
     */
    protected Scheduler subscribeScheduler = io.reactivex.schedulers.Schedulers.io();
    protected Scheduler observeScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();

    public void onCreate() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onStart() {
    }

    public void onStop() {
        // Same call as onDestroy. BasePresenterFragment invokes this from onStop, so work that
        // should resume must be started again in onStart.
        disposables.clear();
    }

    /**
     * clear() disposes the current subscriptions but keeps the container usable, so the presenter
     * can subscribe again after onStop or onDestroy.
     */
    public void onDestroy() {
        disposables.clear();
    }

    public void onSaveState(Bundle outState) {

    }

    public void onRestoreState(Bundle savedState) {

    }

    public View getView() {
        return view;
    }

    public void attachView(View view) {
        this.view = view;
    }

    /**
     * Adds one disposable per call. Each value, the error and the completion go to the matching
     * callback method on the observe scheduler.
     */
    protected <T> void subscribe(Observable<T> observable, final SubscriberCallback<T> callback) {
        disposables.add(observable
                .compose(this.<T>observableTransformer())
                .subscribe(new io.reactivex.functions.Consumer<T>() {
                    @Override
                    public void accept(T result) {
                        callback.onNext(result);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(throwable);
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                }));
    }

    /**
     * Simple case when Observable do not use onComplete callback
     */
    protected <T> void subscribe(Observable<T> observable, final io.reactivex.functions.Consumer<? super T> consumer) {
        // Errors are logged through the crash reporter and not passed on; completion is ignored.
        disposables.add(observable
                .compose(this.<T>observableTransformer())
                .subscribe(consumer, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Errors go to callback.onError and are not logged here.
     */
    protected <T> void subscribeSingle(Single<T> single, final SubscriberCallback<T> callback) {
        disposables.add(single
                .compose(this.<T>singleTransformer())
                .subscribe(new io.reactivex.functions.Consumer<T>() {
                    @Override
                    public void accept(T result) {
                        // onNext heads the callback's result hooks, so every override is reached.
                        callback.onNext(result);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(throwable);
                    }
                }));
    }

    /**
     * Single counterpart of the Consumer overload of subscribe; failures are logged through the
     * crash reporter.
     */
    protected <T> void subscribeSingle(Single<T> observable, final io.reactivex.functions.Consumer<? super T> consumer) {
        disposables.add(observable
                .compose(this.<T>singleTransformer())
                .subscribe(consumer, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Simple case when Completable do not use onComplete callback
     */
    protected <T> void subscribeCompletable(io.reactivex.Completable completableSingle) {
        // The completion action is empty, so the only visible effect is logging a failure.
        disposables.add(completableSingle
                .compose(completableTransformer())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    protected <T> void subscribeCompletable(io.reactivex.Completable completableSingle,
                                            final SubscriberCallback<?> callback) {
        // Completion maps to callback.onComplete. A Completable emits no value, so callback.onNext
        // is never reached from here.
        disposables.add(completableSingle
                .compose(completableTransformer())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onError(throwable);
                    }
                }));
    }

    /**
     * onComplete runs on the observe scheduler; failures are logged through the crash reporter.
     */
    protected <T> void subscribeCompletable(io.reactivex.Completable completableSingle, io.reactivex.functions.Action onComplete) {
        disposables.add(completableSingle
                .compose(completableTransformer())
                .subscribe(onComplete, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Uses for setup another Subscriber and Observer Scheduler.
     */
    protected <T> ObservableTransformer<T, T> observableTransformer() {
        // Returns a new transformer on each call. With the default fields, the source runs on the
        // io scheduler and its signals arrive on the Android main thread.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> sourceObservable) {
                return sourceObservable
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler);
            }
        };
    }

    /**
     * Uses for setup another Subscriber and Observer Scheduler.
     */
    protected <T> SingleTransformer<T, T> singleTransformer() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> sourceObservable) {
                return sourceObservable
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler);
            }
        };
    }

    /**
     * Uses for setup another Subscriber and Observer Scheduler.
     */
    protected CompletableTransformer completableTransformer() {
        return new CompletableTransformer() {
            @Override
            public io.reactivex.CompletableSource apply(io.reactivex.Completable sourceCompletable) {
                return sourceCompletable
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler);
            }
        };
    }

    /**
     * Logs without a source object, unlike reportError.
     */
    private void handleError(Throwable throwable) {
        crashReporter.logError(throwable);
    }

    /**
     * Public so callbacks such as BaseErrorPresenter can log with the presenter as the source.
     */
    public void reportError(Object source, Throwable throwable) {
        crashReporter.logError(source, throwable);
    }
}
