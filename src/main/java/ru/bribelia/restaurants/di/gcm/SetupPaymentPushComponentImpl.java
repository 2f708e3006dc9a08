/*
 * Wires the payment-push setup fragment's presenter from the view and the reserve storage. build()
 * checks that all three inputs are set. initialize wraps the view with InstanceFactory, adapts
 * reserve storage into a provider and passes both to SetupPaymentPushPresenter_Factory. The
 * resulting provider feeds the fragment's members injector, which inject applies.
 */
package ru.bribelia.restaurants.di.gcm;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentPushFragment;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentPushFragment_MembersInjector;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentPushPresenter_Factory;
import ru.bribelia.restaurants.screen.gcm.SetupPaymentPushView;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public final class SetupPaymentPushComponentImpl implements SetupPaymentPushComponent {
    // Raw type: the presenter class is not visible from this package.
    private Provider presenterProvider;
    private MembersInjector<SetupPaymentPushFragment> membersInjector;
    /**
     * Returns the same view instance on every get().
     */
    private Provider<SetupPaymentPushView> argsProvider;
    private Provider<ReserveStorage> reserveStorageProvider;

    private SetupPaymentPushComponentImpl(Builder builder) {
        assert builder != null;
        // Fills all provider fields before the component is returned to the caller of build().
        initialize(builder);
    }

    public static SetupPaymentPushComponent.SetupPaymentPushComponentBuilder builder() {
        return new Builder();
    }

    /**
     * The suppression covers the raw presenterProvider handed to the injector and the untyped
     * noOp() call.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.argsProvider = InstanceFactory.create(builder.presenterArgs);
        // Must precede the factory call, which takes this field's current value.
        this.reserveStorageProvider = new ReserveStorageProvider(builder.dataComponent);
        // Positional arguments: view, then reserve storage. The no-op injector adds no field
        // injection to the presenter.
        this.presenterProvider = SetupPaymentPushPresenter_Factory.create(MembersInjectors.noOp(), argsProvider, reserveStorageProvider);
        this.membersInjector = SetupPaymentPushFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(SetupPaymentPushFragment fragment) {
        // Applies the injector built in initialize to the given fragment.
        membersInjector.injectMembers(fragment);
    }

    private static final class Builder implements SetupPaymentPushComponent.SetupPaymentPushComponentBuilder {
        private AppComponent2 appComponent;

        private StorageComponent dataComponent;

        private SetupPaymentPushView presenterArgs;

        private Builder() {
        }

        @Override
        public SetupPaymentPushComponent.SetupPaymentPushComponentBuilder presenterArgs(SetupPaymentPushView presenterArgs) {
            return setPresenterArgs(presenterArgs);
        }

        @Override
        public SetupPaymentPushComponent.SetupPaymentPushComponentBuilder dataComponent(StorageComponent storageComponent) {
            return setDataComponent(storageComponent);
        }

        @Override
        public SetupPaymentPushComponent.SetupPaymentPushComponentBuilder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public SetupPaymentPushComponent build() {
            // Checked in order: app component, storage, arguments. The first missing one throws.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (dataComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (presenterArgs == null) {
                throw new IllegalStateException(SetupPaymentPushView.class.getCanonicalName() + " must be set");
            }
            return new SetupPaymentPushComponentImpl(this);
        }

        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setDataComponent(StorageComponent dataComponent) {
            // Rejects null immediately. A second call overwrites the first.
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }

        public Builder setPresenterArgs(SetupPaymentPushView presenterArgs) {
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
            // Fetches reserve storage on each get() and throws if the storage component returns
            // null.
            return Preconditions.checkNotNull(component.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
