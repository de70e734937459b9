/* Stand-in for the channel's sign-in and billing SDK, which no registry serves. */
package com.datasdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setAmount(int v) { values.put("amount", v); }
    public void setCount(int v) { values.put("count", v); }
    public void setCpOrderID(String v) { values.put("cpOrderID", v); }
    public void setExtrasParams(String v) { values.put("extrasParams", v); }
    public void setGoodsID(String v) { values.put("goodsID", v); }
    public void setGoodsName(String v) { values.put("goodsName", v); }
    public void setCallbackUrl(String v) { values.put("callbackUrl", v); }

    @Override
    public String toString() {
        return "OrderInfo" + values;
    }
}
