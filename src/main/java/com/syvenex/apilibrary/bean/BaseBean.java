/*
 * Empty base class whose only role is to make its subclasses Serializable.
 */
package com.syvenex.apilibrary.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
