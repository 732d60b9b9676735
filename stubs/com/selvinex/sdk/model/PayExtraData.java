// Stand-in for the host framework's pay request (outside code), mapped from the host's JSON.
package com.selvinex.sdk.model;

public class PayExtraData {
    public String orderId;
    public String productName;
    public String currencyName;
    public String serverId;
    public String serverName;
    public String ext;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String price;
    public int radio;
}
