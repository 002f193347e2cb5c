/*
 * Orders extract items by start offset, largest first: offsets 10 and 30 compare positive, which
 * puts 30 first.
 */
package unnamed;

import java.util.Comparator;

final class DescendingOrderComparator implements Comparator {

  public final int compare(Object o1, Object o2) {
    ExtractItem matchItem = (ExtractItem) o1;
    ExtractItem item = (ExtractItem) o2;

    return item.getStartOffset() - matchItem.getStartOffset();
  }
}
