/*
 * Immutable event that carries an activity class, read back through getActivity().
 */
package br.com.renvolio.event;

public class CloseActivityEvent {

    private Class activity;

    public CloseActivityEvent(Class activity) {
        this.activity = activity;
    }

    public Class getActivity() {
        return activity;
    }
}
