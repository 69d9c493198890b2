package br.com.renvolio.views.main.statements;

public class Constants {
  public class Params {
    /**
     * This key must match on both the put in StatementHolder and the read in StatementFragment;
     * its spelling is kept as is.
     */
    public static final String STATEMENT = "statemente";
  }
}
