/*
 * Holds no fields, so an instance carries nothing but its type.
 */
package br.com.renvolio.views.main.parties.events;

public class PartiesUpdateEvent {

    public PartiesUpdateEvent() {
    }

}
