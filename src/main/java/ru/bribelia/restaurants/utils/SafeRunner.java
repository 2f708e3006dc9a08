/*
 * Runs an Action and turns any Exception into a logged error followed by the action's doOnError
 * hook, a package-private no-op; Errors still propagate.
 */
package ru.bribelia.restaurants.utils;

import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public class SafeRunner {

    private final ErrorLogger errorHandler;

    public SafeRunner(ErrorLogger lg) {
        this.errorHandler = lg;
    }

    public abstract static class Action {
        public abstract void doSomething();
        void doOnError(Exception errFormat) {}
    }

    public void execute(Action action) {
        try {
            action.doSomething();
        } catch (Exception e) {
            errorHandler.log(e);
            action.doOnError(e);
        }
    }

}
