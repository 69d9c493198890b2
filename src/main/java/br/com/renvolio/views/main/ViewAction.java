/*
 * View contract that adds a drawer toggle to the base view actions.
 */
package br.com.renvolio.views.main;

import br.com.renvolio.base.BaseViewAction;

public interface ViewAction extends BaseViewAction {
    void toggleDrawer();
}
