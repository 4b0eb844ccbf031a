/*
 * A contact with a read-only id and an editable name and phone.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    private long contactId;
    private String contactName;
    private String contactPhone;

    public long getContactId() {
        return contactId;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * The setters replace the value in place. The id has no setter, so only the name and phone can
     * change through this class.
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }
}
