/*
 * Stand-in for the maker's fork of the pull-to-refresh library: its scroll listener, told the
 * refreshable view's scrollY.
 */
package com.handmark.pulltorefresh.library;

public interface OnScrollListener {
    void onScroll(int scrollY);
}
