/*
 * Sorts extract items by start offset, highest first, by subtracting the first item's offset from
 * the second's.
 */
package unnamed;

import java.util.Comparator;

final class DescendingRankComparator implements Comparator {

  public final int compare(Object o1, Object o2) {
    ExtractItem matchItem = (ExtractItem) o1;
    ExtractItem item = (ExtractItem) o2;

    return item.getStartOffset() - matchItem.getStartOffset();
  }
}
