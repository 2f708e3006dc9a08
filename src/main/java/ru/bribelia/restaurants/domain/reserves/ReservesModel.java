/*
 * Holds one page of reservations together with its set size, offset and total count.
 */
package ru.bribelia.restaurants.domain.reserves;

import java.util.Collections;
import java.util.List;

public class ReservesModel {

  private int setSize;
  private int offset;
  private int totalCount;

  /**
   * Starts as an immutable empty list, so callers see no null when nothing replaces it, but they
   * cannot add to it.
   */
  private List<RestaurantReservation> reservations = Collections.emptyList();


  public List<RestaurantReservation> getReservations() {
    return reservations;
  }

  public int getSetSize() {
    return setSize;
  }

  public int getOffset() {
    return offset;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public int getPagesCount() {
    // Rounds up, so 25 reservations with a set size of 10 give 3 pages. A set size of 0 avoids
    // division by zero and returns totalCount instead.
    return setSize == 0 ? totalCount : (int) Math.ceil((double) totalCount / setSize);
  }
}
