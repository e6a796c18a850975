/*
 * Declares no fields, so fastjson keeps nothing from a parsed answer.
 */
package com.syvenex.apilibrary.bean;

public class VipInfo extends BaseBean {
}
