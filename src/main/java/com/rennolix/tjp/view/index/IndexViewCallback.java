/*
 * Callback handed to the middles and zones adapters for item events.
 */
package com.rennolix.tjp.view.index;

public interface IndexViewCallback {
    void indexViewItemCallback(int indexViewType, String pageType, int position, int positionTwo, Object object);
}
