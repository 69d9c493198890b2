/*
 * Empty class with no fields or methods, so only its type can carry meaning.
 */
package br.com.renvolio.views.main.events;

public class ShopCartUpdateEvent { }
