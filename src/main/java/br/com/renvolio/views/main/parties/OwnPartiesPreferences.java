/*
 * Keeps the user's own parties as one JSON list under a single preferences key. Each operation
 * reads the whole list with get, changes it in memory and writes it back with set, so nothing is
 * cached between calls. add and remove then post a PartiesUpdateEvent, while clear posts nothing.
 */
package br.com.renvolio.views.main.parties;

import br.com.renvolio.base.BasePreferences;
import br.com.renvolio.views.main.parties.events.PartiesUpdateEvent;
import br.com.renvolio.views.main.parties.model.Party;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OwnPartiesPreferences extends BasePreferences {

    private OwnPartiesPreferences(String name) {
        super(name);
    }

    public static OwnPartiesPreferences getInstance() {
        // Returns a new instance on each call; instances share state only through the stored
        // entry.
        return (new OwnPartiesPreferences(Constants.Preferences.NAME));
    }

    public List<Party> get() {
        List<Party> list;
        Type listType = new TypeToken<List<Party>>() {
        }.getType();
        list = new Gson().fromJson(getString(Constants.Preferences.Keys.OWN_PARTIES), listType);
        // A missing entry makes Gson return null, so callers get an empty list instead of null.
        if (list == null)
            list = new ArrayList<>();

        return list;
    }

    private void set(List<Party> listParty) {
        Type listType = new TypeToken<List<Party>>() {
        }.getType();
        setValue(Constants.Preferences.Keys.OWN_PARTIES, new Gson().toJson(listParty, listType));
    }

    public void add(Party party) {
        List<Party> listParty = get();
        // There is no duplicate check, so adding the same party twice stores it twice.
        listParty.add(party);
        set(listParty);

        EventBus.getDefault().post(new PartiesUpdateEvent());
    }

    public void remove(Party party) {
        List<Party> listParty = get();

        for (Party elem : listParty) {
            // Matches by id, not by object equality. The break stops after the first match, which
            // also keeps the loop from continuing over a list it has just changed.
            if (elem.getId() == party.getId()) {
                listParty.remove(elem);
                break;
            }
        }

        set(listParty);
        EventBus.getDefault().post(new PartiesUpdateEvent());
    }

    public int size() {
        return get().size();
    }

    public boolean contains(Party party) {
        List<Party> listParty = get();
        for (Party elem : listParty)
            if (elem.getId() == party.getId())
                return true;
        return false;
    }

    public void clear() {
        List<Party> listParty = get();
        listParty.clear();
        set(listParty);
    }

}
