// Stands in for the wallet SDK's AuthType (com.ehking.sdk.wepay; billing SDK, not served here): the flows evoke is asked for.
package com.ehking.sdk.wepay.net.bean;

public enum AuthType {
    REDPACKET, TRANSFER, ACCESS_CARDlIST
}
