/*
 * Empty base class that makes each subclass Serializable, such as the cut-price rows.
 */
package com.meizu.store.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
