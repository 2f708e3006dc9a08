/*
 * Builds the presenter for the payment-notification setup fragment from the view and the reserve
 * storage. build() insists on all three inputs. initialize wraps the view with InstanceFactory and
 * adapts the storage component's reserve storage into a provider. Both go to
 * SetupPaymentNotificationPresenter_Factory, and the resulting provider is handed to the
 * fragment's members injector, which inject applies.
 */
package ru.bribelia.restaurants.di.gcm;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentNotificationFragment;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentNotificationFragment_MembersInjector;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentNotificationPresenter;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentNotificationPresenter_Factory;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentNotificationView;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public final class SetupPaymentNotificationComponentImpl implements SetupPaymentNotificationComponent {
    private Provider<SetupPaymentNotificationPresenter> presenterProvider;
    private MembersInjector<SetupPaymentNotificationFragment> membersInjector;
    /**
     * Returns the view object given to presenterArgs on every get().
     */
    private Provider<SetupPaymentNotificationView> argsProvider;
    /**
     * Delegates to getReserveStorage() on each get() rather than caching the storage.
     */
    private Provider<ReserveStorage> reserveStorageProvider;

    private SetupPaymentNotificationComponentImpl(Builder builder) {
        // Active only with assertions enabled. The builder's build() always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static SetupPaymentNotificationComponent.SetupPaymentNotificationComponentBuilder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Both input providers must be assigned before the presenter factory line, which takes
        // their current values.
        this.argsProvider = InstanceFactory.create(builder.presenterArgs);
        this.reserveStorageProvider = new ReserveStorageProvider(builder.dataComponent);
        // Positional arguments: the view, then the reserve storage.
        this.presenterProvider = SetupPaymentNotificationPresenter_Factory.create(MembersInjectors.<SetupPaymentNotificationPresenter>noOp(), argsProvider, reserveStorageProvider);
        this.membersInjector = SetupPaymentNotificationFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(SetupPaymentNotificationFragment fragment) {
        // Uses the injector fixed in initialize. Repeated calls share the same providers.
        membersInjector.injectMembers(fragment);
    }

    /**
     * The input set through dataComponent(...) is stored in dataComponent, and build() also
     * requires appComponent.
     */
    private static final class Builder implements SetupPaymentNotificationComponent.SetupPaymentNotificationComponentBuilder {
        private AppComponent2 appComponent;

        private StorageComponent dataComponent;

        private SetupPaymentNotificationView presenterArgs;

        private Builder() {
        }

        @Override
        public SetupPaymentNotificationComponent.SetupPaymentNotificationComponentBuilder presenterArgs(SetupPaymentNotificationView presenterArgs) {
            return setPresenterArgs(presenterArgs);
        }

        @Override
        public SetupPaymentNotificationComponent.SetupPaymentNotificationComponentBuilder dataComponent(StorageComponent storageComponent) {
            return setDataComponent(storageComponent);
        }

        @Override
        public SetupPaymentNotificationComponent.SetupPaymentNotificationComponentBuilder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public SetupPaymentNotificationComponent build() {
            // The order of the checks decides which missing input is reported: app component, then
            // storage, then presenter arguments.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (dataComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (presenterArgs == null) {
                throw new IllegalStateException(SetupPaymentNotificationView.class.getCanonicalName() + " must be set");
            }
            return new SetupPaymentNotificationComponentImpl(this);
        }

        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setDataComponent(StorageComponent dataComponent) {
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }

        public Builder setPresenterArgs(SetupPaymentNotificationView presenterArgs) {
            // A null argument fails here with NullPointerException rather than in build().
            this.presenterArgs = Preconditions.checkNotNull(presenterArgs);
            return this;
        }
    }

    private static class ReserveStorageProvider implements Provider<ReserveStorage> {
        private final StorageComponent component;

        ReserveStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public ReserveStorage get() {
            // A null from getReserveStorage() throws with the message shown.
            return Preconditions.checkNotNull(component.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
