/*
 * Runs the app under Robolectric for interactive use. main runs the single test through JUnitCore,
 * prints failure traces and exits with 0 on success or 1 on failure. The test starts the backend,
 * launches the app and prints its screen. It then reads stdin a line at a time, echoes each
 * command and passes it to the driver. After each command it settles, then prints intents that
 * left the app, shown items and the screen. The session ends on quit, at end of input, or when no
 * activity is current, and the backend always stops in finally.
 */
package ru.bribelia.restaurants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/**
 * The start: the backend stand-in and the app from its launcher activity, in Robolectric, worked by
 * commands read from standard input, one a line (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a common phone's screen (720 × 1280 px)
public class Start {

    public static void main(String[] args) {
        // JUnitCore runs the class under its Robolectric runner, which sets up the Android
        // environment that the driver needs.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code lets a calling script tell a failed session from a good one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        try {
            AppDriver app = new AppDriver().launch();
            app.settle();
            System.out.print(app.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                // The limit of three parts keeps the rest of the line whole, so "type search_text
                // Белый сад" types two words; a blank line splits into one empty word, which the
                // "" case takes.
                String[] words = line.trim().split("\\s+", 3);
                System.out.println("> " + line.trim());
                try {
                    switch (words[0]) {
                        case "quit":
                            // Returning still runs finally, so quitting stops the backend.
                            return;
                        case "screen":
                        // These do nothing themselves, since the screen is printed after every
                        // command anyway.
                        case "":
                            break;
                        case "tap":
                            // Everything after "tap " is the target, so text with spaces can be
                            // tapped; menu, push and notification cut their own command word off
                            // the same way.
                            app.tap(line.trim().substring(4).trim());
                            break;
                        case "type":
                            // A missing text clears the field: "type search_text" types the empty
                            // string.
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
                            // Both numbers are parsed here, so a word that is not a number throws
                            // NumberFormatException, which is caught below like any other command
                            // error.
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
                            // key=value or key="value with spaces"
                            java.util.regex.Matcher pair = java.util.regex.Pattern.compile("(\\S+?)=(\"([^\"]*)\"|\\S*)").matcher(line.trim().substring(4));
                            while (pair.find()) {
                                // Group 3 is the text inside quotes and is null for an unquoted
                                // value, so text="see you" id=5 gives text→see you and id→5; the
                                // LinkedHashMap keeps the order typed.
                                extras.put(pair.group(1), pair.group(3) != null ? pair.group(3) : pair.group(2));
                            }
                            app.push(extras);
                            break;
                        case "notification":
                            app.notification(line.trim().substring(12).trim());
                            break;
                        case "link":
                            // Opens the URL as a browser would hand a deep link to the app: a VIEW
                            // intent in the BROWSABLE category.
                            app.launch(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(words[1]))
                                    .addCategory(android.content.Intent.CATEGORY_BROWSABLE));
                            break;
                        case "swipe":
                            app.swipe(words[1], Integer.parseInt(words[2]));
                            break;
                        case "tab":
                            app.tab(words[1], Integer.parseInt(words[2]));
                            break;
                        case "wait":
                            app.settle();
                            break;
                        case "shot":
                            // Prints the file path of the screenshot the driver saved under the
                            // given name.
                            System.out.println("saved " + app.shot(words[1]).getPath());
                            break;
                        default:
                            System.out.println("commands: screen, tap <id|text>, type <id> <text>, enter <id>, scroll <id> <position>, back, signin <email>, push <key=value ...>, notification <title|text>, link <url>, swipe <pager id> <page>, tab <tabs id> <position>, location <lat> <lng>, shake, menu <id|title>, open <url>, wait, shot <name>, quit");
                    }
                } catch (RuntimeException e) {
                    // A command with a missing argument (ArrayIndexOutOfBoundsException) or a bad
                    // number is reported here, and the loop goes on to the next line.
                    System.out.println("error: " + e);
                    e.printStackTrace();
                }
                // Settling first lets the command's effects finish, so the intents and shown items
                // printed after it belong to this command.
                app.settle();
                for (String intent : app.takeOutsideIntents()) {
                    System.out.println("outside: " + intent);
                }
                for (String shown : app.takeShown()) {
                    System.out.println(shown);
                }
                // With no current activity, for example after back from the first screen, nothing
                // is left to drive and the session ends.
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
