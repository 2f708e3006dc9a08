package ru.bribelia.restaurants;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/** What the tests share: the backend stand-in for each test, the driver, and the way to the main screen. */
public abstract class AppTest {

    protected Backend backend;
    protected final AppDriver app = new AppDriver();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** From the launcher to the main screen: the first start's bonus intro skipped, the notice over the lists closed. */
    protected void mainScreen() {
        app.launch().settle();
        app.tap("skip_button");
        app.tap("btnOk");
    }
}
