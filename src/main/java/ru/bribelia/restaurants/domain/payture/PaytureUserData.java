/*
 * Holds a login and password pair that Gson maps to the JSON keys login and password; the field
 * pass is written under the key password.
 */
package ru.bribelia.restaurants.domain.payture;

import com.google.gson.annotations.SerializedName;

public class PaytureUserData {

  @SerializedName("login") private String login;
  @SerializedName("password") private String pass;


  /**
   * Gson uses this no-argument constructor when it builds the object from JSON.
   */
  public PaytureUserData() {}


  public PaytureUserData(final String login, final String pass) {
    this.pass = pass;
    this.login = login;
  }


  public String getLogin() {
    return login;
  }

  public String getPass() {
    return pass;
  }

  public void setPass(String pass) {
    this.pass = pass;
  }


  /**
   * Two objects are equal only when both login and password match, and a null field counts as
   * equal only to another null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PaytureUserData data = (PaytureUserData) o;

    if (login != null ? !login.equals(data.login) : data.login != null) return false;
    return pass != null ? pass.equals(data.pass) : data.pass == null;

  }

  /**
   * Mixes the same two fields as equals with the factor 31; because setPass changes the hash, an
   * instance kept in a hash set or map key goes missing after it.
   */
  @Override
  public int hashCode() {
    int result = login != null ? login.hashCode() : 0;
    result = 31 * result + (pass != null ? pass.hashCode() : 0);
    return result;
  }
}
