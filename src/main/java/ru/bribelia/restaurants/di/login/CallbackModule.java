/*
 * Creates a new CallbackManager through the SDK factory on every call.
 */
package ru.bribelia.restaurants.di.login;

import com.facebook.CallbackManager;

class CallbackModule {

    public CallbackManager provideCallbackManager() {
        return CallbackManager.Factory.create();
    }
}
