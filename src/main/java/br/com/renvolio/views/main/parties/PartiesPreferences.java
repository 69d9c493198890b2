/*
 * Stores the invited parties list as one JSON string under the key "parties" in the "partiespref"
 * store, using Gson in both directions. Each getInstance call builds a fresh wrapper, so state
 * lives only in the store; each public method decodes the whole stored list, and the mutating ones
 * write the whole list back. add and remove post a PartiesUpdateEvent so PartiesFragment rebuilds
 * its lists; clear posts nothing.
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

public class PartiesPreferences extends BasePreferences {

    private PartiesPreferences(String name){
        super(name);
    }

    public static PartiesPreferences getInstance(){
        return new PartiesPreferences("partiespref");
    }

    public List<Party> get(){
        Type listType = new TypeToken<List<Party>>(){}.getType();
        List<Party> partyList = new Gson().fromJson(getString("parties"), listType);

        // When Gson yields null, an empty list is returned instead, so callers never need a null
        // check.
        if(partyList == null){
            partyList = new ArrayList<>();
        }

        return partyList;
    }

    /**
     * Only add, remove and clear call this, each with the full list.
     */
    private void set(List<Party> partyList){
        Type listType = new TypeToken<List<Party>>(){}.getType();
        setValue("parties", new Gson().toJson(partyList, listType));
    }

    public void add(Party party){
        List<Party> partyList = get();
        partyList.add(party);
        set(partyList);

        EventBus.getDefault().post(new PartiesUpdateEvent());
    }

    /**
     * Only the first party whose id matches is removed; the break ends the loop right after
     * removal, so iteration does not go on over the changed list. With no match the list is
     * rewritten unchanged and the event is still posted.
     */
    public void remove(Party party){
        List<Party> partyList = get();
        for(Party p : partyList){
            if(p.getId() == party.getId()){
                partyList.remove(p);
                break;
            }
        }
        set(partyList);

        EventBus.getDefault().post(new PartiesUpdateEvent());
    }

    public int size(){
        return get().size();
    }

    public boolean contains(Party party){
        List<Party> partyList = get();
        for(Party p : partyList){
            if(p.getId() == party.getId()){
                return true;
            }
        }
        return false;
    }

    /**
     * Writes an empty list rather than removing the key, and posts no update event.
     */
    public void clear(){
        List<Party> partyList = get();
        partyList.clear();
        set(partyList);
    }
}
