/*
 * Describes a store: ids, name, location, manager, phone, audit fields for creation and update,
 * and a checked flag that can be toggled. Getters expose the agent id and the name, location,
 * manager and phone; the audit fields have none.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 获取门店信息
 */
public class StoreInfo implements Serializable {
    private String id;
    private String agentId;
    private String storeName;
    private String storeLocation;
    private String managerName;
    private String storePhone;
    private String createTime;
    private String createUser;
    private String updateTime;
    private String updateUser;

    /**
     * Starts false. In this class only setIsChecked changes it, and isChecked reads it.
     */
    private boolean isChecked;

    public String getAgentId() {
        return agentId;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
