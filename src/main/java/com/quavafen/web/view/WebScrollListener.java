/*
 * Receives the current vertical scroll offset of a web view.
 */
package com.quavafen.web.view;

public interface WebScrollListener {
	public void onWebScrolled(int scrollY);
}
