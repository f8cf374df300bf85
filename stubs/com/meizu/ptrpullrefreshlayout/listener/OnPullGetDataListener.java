// Stands in for the pull-to-refresh library's listener: told when a pull asks for fresh data.
package com.meizu.ptrpullrefreshlayout.listener;

public interface OnPullGetDataListener {
    void onPullGetData();
}
