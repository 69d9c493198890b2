/*
 * Marker over BaseViewAction that LoginFragment casts its host activity to.
 */
package br.com.renvolio.views.authentication;

import br.com.renvolio.base.BaseViewAction;

public interface ViewAction extends BaseViewAction{

}
