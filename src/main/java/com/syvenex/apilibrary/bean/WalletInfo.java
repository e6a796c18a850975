/*
 * Declares no fields, so fastjson keeps nothing from a parsed answer.
 */
package com.syvenex.apilibrary.bean;

public class WalletInfo extends BaseBean {
}
