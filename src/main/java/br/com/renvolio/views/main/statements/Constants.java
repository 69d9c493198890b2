package br.com.renvolio.views.main.statements;

public class Constants {
  public class Params {
    /**
     * This key must match on both the put in StatementHolder and the read in StatementFragment.
     */
    public static final String STATEMENT = "statemente";
  }
}
