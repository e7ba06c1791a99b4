// Stand-in for StickyItemDecoration's GroupListener (com.gavin.com.library, not served here): names the group of an adapter position.
package com.gavin.com.library.listener;

public interface GroupListener {
    /** The group name of the item at position, or null for no group. */
    String getGroupName(int position);
}
