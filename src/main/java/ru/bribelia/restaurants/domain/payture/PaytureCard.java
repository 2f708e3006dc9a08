/*
 * Maps one card Item element of an XML card-list reply, read with Simple XML, onto read-only
 * fields; strict = false lets unknown elements and attributes pass without failing the read.
 */
package ru.bribelia.restaurants.domain.payture;

import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

@Root(name = "Item", strict = false)
public class PaytureCard {

  /**
   * These attributes use the default required = true, so an Item missing any of them fails to
   * read.
   */
  @Attribute(name = "CardName") private String cardName;
  @Attribute(name = "CardId") private String cardId;
  @Attribute(name = "CardHolder") private String cardHolder;
  @Attribute(name = "Status") private String status;
  /**
   * Param entries sit inline inside the Item, with each Key and Value taken from attributes; since
   * they are optional, the map may be null.
   */
  @ElementMap(inline = true, required = false, attribute = true, entry = "Param", key = "Key", value = "Value")
  private Map<String, String> map;
  @Attribute(name = "NoCVV") private boolean noCVV;
  @Attribute(name = "Expired") private boolean expired;

  public String getCardName() {
    return cardName;
  }

  public String getCardId() {
    return cardId;
  }

  public String getCardHolder() {
    return cardHolder;
  }

  public String getStatus() {
    return status;
  }

  public boolean isNoCVV() {
    return noCVV;
  }

  public boolean isExpired() {
    return expired;
  }
}
