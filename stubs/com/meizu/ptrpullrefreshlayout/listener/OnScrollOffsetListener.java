// Stands in for the pull-to-refresh library's offset listener: told how far the content is pulled.
package com.meizu.ptrpullrefreshlayout.listener;

public interface OnScrollOffsetListener {
    void onScrollOffset(int offset);
}
