/*
 * Gson-mapped statement holding a total in cents, its quotas and the update time read from the
 * updated_at key. It is Serializable so it can travel in a fragment argument bundle.
 */
package br.com.renvolio.views.main.statements.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Statement implements Serializable {
  /**
   * An int amount in cents, divided by 100.0 wherever it is displayed.
   */
  @SerializedName("total_cents")
  private int totalCents;
  @SerializedName("quotas")
  private List<Quota> quotas;
  @SerializedName("updated_at")
  private Date date;

  public Statement() {}
  public int getTotalCents() {
    return totalCents;
  }
  public void setTotalCents(int totalCents) {
    this.totalCents = totalCents;
  }
  public List<Quota> getQuotas() {
    return quotas;
  }
  public void setQuotas(List<Quota> quotas) {
    this.quotas = quotas;
  }
  public Date getDate() {
    return date;
  }
  public void setDate(Date date) {
    this.date = date;
  }
}
