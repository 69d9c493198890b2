/*
 * Empty marker the gift adapter posts after each selection change.
 */
package br.com.renvolio.views.create.views.gift.event;

public class CreatePartyGiftListChanged {
}
