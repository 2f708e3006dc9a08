package ru.bribelia.restaurants;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** U1: the profile from the side menu's header, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    private TextView field(String item) {
        return (TextView) app.find(item).findViewById(R.id.et_data);
    }

    @Test
    public void profileIsShownEditedAndSaved() {
        mainScreen();
        app.signIn("anna@example.com");
        app.tap("Открыть меню");
        app.tap("Анна Петрова");
        assertEquals("anna@example.com", field("pi_email").getText().toString());
        assertEquals("Петрова", field("pi_last_name").getText().toString());
        field("pi_first_name").setText("Анастасия");
        app.settle();
        app.menu("action_save");

        // the saved profile comes back from the backend when the screen opens again
        app.tap("Открыть меню");
        app.tap("Главная");
        app.tap("Открыть меню");
        app.tap("user_name");
        assertEquals("Анастасия", field("pi_first_name").getText().toString());
    }
}
