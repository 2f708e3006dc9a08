/*
 * Root of a Simple XML card-list reply: an optional user login, a success flag and the inline Item
 * children read as PaytureCard objects.
 */
package ru.bribelia.restaurants.domain.payture;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PaytureCardList {

  @Attribute(name = "VWUserLgn", required = false)
  private String login;
  /**
   * Optional, so a reply without Success leaves this false.
   */
  @Attribute(name = "Success", required = false)
  private boolean success;
  @ElementList(inline = true, required = false)
  private List<PaytureCard> cardList;

  public String getLogin() {
    return login;
  }

  public boolean isSuccess() {
    return success;
  }

  public List<PaytureCard> getCardList() {
    return cardList;
  }

  /**
   * Reports no cards both when no Item element came and the list stayed null, and when it is
   * empty.
   */
  public boolean noCards() {
    return cardList == null || cardList.size() == 0;
  }
}
