/*
 * A bank card's name and number strings, as the backend returns them.
 */
package com.syvenex.apilibrary.bean;

public class BankCardBean extends BaseBean {
    public String name;
    public String no;

    public String getName() { return name; }
    public String getNo() { return no; }
}
