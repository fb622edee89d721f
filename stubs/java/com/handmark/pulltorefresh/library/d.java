/*
 * Stand-in for the maker's fork of the pull-to-refresh library: its scroll listener
 * (obfuscated name kept), told the refreshable view's scrollY.
 */
package com.handmark.pulltorefresh.library;

public interface d {
    void a(int scrollY);
}
