/*
 * Empty event type; OwnStatementFragment closes itself when it receives one.
 */
package br.com.renvolio.views.main.events;

public class UserLoginOrLogoutEvent { }
