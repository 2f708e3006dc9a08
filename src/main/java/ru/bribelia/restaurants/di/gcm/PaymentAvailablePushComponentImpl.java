/*
 * Supplies the payment-available push fragment with its presenter. build() first validates the
 * builder's five inputs. initialize then wraps the view and the three strings with InstanceFactory
 * and derives a Navigator provider from the app component's tracker. All of these go to
 * PaymentAvailablePushPresenter_Factory, whose provider feeds the fragment's members injector.
 * Only the tracker is read from the app component, and it is fetched on each get() rather than at
 * build time.
 */
package ru.bribelia.restaurants.di.gcm;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailablePushFragment;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailablePushFragment_MembersInjector;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailablePushPresenter;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailablePushPresenter_Factory;
import ru.bribelia.restaurants.screen.gcm.PaymentAvailablePushView;

public final class PaymentAvailablePushComponentImpl implements PaymentAvailablePushComponent {
    private Provider<PaymentAvailablePushPresenter> presenterProvider;
    private MembersInjector<PaymentAvailablePushFragment> membersInjector;
    /**
     * The tracker from the app component. Its only use is building the Navigator provider.
     */
    private Provider<TrackingFacade> apiServiceProvider;
    private Provider<Navigator> moduleProvider;
    private Provider<PaymentAvailablePushView> paymentArgsProvider;
    /**
     * Three fields share the type Provider<String>, so the compiler cannot catch title, message
     * and button text being swapped.
     */
    private Provider<String> titleProvider;
    private Provider<String> messageProvider;
    private Provider<String> buttonTextProvider;

    private PaymentAvailablePushComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static PaymentAvailablePushComponent.PaymentAvailablePushComponentBuilder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.paymentArgsProvider = InstanceFactory.create(builder.paymentArgs);
        // Must come before the Navigator line, which takes this field's current value.
        this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        this.moduleProvider = NavigatorFactory.create(apiServiceProvider);
        this.titleProvider = InstanceFactory.create(builder.title);
        this.messageProvider = InstanceFactory.create(builder.message);
        this.buttonTextProvider = InstanceFactory.create(builder.buttonText);
        // The arguments are positional: view, navigator, title, message, button text. Because the
        // three string providers share a type, passing message where title belongs would still
        // compile and show the wrong text.
        this.presenterProvider = PaymentAvailablePushPresenter_Factory.create(MembersInjectors.<PaymentAvailablePushPresenter>noOp(), paymentArgsProvider, moduleProvider, titleProvider, messageProvider, buttonTextProvider);
        this.membersInjector = PaymentAvailablePushFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PaymentAvailablePushFragment view) {
        // Applies the injector built once in initialize. The fragment must come from a component
        // returned by build().
        membersInjector.injectMembers(view);
    }

    /**
     * The interface methods forward to the public setters, and each setter rejects null
     * immediately.
     */
    private static final class Builder implements PaymentAvailablePushComponent.PaymentAvailablePushComponentBuilder {
        private AppComponent2 appComponent;

        private PaymentAvailablePushView paymentArgs;

        private String title;

        private String message;

        private String buttonText;

        private Builder() {
        }

        @Override
        public PaymentAvailablePushComponent.PaymentAvailablePushComponentBuilder paymentArgs(PaymentAvailablePushView paymentArgs) {
            return setPaymentArgs(paymentArgs);
        }

        @Override
        public PaymentAvailablePushComponent.PaymentAvailablePushComponentBuilder title(String title) {
            return setTitle(title);
        }

        @Override
        public PaymentAvailablePushComponent.PaymentAvailablePushComponentBuilder message(String message) {
            return setMessage(message);
        }

        @Override
        public PaymentAvailablePushComponent.PaymentAvailablePushComponentBuilder buttonText(String buttonText) {
            return setButtonText(buttonText);
        }

        @Override
        public PaymentAvailablePushComponent.PaymentAvailablePushComponentBuilder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public PaymentAvailablePushComponent build() {
            // The checks run from top to bottom. title, message and buttonText all report
            // java.lang.String, so a missing message produces the same text as a missing title.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (paymentArgs == null) {
                throw new IllegalStateException(PaymentAvailablePushView.class.getCanonicalName() + " must be set");
            }
            if (title == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            if (message == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            if (buttonText == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new PaymentAvailablePushComponentImpl(this);
        }

        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setPaymentArgs(PaymentAvailablePushView paymentArgs) {
            this.paymentArgs = Preconditions.checkNotNull(paymentArgs);
            return this;
        }

        public Builder setTitle(String title) {
            // Only null is rejected here, with a NullPointerException. The last value set is the
            // one kept.
            this.title = Preconditions.checkNotNull(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = Preconditions.checkNotNull(message);
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = Preconditions.checkNotNull(buttonText);
            return this;
        }
    }

    /**
     * Calls getTracker() on every get() and turns a null result into a NullPointerException.
     */
    private static class ApiServiceProvider implements Provider<TrackingFacade> {
        private final AppComponent2 component;

        ApiServiceProvider(AppComponent2 component) {
            this.component = component;
        }

        @Override
        public TrackingFacade get() {
            return Preconditions.checkNotNull(component.getTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
