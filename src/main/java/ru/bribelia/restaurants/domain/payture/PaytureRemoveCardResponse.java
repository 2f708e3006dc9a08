/*
 * Reads the reply to a card removal from XML attributes. Success and VWUserLgn must be present,
 * while CardId is optional and may stay null.
 */
package ru.bribelia.restaurants.domain.payture;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PaytureRemoveCardResponse {

  @Attribute(name = "Success") private boolean success;
  @Attribute(name = "CardId", required = false) private String cardId;
  @Attribute(name = "VWUserLgn") private String login;

  public boolean isSuccess() {
    return success;
  }

  public String getCardId() {
    return cardId;
  }

  public String getLogin() {
    return login;
  }
}
