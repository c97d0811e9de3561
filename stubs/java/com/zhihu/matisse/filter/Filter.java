// Stand-in for Matisse (com.zhihu.matisse): a rule that a picked item must meet to be part of the result.
// The system's picker cannot be told such rules, so they are applied when the result is read
// (Matisse.obtainResult / obtainPathResult).
package com.zhihu.matisse.filter;

public abstract class Filter {

    /**
     * @param mimeType the item's MIME type (may be null when the provider does not say)
     * @param size     the item's size in bytes, or -1 when it is not known
     * @return whether the item may be selected
     */
    public abstract boolean accept(String mimeType, long size);
}
