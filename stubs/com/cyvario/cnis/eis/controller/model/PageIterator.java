// Working replacement for the remote EIS's PageIterator, written from its callers (process/): one page
// of a list, with the page's start and the size of the whole list.
package com.cyvario.cnis.eis.controller.model;

import java.io.Serializable;
import java.util.List;

public class PageIterator implements Serializable {
    private final List items;
    private final int start;
    private final int total;

    public PageIterator(List items, int start, int total) {
        this.items = items;
        this.start = start;
        this.total = total;
    }

    public List getItems() {
        return items;
    }

    public boolean isPreviousPageAvailable() {
        return start > 0;
    }
}
