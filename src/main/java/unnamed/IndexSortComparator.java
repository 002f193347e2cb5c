/*
 * Orders extract items by ascending index, exactly as IndexComparator does; the unique-variable
 * list sorts with it.
 */
package unnamed;

import java.util.Comparator;

final class IndexSortComparator implements Comparator {

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public final int compare(Object o1, Object o2) {
        ExtractItem p1 = (ExtractItem) o1;
        ExtractItem p2 = (ExtractItem) o2;
        return p1.getIndex() - p2.getIndex();
    }
}
