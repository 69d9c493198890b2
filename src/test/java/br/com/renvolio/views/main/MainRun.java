package br.com.renvolio.views.main;

import br.com.renvolio.AppRun;
import br.com.renvolio.model.User;
import br.com.renvolio.views.main.parties.model.Party;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

import org.robolectric.annotation.Config;

/** Made-up parties and users for the tests of the main screens, on a screen tall enough for every row. */
@Config(qualifiers = "h1200dp")
abstract class MainRun extends AppRun {

    /** Stores a party in the stand-in (owner 0: none), its first birthday person turning seven this year, and returns it as the app reads it. */
    protected Party party(String name, int owner) {
        // A birthday on the first of January, seven years back, means the person is already seven
        // on any day of the year. For example, a test run in any month of year Y gives an age of Y
        // - (Y - 7) = 7.
        int born = Calendar.getInstance().get(Calendar.YEAR) - 7;
        JsonObject party = JsonParser.parseString("{birthday_persons: [{name: '" + name + "', birthday_date: '" + born
                + "-01-01 00:00:00', image_url: 'http://api.nightlife.example/img/p.png'}], date: '2030-07-20 16:30:00',"
                + " description: 'Piscina e bolo', address: {zipcode: 1310100, number: 123, extra: 'Salão 2'},"
                + " user: {id: " + owner + "}}").getAsJsonObject();
        // Every party carries the whole gift catalogue.
        party.add("gifts", backend.list("gifts"));
        // The party is read back as the backend returns it after storing, not as it was built
        // here.
        return GSON.fromJson(backend.addParty(party), Party.class);
    }

    protected User logIn(String name) {
        JsonObject user = backend.addUser(name, "marina@example.com", "g-1");
        // A profile photo address is set so the drawer has a photo to load.
        user.addProperty("profile_uri", "http://api.nightlife.example/img/marina.png");
        return logIn(user);
    }
}
