package ru.bribelia.restaurants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import backend.Backend;

/**
 * The start: the backend stand-in and the app from its launcher activity, in Robolectric, worked by
 * commands read from standard input, one a line (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        try {
            AppDriver app = new AppDriver().launch();
            app.settle();
            System.out.print(app.screen());
            Set<android.app.Notification> shown = Collections.newSetFromMap(new IdentityHashMap<>());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+", 3);
                System.out.println("> " + line.trim());
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "screen":
                        case "":
                            break;
                        case "tap":
                            app.tap(line.trim().substring(4).trim());
                            break;
                        case "type":
                            app.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "enter":
                            app.enter(words[1]);
                            break;
                        case "shake":
                            app.shake();
                            break;
                        case "location":
                            app.location(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                            break;
                        case "scroll":
                            app.scroll(words[1], Integer.parseInt(words[2]));
                            break;
                        case "back":
                            app.back();
                            break;
                        case "menu":
                            app.menu(line.trim().substring(5).trim());
                            break;
                        case "signin":
                            app.signIn(words[1]);
                            // under native graphics the login screen's reveal (a render-thread
                            // animation) never ends, so the screen is left by back as the user would
                            if (app.current() instanceof ru.bribelia.restaurants.screen.login.LoginActivity) {
                                app.back();
                            }
                            break;
                        case "open":
                            app.open(words[1]);
                            break;
                        case "push":
                            java.util.Map<String, String> extras = new java.util.LinkedHashMap<>();
                            for (String pair : line.trim().substring(4).trim().split("\\s+")) {
                                extras.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                            }
                            app.push(extras);
                            break;
                        case "wait":
                            app.settle();
                            break;
                        case "shot":
                            System.out.println("saved " + app.shot(words[1]).getPath());
                            break;
                        default:
                            System.out.println("commands: screen, tap <id|text>, type <id> <text>, enter <id>, scroll <id> <position>, back, signin <email>, push <key=value ...>, location <lat> <lng>, shake, menu <id|title>, open <url>, wait, shot <name>, quit");
                    }
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                    e.printStackTrace();
                }
                app.settle();
                for (String intent : app.takeOutsideIntents()) {
                    System.out.println("outside: " + intent);
                }
                // the notifications the app posted, as the status bar shows them
                for (android.app.Notification posted : org.robolectric.Shadows.shadowOf((android.app.NotificationManager)
                        org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                    if (shown.add(posted)) {
                        System.out.println("notification: " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                                + " / " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
                    }
                }
                if (app.current() == null) {
                    return;
                }
                System.out.print(app.screen());
            }
        } finally {
            backend.stop();
        }
    }
}
