/*
 * Fetches the statements of the user stored in AppPreferences. call() starts the request
 * asynchronously, and StatementsFragment receives the finished request object as an event.
 */
package br.com.renvolio.views.main.statements.service;

import br.com.renvolio.app.AppPreferences;
import br.com.renvolio.base.BaseResponseModel;
import br.com.renvolio.base.BaseService;
import br.com.renvolio.model.User;
import br.com.renvolio.views.main.statements.models.Statement;

import java.util.List;

public class Service extends BaseService {
  public static class getStatement extends BaseRequestAPI<BaseResponseModel<List<Statement>>> {
      public getStatement(){}
    @Override
    public void call() {
        // A stored user is required here, because its id is read without a null check.
        User user = AppPreferences.getInstance().getUser();
        this.call = getApiService(API.class).getStatements(user.getId());
        this.call.enqueue(this);
    }
  }
}
