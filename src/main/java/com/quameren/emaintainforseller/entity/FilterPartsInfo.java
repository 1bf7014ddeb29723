/*
 * Holds an accessory brand's id and name as a serializable bean, both Strings kept as set;
 * toString prints the id first even though the name is declared first.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class FilterPartsInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String name;
    
    private String accessoryBrandId;
    
    public String getAccessoryBrandId() {
        return accessoryBrandId;
    }

    public String getName() {
        return name;
    }

    public void setAccessoryBrandId(String accessoryBrandId) {
        this.accessoryBrandId = accessoryBrandId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FilterPartsInfo [accessoryBrandId=" + accessoryBrandId + ", name=" + name + "]";
    }

}
