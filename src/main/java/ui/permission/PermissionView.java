/*
 * Contract for a screen that shows a list of strings, issues a request and can finish.
 */
package ui.permission;

import java.util.List;

public interface PermissionView {

    void showList(List<String> list);
    void finish();
    void request();
}
