/*
 * Host contract for the party-creation fragments; it adds nothing to BaseViewAction.
 */
package br.com.renvolio.views.create;

import br.com.renvolio.base.BaseViewAction;

public interface ViewAction extends BaseViewAction{

}
