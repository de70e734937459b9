/*
 * Carries one payment request from the game to an adapter's buy, as public fields with plain
 * getters and no checks.
 */
package prj.chameleon.entity;

/** A payment that the game asks for; realPayMoney is in cents. */
public class PayParam {
    /**
     * For example, 650 means 6.50, and the adapter test expects it to be sent as amount 6.
     */
    public int realPayMoney;
    public String productID;
    public String productName;
    public String orderId;
    public String serverId;
    public String roleId;
    public String roleName;
    public String notifyUrl;

    public int getRealPayMoney() { return realPayMoney; }
    public String getProductID() { return productID; }
    public String getProductName() { return productName; }
    public String getOrderId() { return orderId; }
    public String getServerId() { return serverId; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getNotifyUrl() { return notifyUrl; }
}
