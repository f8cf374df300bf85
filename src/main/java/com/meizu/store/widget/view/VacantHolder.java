/*
 * Declares an empty final class with no members or behaviour.
 */
package com.meizu.store.widget.view;

public final class VacantHolder {
}
