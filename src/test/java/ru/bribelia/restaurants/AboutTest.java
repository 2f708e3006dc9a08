/*
 * Robolectric tests for the about screen and the support report, each starting from mainScreen()
 * and driven through the app helper. One checks the version text and that the agreement link
 * leaves the app as a VIEW intent; the other signs in, checks the send button stays disabled until
 * text is typed, then checks the mail sent outside the app.
 */
package ru.bribelia.restaurants;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.bribelia.restaurants.screen.application.reporting.WriteReportActivity;
import ru.bribelia.restaurants.screen.menu.TabActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S7 about the app, S8 the support report it writes. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTest {

    @Before
    public void open() throws Exception {
        mainScreen();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        app.tap("Открыть меню");
        app.tap("О приложении");
        // find throws when no shown view has this text, so this line asserts that the version is
        // on screen.
        app.find("1.11.8");
        app.tap("Пользовательское соглашение");
        // The link leaves the app, so it is checked as the last outside intent rather than as a
        // new screen.
        Intent view = app.lastOutsideIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://restaurants.example/agreement/", view.getDataString());
    }

    @Test
    public void supportReportNeedsTextAndComposesTheMailOfTheSignedInUser() {
        // Signing in comes first so the report screen is opened for that user.
        app.signIn("anna@example.com");
        app.tap("Открыть меню");
        app.tap("О приложении");
        app.tap("Написать в поддержку");
        assertTrue(app.current() instanceof WriteReportActivity);
        // an empty report is not sent
        assertFalse(app.find("send_report").isEnabled());
        app.type("write_report_edit_text", "Не открывается карта");
        // Sending closes the report screen and returns to TabActivity.
        app.tap("send_report");

        assertTrue(app.current() instanceof TabActivity);
        // The send intent is wrapped in the outside intent's EXTRA_INTENT, as a chooser carries
        // it.
        Intent mail = app.lastOutsideIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@restaurants.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the failure message, so a failed check shows the whole text.
        assertTrue(text, text.contains("Не открывается карта") && text.contains("7"));
    }
}
